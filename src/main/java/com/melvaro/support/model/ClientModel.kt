/*
 * Holds ip, port, method and paskey, with the port kept as a string.
 */
package com.melvaro.support.model

data class ClientModel(
    val ip: String,
    val port: String,
    val method: String,
    val paskey: String
)
