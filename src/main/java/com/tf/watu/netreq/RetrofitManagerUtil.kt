/*
 * Caches one Retrofit instance and rebuilds it, with a new OkHttp client of 15-second connect and
 * read timeouts, only when the resolved base URL changes.
 */
package com.tf.watu.netreq

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. The base URL is a setting: setBaseUrl, else the system property
 * watu.base.url, else http://localhost:8765/.
 */
object RetrofitManagerUtil {
    @JvmField
    var mDebug: Boolean = false

    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /**
     * Synchronized so two callers cannot build and swap the instance at the same time.
     */
    @JvmStatic
    @Synchronized
    fun <T> getInstance(cls: Class<T>): T {
        // Resolved on every call, so setBaseUrl takes effect on the next getInstance.
        val url = baseUrl ?: System.getProperty("watu.base.url", "http://localhost:8765/")
        // After setBaseUrl with a different URL the cached one no longer matches and a new
        // instance is built; services created earlier keep their old base URL.
        if (retrofit?.baseUrl()?.toString() != url) {
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit!!.create(cls)
    }
}
