/*
 * Drives a connection screen: it loads the node list, requests a connection to a chosen node and
 * claims a free VIP, each in its own viewModelScope coroutine with a fresh Retrofit service.
 * Results go to the UI through five LiveData streams. The node and VIP-claim results are bare
 * signals that post an empty string. The connect result is split into success, VIP-invalid and
 * error streams. loadNodes and receiveFreeVip show server or thrown failures as error toasts
 * through showStrToast, while clientConnect sends every failure to clientErrorLiveData for the
 * observer to present.
 */
package com.melvaro.module_green.main.connection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.model.ClientModel
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class ConnectionViewModel : BaseViewModel() {

    private val nodesLiveData = MutableLiveData<Any>()
    fun nodesObserver(): MutableLiveData<Any> = nodesLiveData

    private val clientSuccessLiveData = MutableLiveData<ClientModel>()
    fun clientSuccessObserver(): MutableLiveData<ClientModel> = clientSuccessLiveData

    private val clientVipInvalidLiveData = MutableLiveData<Pair<Int, String>>()
    fun clientVipInvalidObserver(): MutableLiveData<Pair<Int, String>> = clientVipInvalidLiveData

    private val clientErrorLiveData = MutableLiveData<String>()
    fun clientErrorObserver():MutableLiveData<String> = clientErrorLiveData

    private val receiveVipLiveData = MutableLiveData<Any>()
    fun receiveVipObserver(): MutableLiveData<Any> = receiveVipLiveData
    fun loadNodes() {
        viewModelScope.launch {
            try {
                val service = RetrofitClient.instance.createService()
                val response = service.nodes()
                if (response.isSuccess) {
                    // Nodes are stored in NodeManager before the signal is posted, so an observer
                    // that reads NodeManager on the signal sees the new list.
                    NodeManager.instance.saveNodes(response.info)
                    nodesLiveData.postValue("")
                } else {
                    // A null msg becomes the text "null" through toString, and that text is what
                    // the toast shows.
                    showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                }
            } catch (e: Throwable) {
                val errInfo = CustomException.handleException(e)
                showStrToast(Pair(MotionToastStyle.ERROR, errInfo.message.toString()))
            }
        }
    }

    fun clientConnect(id: String) {
        viewModelScope.launch {
            try {
                val service = RetrofitClient.instance.createService()
                // The body is a string map holding the node id and a fixed "cnf" entry.
                val map = hashMapOf("id" to id, "cnf" to "1")
                val response = service.clientConnect(map)
                // The branches are tested in order, so a response that reports both isSuccess and
                // isVipInvalid goes only to the success stream. Any other response goes to the
                // error stream.
                when {
                    response.isSuccess -> clientSuccessLiveData.postValue(response.info)
                    // The response code travels with the message so observers can tell VIP-invalid
                    // cases apart.
                    response.isVipInvalid -> clientVipInvalidLiveData.postValue(
                        Pair(
                            response.code,
                            response.msg.toString()
                        )
                    )
                    else -> clientErrorLiveData.postValue(response.msg.toString())
                }
            } catch (e: Throwable) {
                // Thrown errors share the error stream with server errors and use the message of
                // the object handleException returns.
                val errInfo = CustomException.handleException(e)
                clientErrorLiveData.postValue(errInfo.message.toString())
            }
        }
    }

    fun receiveFreeVip(){
         viewModelScope.launch {
             try {
                 val service = RetrofitClient.instance.createService()
                 // The request body is a one-entry string map with a fixed value.
                 val map = hashMapOf("k" to "19")
                 val response = service.getFreeVip(map)
                 if (response.isSuccess){
                     receiveVipLiveData.postValue("")
                 } else {
                     showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                 }
             }catch (e: Throwable){
                 val errInfo = CustomException.handleException(e)
                 showStrToast(Pair(MotionToastStyle.ERROR, errInfo.message.toString()))
             }
         }
    }
}
