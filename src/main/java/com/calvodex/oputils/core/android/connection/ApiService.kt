/*
 * Retrofit interface with GET and POST calls whose full URL is given per call, returning the raw
 * body.
 */
package com.calvodex.oputils.core.android.connection

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    @GET
    fun getApiResponse(@Url url: String): Call<ResponseBody>

    @POST
    fun getApiResponsePost(@Url url: String): Call<ResponseBody>

}
