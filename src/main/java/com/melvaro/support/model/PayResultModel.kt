/*
 * Wraps one String value, to, with data-class equality and copy.
 */
package com.melvaro.support.model

data class PayResultModel(val to:String) {
}
