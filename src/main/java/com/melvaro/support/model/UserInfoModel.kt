/*
 * Pairs the tk string with an InfoModel; neither may be null.
 */
package com.melvaro.support.model

data class UserInfoModel(val tk:String,
                         val info: InfoModel
                         ) {
}
