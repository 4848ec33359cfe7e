/*
 * Holds one shared Retrofit setup and hands out ApiService proxies. The singleton is created
 * lazily under synchronization, and it reads the domain once when it is constructed. The retrofit
 * field is also lazy, so the client and base URL are built on the first createService call and
 * reused afterwards. Each request passes through CommonInterceptor first, then through the logging
 * interceptor.
 */
package com.melvaro.support.http

import com.melvaro.support.utils.ApkUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {

    /**
     * ApiService paths are absolute, so only the scheme and host matter here. The system property
     * green.api.domain points the app at another server (the stand-in in stubs/ on this machine).
     */
    private var domain = System.getProperty("green.api.domain") ?: "https://qilytasi.oubhoyoq.socuqevs.edgeature.com"

    fun domain(): String {
        return domain
    }

    companion object {
        val instance: RetrofitClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitClient()
        }
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls build a single
     * Retrofit.
     */
    private val retrofit : Retrofit by lazy {
        Retrofit.Builder().apply {
            client(okhttpClient())
            baseUrl(domain)
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    /**
     * Each call returns a new proxy, but all proxies share the same Retrofit and OkHttp client.
     */
    fun createService(): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    private fun okhttpClient(): OkHttpClient {

        val interceptor = HttpLoggingInterceptor().apply {
            // Full bodies are logged only in debug builds.
            level = if (ApkUtils.isApkInDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
        return OkHttpClient.Builder().apply {
            // Added first, so the logger sees the extra headers. An offline request also fails
            // before anything is logged.
            addInterceptor(CommonInterceptor())
            addInterceptor(interceptor)
            // 设置连接超时时间
            connectTimeout(5L, TimeUnit.SECONDS)
            // When any of these 5-second limits expires, the resulting timeout leaves
            // CommonInterceptor as NetWorkUnAvailableException.
            readTimeout(5L, TimeUnit.SECONDS)
            writeTimeout(5L, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }.build()
    }
}
