/*
 * Carries invi_info, kefu and home_link strings plus a PyKeyModel list.
 */
package com.melvaro.support.model

data class ConfigModel(
    val invi_info: String,
    val kefu: String,
    val home_link: String,
    val pykey: List<PyKeyModel>
)
