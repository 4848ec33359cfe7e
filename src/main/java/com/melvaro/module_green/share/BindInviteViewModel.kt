/*
 * Loads the invite binding list for BindInviteActivity with one request and publishes it through
 * inviteListLiveData. Failures surface only as error toasts through showStrToast, so the
 * activity's observer never runs for them.
 */
package com.melvaro.module_green.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.InviteListModel
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class BindInviteViewModel : BaseViewModel() {

    private val inviteListLiveData: MutableLiveData<List<InviteListModel>> =
        MutableLiveData<List<InviteListModel>>()

    fun inviteListObserver(): MutableLiveData<List<InviteListModel>> {
        return inviteListLiveData
    }

    fun inviteList() {
        viewModelScope.launch {
            try {

                // The paging values are fixed here, so every call asks for the same single page
                // and later pages are never requested.
                val map = HashMap<String, String>().apply {
                    put("p", "1")
                    put("n", "20")
                }
                val response =
                    RetrofitClient.instance.createService().inviteList(map)
                if (response.isSuccess) {
                    // postValue hands the list to the activity's observer, where an empty list
                    // triggers the no-records warning.
                    inviteListLiveData.postValue(response.info)
                } else {
                    showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                }
            } catch (t: Throwable) {
                val error = CustomException.handleException(t)
                showStrToast(Pair(MotionToastStyle.ERROR, error.message.toString()))
            }
        }

    }
}
