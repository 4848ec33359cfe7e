package com.melvaro.support.model

/**
 *@param name the name of pyKeyModel
 *@param type the type of pyKeyModel
 *@param icon the icon of pyKeyModel
 */
data class PyKeyModel(val name:String,
                      val type:String,
                      val icon:String,
                      var isSelected:Boolean = false){
}
