/*
 * Sends the cancellation request on viewModelScope: success posts to logoutLiveData, while a
 * failed response or any thrown error becomes an error toast.
 */
package com.melvaro.module_green.logout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.manager.UserManager
import kotlinx.coroutines.launch
import kotlin.Pair
import www.sanju.motiontoast.MotionToastStyle

class ApplyCloseAccountViewModel  : BaseViewModel() {
    /**
     * Only the emission matters; the posted empty string is ignored by the observer.
     */
    private val logoutLiveData = MutableLiveData<Any>()

    fun logoutObserver(): MutableLiveData<Any> = logoutLiveData

    fun logout()  {
        viewModelScope.launch {

            try {
                // The request uses id(), not the uid() shown on screen, with the fixed argument
                // "1".
                val uid = UserManager.instance.id()
                val response  =
                    RetrofitClient.instance.createService().userCancel(uid, "1")
                if(response.isSuccess){
                    logoutLiveData.postValue("")
                }else{
                    showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                }
            }catch (e : Throwable){
                val throwable = CustomException.handleException(e)
                showStrToast(Pair(MotionToastStyle.ERROR,
                    throwable.message.toString()
                ))
            }

        }

    }

}
