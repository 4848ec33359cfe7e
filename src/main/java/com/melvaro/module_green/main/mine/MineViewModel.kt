/*
 * Loads the user's profile on the view model's coroutine scope and reports the result on one of
 * three LiveData channels: profile data, token invalid, or error. Observers subscribe through the
 * observer methods, then call loadUserInfo.
 */
package com.melvaro.module_green.main.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.manager.UserManager
import com.melvaro.support.model.UserInfoModel
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class MineViewModel: BaseViewModel() {

    /**
     * The Boolean carries fromRefresh back, so the observer can tell a refresh result from a first
     * load.
     */
    private val userInfoLiveData = MutableLiveData<Pair<Boolean, UserInfoModel>>()
    fun userInfoObserver(): MutableLiveData<Pair<Boolean, UserInfoModel>> = userInfoLiveData

    private val tokenInvalidLiveData = MutableLiveData<Any>()
    fun tokenInvalidObserver(): MutableLiveData<Any> = tokenInvalidLiveData

    private val infoErrorLiveData = MutableLiveData<Any>()
    fun infoErrorObserver(): MutableLiveData<Any> = infoErrorLiveData

    fun loadUserInfo(fromRefresh: Boolean){
        viewModelScope.launch {
            runCatching {
                val token = UserManager.instance.token()
                val response = RetrofitClient.instance.createService().loadUserInfo()
                if (response.isSuccess) {
                    // A success with null info posts nothing, so no observer fires.
                    response.info?.let { userInfo->
                        userInfoLiveData.postValue(Pair(fromRefresh, UserInfoModel(token, userInfo)))
                    }
                } else if (response.isTokenInvalid){
                    // The empty string is only a signal; its content means nothing.
                    tokenInvalidLiveData.postValue("")
                } else {
                    infoErrorLiveData.postValue("")
                    showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                }
            }.onFailure {
                // Exceptions from the token lookup or the network call land here, and the handled
                // exception's message becomes the toast text.
                CustomException.handleException(it).let {
                    infoErrorLiveData.postValue("")
                    showStrToast(Pair(MotionToastStyle.ERROR, it.message.toString()))
                }
            }
        }
    }
}
