/*
 * Holds two non-null strings, tie and txe, compared by value.
 */
package com.melvaro.support.model

data class AnnouncementModel(val tie: String, val txe: String)
