/*
 * Every field is nullable, and is_force_upgrad is a String, not Boolean.
 */
package com.melvaro.support.model

data class UpdateModel(val v_title:String?,
                       val v_desc:String?,
                       val download_url:String?,
                       val is_force_upgrad:String?) {
}
