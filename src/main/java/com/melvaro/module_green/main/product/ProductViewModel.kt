/*
 * Fetches the VIP and SVIP price lists from the server and posts them to one LiveData that
 * ProductFragment observes. A rejected response or a thrown error is shown as an error toast
 * instead and nothing is posted, so observers keep whatever lists they last received.
 */
package com.melvaro.module_green.main.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.AllVipModel
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class ProductViewModel: BaseViewModel() {
    private val vipPriceLiveData = MutableLiveData<AllVipModel>()

    fun vipPriceObserver(): MutableLiveData<AllVipModel> {
        return vipPriceLiveData
    }

    /**
     * vip价格列表
     */
    fun vipPrice() {
        viewModelScope.launch {
            try {
                val response = RetrofitClient.instance.createService().vipLists()
                if (response.isSuccess) {
                    // postValue hands the result to the main thread, where the observer runs.
                    vipPriceLiveData.postValue(response.info)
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
