/*
 * Stores the signed-in user and the app config as Gson JSON in one preferences file, along with a
 * chosen mode string. Each accessor re-reads and re-parses the stored JSON on every call, so it
 * reflects the last save. Without a context, the getters fall back to null, empty strings, false,
 * 0 or the "whitelist" default.
 */
package com.melvaro.support.manager

import android.content.Context
import com.google.gson.Gson
import com.melvaro.support.base.BaseApplication
import com.melvaro.support.model.ConfigModel
import com.melvaro.support.model.UserInfoModel
import kotlin.LazyThreadSafetyMode

class UserManager private constructor() {
    companion object {
        private const val SP_NAME = "UserNew"
        private const val KEY_USER_JSON = "key_user_json"
        private const val KEY_CONFIG_JSON = "key_config_json"
        private const val KEY_CHOOSE_MODE = "key_choose_mode"
        val instance: UserManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManager()
        }
    }
    private val gson = Gson()
    // 用户信息
    fun saveUserInfo(userInfoModel: UserInfoModel) {
        BaseApplication.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_USER_JSON, gson.toJson(userInfoModel))
            ?.apply()
    }
    /**
     * After clearUserInfo the stored value is an empty string, which Gson parses to null, so
     * callers see no user.
     */
    fun userInfo(): UserInfoModel? {
        BaseApplication.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.run {
                val userInfoJson = getString(KEY_USER_JSON, "")
                return gson.fromJson(userInfoJson, UserInfoModel::class.java)
            }
        return null
    }
    fun clearUserInfo() {
        BaseApplication.context
            ?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_USER_JSON, "")
            ?.apply()
    }
    /**
     * The return inside let exits the function directly; a missing user or tk yields an empty
     * string.
     */
    fun token(): String {
        return userInfo()?.let { userInfo ->
            return userInfo.tk ?: ""
        } ?: ""
    }
    /**
     * Same pattern as token, reading the id inside info.
     */
    fun id(): String {
        return userInfo()?.let { userInfo ->
            return userInfo.info?.id ?: ""
        } ?: ""
    }
    fun uid(): String {
        return userInfo()?.let { userInfo ->
            return userInfo.info?.uid ?: ""
        } ?: ""
    }

    fun nid(): String {
        return userInfo()?.let { userInfo ->
            return userInfo.info?.nid ?: ""
        } ?: ""
    }

    /**
     * These flags are strings and count as true only when they are exactly "1".
     */
    fun isFreeVip(): Boolean = userInfo()?.run { info.is_free == "1" } ?: false
    /**
     * An empty expiry becomes 0 before parsing, so "" gives 0L while "12345" gives 12345L.
     */
    fun freeVipExpired(): Long = userInfo()?.run {
        info.free_laster.ifEmpty { 0 }.toString().toLong()
    } ?: 0L
    fun isVip(): Boolean = userInfo()?.run { info.is_vip == "1" } ?: false
    fun vipExpired(): Long = userInfo()?.run {
        info.vip_laster.ifEmpty { 0 }.toString().toLong()
    } ?: 0L
    fun isSVip(): Boolean = userInfo()?.run { info.is_svip == "1" } ?: false
    fun sVipExpired(): Long = userInfo()?.run {
        info.svip_laster.ifEmpty { 0 }.toString().toLong()
    } ?: 0L
    // 配置
    fun saveConfig(configModel: ConfigModel) {
        BaseApplication.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_CONFIG_JSON, gson.toJson(configModel))
            ?.apply()
    }
    /**
     * As with userInfo, an empty or missing entry yields null.
     */
    fun config(): ConfigModel? {
        BaseApplication.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.run {
                val configJson = getString(KEY_CONFIG_JSON, "")
                return gson.fromJson(configJson, ConfigModel::class.java)
            }
        return null
    }

    fun pafCode(): String {
        return userInfo()?.let {
            it.info.pafcode ?: ""
        } ?: ""
    }

    /**
     * Defaults to "whitelist" both when nothing has been saved and when no context is available.
     */
    fun chooseMode(): String {
        return BaseApplication.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.getString(KEY_CHOOSE_MODE, "whitelist") ?: "whitelist"
    }
    fun updateChooseMode(mode: String) {
        BaseApplication.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            ?.edit()?.putString(KEY_CHOOSE_MODE, mode)
            ?.apply()
    }

    fun isGive(): Boolean {
        return userInfo()?.run { info.is_give == "1" } ?: false
    }
}
