/*
 * Loads the question list for ProblemListActivity over the network inside viewModelScope, so the
 * request is cancelled when the view model is cleared. Successful results go to problemLiveData,
 * exposed by problemObserver; a failed response or any thrown error becomes an error toast through
 * showStrToast instead, and nothing is posted in those cases.
 */
package com.melvaro.module_green.problem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.model.ProblemInfoModel
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class ProblemViewModel : BaseViewModel() {

    private val problemLiveData = MutableLiveData<List<ProblemInfoModel>>()

    fun problemObserver() = problemLiveData

    fun problemList() {
        viewModelScope.launch {
            try {
                val response = RetrofitClient.instance.createService().getProblems()
                if (response.isSuccess) {
                    // postValue delivers the list to observers on the main thread even though it
                    // is called from the coroutine.
                    problemLiveData.postValue(response.info)
                } else {
                    showStrToast(Pair(MotionToastStyle.ERROR, response.msg.toString()))
                }
            } catch (throwable: Throwable) {
                // handleException turns the throwable into an exception whose message is shown; a
                // null message becomes the text "null" through toString.
                val exception = CustomException.handleException(throwable)
                showStrToast(Pair(MotionToastStyle.ERROR, exception.message.toString()))
            }
        }
    }
}
