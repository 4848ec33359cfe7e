/*
 * One reward entry of four Strings; time stays raw text, unparsed.
 */
package com.melvaro.support.model

data class RewardListModel(val desc:String,
                           val invi_tel:String,
                           val time:String,
                           val type:String) {
}
