/*
 * Holds one lazily built Retrofit instance with a scalars converter and a 40-second client.
 */
package com.calvodex.oputils.core.android.connection

import com.calvodex.oputils.core.android.OPUtil

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {
    /**
     * The base URL is read once, when the object first loads; later changes in OPUtil do not reach
     * it.
     */
    private val baseUrl = OPUtil.serverBaseURL
    private var client: OkHttpClient = getUnsafeOkHttpClient(40L)

    val instance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(client) // Use the custom OkHttpClient
            .build()
    }
}
