/*
 * Drives phone-based authentication requests for the login screens. Each public action launches a
 * coroutine in viewModelScope, packs its inputs into a string map, sends it through the Retrofit
 * service and reports the outcome as a toast. Server rejections show the response's msg text,
 * while thrown errors are first converted by CustomException.handleException so the toast carries
 * its message. Only login and resetPassword publish results, through LiveData that screens reach
 * via loginObserver and resetObserver; sendVerifyCode gives feedback solely through toasts.
 */
package com.melvaro.module_green.login

import android.icu.util.TimeZone
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.module_green.R
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.UserInfoModel
import com.melvaro.support.utils.MD5Util
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class LoginViewModel : BaseViewModel() {

    /**
     * Receives the response's info payload after a successful login; postValue lets the coroutine
     * hand it to observers on the main thread.
     */
    private val loginLiveData = MutableLiveData<UserInfoModel>()
    /**
     * Used purely as a success signal: the posted value is an empty string and carries no data.
     */
    private val resetLiveData = MutableLiveData<Any>()

    fun loginObserver() = loginLiveData
    fun resetObserver() = resetLiveData

    fun sendVerifyCode(phoneNumber: String) {
        viewModelScope.launch {
            try {
                val map = HashMap<String, String>()
                map["tel"] = phoneNumber
                // The false flag asks for the standard-time name, so this value does not switch
                // with daylight saving.
                map["sq"] = TimeZone.getDefault().getDisplayName(false,TimeZone.SHORT)
                val response = RetrofitClient.instance.createService().sendVerifyCode(map)
                if (response.isSuccess) {
                    showResToast(Pair(MotionToastStyle.SUCCESS, R.string.send_verification_code_success))
                } else {
                    showStrToast(Pair(MotionToastStyle.ERROR,response.msg.toString()))
                }
            } catch (e: Throwable) {
                val exception = CustomException.handleException(e)
                showStrToast(Pair(MotionToastStyle.ERROR,exception.message.toString()))
            }
        }
    }

    fun login(phoneNumber: String, smsCode: String? = null, password: String? = null ) {
        viewModelScope.launch {
                try {
                    val map = hashMapOf("tel" to phoneNumber)
                    // Each credential is added only when non-empty, so one request serves
                    // code-only, password-only or combined logins; tel is always present.
                    if (!smsCode.isNullOrEmpty()){
                        map["code"] = smsCode
                    }
                    if (!password.isNullOrEmpty()){
                        // The password is sent as the MD5Util result rather than the typed text,
                        // the same way resetPassword sends it.
                        map["afcode"] = MD5Util.calculateMD5(password)
                    }
                    val response = RetrofitClient.instance.createService().loginAuth(map)
                    if (response.isSuccess) {
                        showResToast(Pair(MotionToastStyle.SUCCESS, R.string.login_success))
                        loginLiveData.postValue(response.info)
                    }else{
                        showStrToast(Pair(MotionToastStyle.ERROR,response.msg.toString()))
                    }
                } catch (e: Throwable) {
                    val exception = CustomException.handleException(e)
                    showStrToast(Pair(MotionToastStyle.ERROR,exception.message.toString()))
                }
        }
    }

    fun resetPassword(phoneNumber: String, smsCode: String, password: String ) {
        viewModelScope.launch {
                try {
                    // Unlike login, all three fields are required here and are always sent.
                    val map = hashMapOf("tel" to phoneNumber,"code" to smsCode,"afcode" to MD5Util.calculateMD5(password))
                    val response = RetrofitClient.instance.createService().resetPassword(map)
                    if (response.isSuccess) {
                        showResToast(Pair(MotionToastStyle.SUCCESS, R.string.reset_password_success))
                        resetLiveData.postValue("")
                    }else{
                        showStrToast(Pair(MotionToastStyle.ERROR,response.msg.toString()))
                    }
                } catch (e: Throwable) {
                    val exception = CustomException.handleException(e)
                    showStrToast(Pair(MotionToastStyle.ERROR,exception.message.toString()))
                }
        }
    }

}
