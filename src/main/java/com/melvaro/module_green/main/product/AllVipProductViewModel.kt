/*
 * Sends a purchase request for a product and payment type from the ViewModel's scope, and reports
 * the outcome through two LiveData streams: the server's payment info on success, or a message
 * string on failure. A screen observes both through the getter methods, then calls payProduct.
 */
package com.melvaro.module_green.main.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.PayResultModel
import kotlinx.coroutines.launch

class AllVipProductViewModel: BaseViewModel() {
    private val paySuccessLiveData = MutableLiveData<PayResultModel>()
    private val payFailedLiveData = MutableLiveData<String>()

    fun paySuccessObserver(): MutableLiveData<PayResultModel> {
        return paySuccessLiveData
    }

    fun payFailedObserver(): MutableLiveData<String> {
        return payFailedLiveData
    }

    /**
     * 支付
     */
    fun payProduct(id: String, type: String) {
        viewModelScope.launch {
            try {
                val paramsMap = HashMap<String, String>()
                paramsMap["id"] = id
                paramsMap["type"] = type
                val response = RetrofitClient.instance.createService().toPay(paramsMap)
                if (response.isSuccess) {
                    paySuccessLiveData.postValue(response.info)
                } else {
                    // A rejected response and a thrown error both end on the failure stream; if
                    // msg is null, toString() sends the text null.
                    payFailedLiveData.postValue(response.msg.toString())
                }
            } catch (e: Throwable) {
                val exception = CustomException.handleException(e)
                payFailedLiveData.postValue(exception.message.toString())
            }
        }
    }

}
