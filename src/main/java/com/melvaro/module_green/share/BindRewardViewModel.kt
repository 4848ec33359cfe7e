/*
 * Fetches the reward list inside viewModelScope and publishes it through a LiveData. Either
 * failure path, an unsuccessful response or a thrown error, shows an error toast instead of
 * updating the list.
 */
package com.melvaro.module_green.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.RewardListModel

import kotlinx.coroutines.launch

import www.sanju.motiontoast.MotionToastStyle

class BindRewardViewModel : BaseViewModel() {

    private val rewardListLiveData = MutableLiveData<List<RewardListModel>>()
    /**
     * Returns the mutable holder itself, so callers can also post values into it.
     */
    fun rewardListObserver(): MutableLiveData<List<RewardListModel>> = rewardListLiveData

    fun rewardList() {
        viewModelScope.launch {
            try {
                // Only page 1 with 20 items is ever requested.
                val params =
                    hashMapOf<String, String>("p" to "1", "n" to "20")
                val response = RetrofitClient.instance.createService().rewardList(params)
                if (response.isSuccess) {
                    // postValue may be called off the main thread; on failure observers keep their
                    // previous list.
                    rewardListLiveData.postValue(response.info)
                } else {
                    showStrToast(MotionToastStyle.ERROR to response.msg.toString())
                }
            } catch (e: Throwable) {
                val exception = CustomException.handleException(e)
                showStrToast(MotionToastStyle.ERROR to exception.message.toString())
            }
        }
    }

}
