/*
 * Sends an invite code to the server and reports the outcome to BindCodeActivity. Every result
 * shows a toast, and inviteLiveData emits only when the server accepts the code.
 */
package com.melvaro.module_green.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class BindCodeViewModel : BaseViewModel() {

    private val inviteLiveData: MutableLiveData<Any> = MutableLiveData<Any>()

    fun inviteObserver(): MutableLiveData<Any> {
        return inviteLiveData
    }

    fun inviteBind(inviteCode: String) {
        viewModelScope.launch {
            try {

                // The code travels under the key "affcode" in the map passed to addInvite.
                val map = HashMap<String, String>().apply {
                    put("affcode", inviteCode)
                }
                val response = RetrofitClient.instance.createService().addInvite(map)
                if (response.isSuccess) {
                    showStrToast(Pair(MotionToastStyle.SUCCESS, "绑定成功"))
                    inviteLiveData.postValue("")
                } else {
                    showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                }
            } catch (t: Throwable) {
                // Any thrown error is turned into a message by CustomException.handleException and
                // shown as an error toast. The LiveData is left untouched, so the activity keeps
                // the input usable.
                val error = CustomException.handleException(t)
                showStrToast(Pair(MotionToastStyle.ERROR, error.message.toString()))
            }
        }
    }
}
