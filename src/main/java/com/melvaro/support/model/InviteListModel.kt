/*
 * Pairs a uid with a time, both stored as plain strings.
 */
package com.melvaro.support.model

data class InviteListModel(val uid: String, val time: String)
