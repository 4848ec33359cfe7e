/*
 * Carries four String fields, tie, tce, oi and of, compared by value.
 */
package com.melvaro.support.model

data class ProblemInfoModel(val tie:String,
                            val tce:String,
                            val oi:String,
                            val of:String) {

}
