/*
 * Carries one-way UI events as LiveData that the base activity and fragment observe, plus helpers
 * that pass thrown errors through CustomException.handleException. Every show method uses
 * postValue, so it can be called from any thread. When several values are posted before the main
 * thread runs, only the last one is delivered.
 */
package com.melvaro.support.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvaro.support.http.CustomException
import kotlinx.coroutines.CoroutineExceptionHandler
import www.sanju.motiontoast.MotionToastStyle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel() {
    val toastLiveData = MutableLiveData<Pair<MotionToastStyle, String>>()
    /**
     * The Int is a string resource id, which the observer turns into text.
     */
    val resToastLiveData = MutableLiveData<Pair<MotionToastStyle, Int>>()
    val commonDialogLiveData = MutableLiveData<String>()
    val showLoadingLiveData = MutableLiveData<String>()
    /**
     * Only the emission matters, because the fragment observer ignores the value.
     */
    val hideLoadingLiveData = MutableLiveData<Any>()

    fun showStrToast(msg: Pair<MotionToastStyle, String>) {
        toastLiveData.postValue(msg)
    }

    fun showResToast(resMsg: Pair<MotionToastStyle, Int>) {
        resToastLiveData.postValue(resMsg)
    }

    fun showDialog(msg: String) {
        commonDialogLiveData.postValue(msg)
    }

    fun showLoading(msg: String) {
        showLoadingLiveData.postValue(msg)
    }

    fun hideLoading() {
        hideLoadingLiveData.postValue("")
    }

    /**
     * Works like runCatching, but it catches every Throwable and stores the converted exception in
     * the failure.
     */
    protected fun <R> customRunCatching(block: () -> R): Result<R> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            Result.failure(CustomException.handleException(e))
        }
    }

    protected fun customExceptionHandler(
        handler: (context: CoroutineContext, exception: Throwable) -> Unit
    ): CoroutineExceptionHandler {
        // Keyed by CoroutineExceptionHandler so it can join a coroutine context, and the callback
        // receives the converted error rather than the raw exception.
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val error = CustomException.handleException(exception)
                handler(context, error)
            }
        }
    }
}
