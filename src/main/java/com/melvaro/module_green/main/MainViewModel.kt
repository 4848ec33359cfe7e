/*
 * Fetches remote configuration and version-update data in coroutines on viewModelScope, creating a
 * fresh Retrofit service for each request. Results reach the UI through LiveData. configs() saves
 * a non-null config through UserManager before posting an empty string, so that string is only a
 * signal and observers read the saved config. versionUpdate() sends the installed versionName and
 * posts the UpdateModel only when the response succeeds and carries one. In either method a thrown
 * error goes to CustomException.handleException and nothing is posted.
 */
package com.melvaro.module_green.main

import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaro.support.base.BaseApplication
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.http.CustomException
import com.melvaro.support.http.RetrofitClient
import com.melvaro.support.manager.UserManager
import com.melvaro.support.model.ConfigModel
import com.melvaro.support.model.UpdateModel
import kotlinx.coroutines.launch

class MainViewModel: BaseViewModel() {
    private val configLiveData = MutableLiveData<Any>()
    fun configObserver():MutableLiveData<Any> = configLiveData
    private val updateLiveData = MutableLiveData<UpdateModel>()
    fun updateObserver():MutableLiveData<UpdateModel> = updateLiveData
    fun configs() {
        viewModelScope.launch {
            try {
                val service = RetrofitClient.instance.createService()
                val response = service.configs()
                if (response.isSuccess){
                    val configModel: ConfigModel? = response.info
                    if (configModel != null) {
                        UserManager.instance.saveConfig(configModel)
                        configLiveData.postValue("")
                    }
                }
            } catch (e: Throwable) {
                CustomException.handleException(e)
            }
        }
    }

    fun versionUpdate(){
        viewModelScope.launch {
            try {
                val service = RetrofitClient.instance.createService()
                // appVersion is called inside the try, so a NameNotFoundException it declares is
                // caught below instead of crashing the coroutine.
                val version = appVersion()
                val response = service.versionUpdate(version)
                if (response.isSuccess){
                    val updateModel: UpdateModel? = response.info
                    if (updateModel != null) updateLiveData.postValue(updateModel)
                }
            }catch (e: Throwable){
                CustomException.handleException(e)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun appVersion():String{
        // A null context gives an empty package name and a null manager, so the safe-call chain
        // ends with "" as the version.
        val packageName = BaseApplication.context?.packageName ?: ""
        val pckManager = BaseApplication.context?.packageManager
        val pckInfo = pckManager?.getPackageInfo(packageName, 0)
        return pckInfo?.versionName ?: ""
    }
}
