/*
 * Declares the backend endpoints as Retrofit suspend functions. Each returns a BaseResponse
 * wrapper whose info field holds the typed payload. Calls are built through
 * RetrofitClient.createService, which resolves these absolute paths against the configured domain
 * and runs every request through CommonInterceptor. Callers should check isSuccess, isTokenInvalid
 * or isVipInvalid on the wrapper before they read info. Transport failures arrive as exceptions,
 * which CustomException.handleException turns into a code and a message.
 */
package com.melvaro.support.http

import com.melvaro.support.model.AllVipModel
import com.melvaro.support.model.AnnouncementModel
import com.melvaro.support.model.ClientModel
import com.melvaro.support.model.ConfigModel
import com.melvaro.support.model.InfoModel
import com.melvaro.support.model.InviteListModel
import com.melvaro.support.model.NodeModel
import com.melvaro.support.model.PayResultModel
import com.melvaro.support.model.ProblemInfoModel
import com.melvaro.support.model.RewardListModel
import com.melvaro.support.model.UpdateModel
import com.melvaro.support.model.UserInfoModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * Only this body map allows null values; the other endpoints take non-null maps.
     */
    @POST("/aa/login_auth")
    suspend fun loginAuth(@Body params: Map<String, String?>): BaseResponse<UserInfoModel>

    @POST("/aa/configs")
    suspend fun configs(): BaseResponse<ConfigModel?>

    @POST("/aa/get_node")
    suspend fun clientConnect(@Body params: Map<String, String>): BaseResponse<ClientModel?>

    @POST("/aa/nodes")
    suspend fun nodes(): BaseResponse<NodeModel?>

    @POST("/aa/vip_lists")
    suspend fun vipLists(): BaseResponse<AllVipModel?>

    /**
     * This is one of the few GET calls; most endpoints here are POSTs.
     */
    @GET("/aa/get_notice")
    suspend fun notice(): BaseResponse<AnnouncementModel?>

    @POST("/aa/get_info")
    suspend fun loadUserInfo(): BaseResponse<InfoModel?>

    @POST("/aa/get_invi_list")
    suspend fun inviteList(@Body params: Map<String, String>): BaseResponse<List<InviteListModel>?>

    /**
     * With BaseResponse<*>, callers can rely only on code and msg, because info has no usable
     * type.
     */
    @POST("/aa/add_invi")
    suspend fun addInvite(@Body params: Map<String, String>): BaseResponse<*>

    @POST("/aa/get_free_vip")
    suspend fun getFreeVip(@Body params: Map<String, String>): BaseResponse<*>

    @POST("/aa/get_gifts")
    suspend fun rewardList(@Body params: Map<String, String>): BaseResponse<List<RewardListModel>?>

    @POST("/aa/to_open_vip")
    suspend fun toPay(@Body params: Map<String, String>): BaseResponse<PayResultModel?>

    // 注销账号
    @GET("/aa/user_cancel?")
    suspend fun userCancel(
        @Query("id") id: String,
        @Query("cnf") cnf: String,
    ): BaseResponse<*>

    /**
     * The version is sent as a query parameter, not in a body.
     */
    @GET("/aa/appvs")
    suspend fun versionUpdate(@Query("version") version: String): BaseResponse<UpdateModel?>

    /**
     * 请求验证码
     */
    @POST("/aa/send_sms")
    suspend fun sendVerifyCode(@Body params: Map<String, String>): BaseResponse<*>

    /**
     * 重置密码
     */
    @POST("/aa/reset_password")
    suspend fun resetPassword(@Body params: Map<String, String>): BaseResponse<*>

    /**
     * 问题列表
     */
    @POST("/aa/get_problems")
    suspend fun getProblems(@Query("oi") oi: String? = null): BaseResponse<List<ProblemInfoModel>?>
}
