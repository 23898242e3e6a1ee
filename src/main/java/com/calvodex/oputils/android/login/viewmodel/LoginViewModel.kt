/*
 * Runs server validation and login and reports the results through LiveData fields that the UI
 * observes. Both requests go through CommonAsyncTask with this object as the callback, so a single
 * onTaskCompleted handles either reply and tells them apart by whether the auth object carries a
 * login-details key. Transport failures, server error messages and parse errors all end up in
 * exceptionfromError.
 */
package com.calvodex.oputils.android.login.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calvodex.oputils.R
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.android.login.model.LoginInfo
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import com.calvodex.oputils.core.android.OPUtil

import org.json.JSONObject

class LoginViewModel : ViewModel(), APIResultCallback {

    lateinit var exceptionfromError: MutableLiveData<String?>
    lateinit var loginStatus: MutableLiveData<String?>
    lateinit var domainList: MutableLiveData<ArrayList<String>?>
    /**
     * True when the server reply parsed into at least one domain; domainList then holds that list.
     */
    lateinit var isServerCredentialsValid: MutableLiveData<Boolean?>
    lateinit var delegate:AppDelegate

    init {
        exceptionfromError = MutableLiveData<String?>().apply { null }
        loginStatus = MutableLiveData<String?>().apply { null }
        domainList = MutableLiveData<ArrayList<String>?>().apply { null }
        isServerCredentialsValid = MutableLiveData<Boolean?>().apply { null }
        delegate = AppDelegate.Instance
    }

    /**
     * When Util.INSTANCE.domainInputData returns null, nothing is sent, so no callback fires and no
     * LiveData changes.
     */
    fun validateServerCedentials(serverName: String, portNo: String, domainSelected: String) {
        val data = LoginInfo()
        val json = Util.INSTANCE.domainInputData
        if (json != null) {
            // The connection settings are stored globally before the request is sent, so they stay
            // set even if validation later fails.
            OPUtil.serverName = serverName
            OPUtil.serverPort = portNo
            OPUtil.domainString = domainSelected
            CommonAsyncTask.validateServerCredentials(serverName, portNo, domainSelected, json,this)
        }
    }

    fun validateLoginCredentials(
        context: Context,
        username: String,
        password: String,
        authenticationString: String
    ) {

        // A null default domain is not local, but it also sets neither flag below, so it sends the
        // same flags as local.
        val isLocalSelected: Boolean = (LoginUtil.INSTANCE.defaultDomain == "Local Authentication")
        var isRadiusSelected = false

        // Radius with OTP enabled is sent as a radius login, any other non-local domain as a domain login
        var isDomainSelected = false
        if (!isLocalSelected) {
            LoginUtil.INSTANCE.defaultDomain?.let {
                // The OTP setting is read as the string "true" under the same "Radius
                // Authentication" key.
                if (it == "Radius Authentication" && AppDelegate.Instance
                        .readEncryptedValue("Radius Authentication", "") == "true"
                ) {
                    isRadiusSelected = true
                } else {
                    isDomainSelected = true
                }
            }
        }

        val loginRequest = Util.INSTANCE.getLoginRequest(
            username,
            password,
            isDomainSelected,
            isRadiusSelected

        )

        // When Util builds no request, nothing is sent and no LiveData changes.
        if (loginRequest != null) {
            CommonAsyncTask.getApiresponsePost(loginRequest,this)
        }
    }

    private fun saveLoginValues(jsonPhoneAuth: JSONObject?) {
    }

    /**
     * Keeps only the text before the first "http", so "Failed to connect to http..." becomes
     * "Failed to connect to ". A null message posts null.
     */
    override fun onErrorResponse(exception: Exception) {
        //handle error
        exceptionfromError.value = exception.message?.split("http")?.get(0)
    }

    override fun onTaskCompleted(output: String) {
        try {
            // LiveData.value may only be set on the main thread, so every branch below relies on
            // CommonAsyncTask delivering this callback there.
            val jsonResponse = JSONObject(output)
            if (jsonResponse.has(AppDelegate.Instance.getString(R.string.key_login_IphoneAuth))) {

                val response =
                    jsonResponse.getJSONObject(AppDelegate.Instance.getString(R.string.key_login_IphoneAuth))

                // If the login-details key is present, this is a login reply. If it is absent,
                // this is a server-validation reply.
                if (response.has(AppDelegate.Instance.getString(R.string.key_login_details))) {
                    // Statuses other than the three handled below stay in loginStatus for
                    // observers, and no error is posted.
                    loginStatus.value = LoginUtil.INSTANCE.parseLoginDetails(jsonResponse.toString())

                    when (loginStatus.value) {
                        "ErrorMessage" -> {
                            // optString returns an empty string when the message key is missing,
                            // so an empty error is posted.
                            val message = response.getJSONObject(
                                AppDelegate.Instance.getString(R.string.key_login_details)
                            ).optString(AppDelegate.Instance.getString(R.string.key_login_message))
                            exceptionfromError.value = message
                        }

                        "Failure" -> {
                            val message = response.getJSONObject(
                                AppDelegate.Instance.getString(R.string.key_login_details)
                            ).optString(AppDelegate.Instance.getString(R.string.key_login_message))
                            exceptionfromError.value = message
                        }

                        "other" -> {
                            exceptionfromError.value = "Product Mismatch error"
                        }
                    }
                } else {
                    //parse server credentials
                    val serverDetails = LoginUtil.INSTANCE.parseServerDetails(response)
                    // An empty list posts false and still replaces domainList with that empty
                    // list.
                    isServerCredentialsValid.value = serverDetails.size > 0
                    domainList.value = serverDetails
                }
            }
        } catch (e: Exception) {
            // Malformed JSON, or an auth entry that is not an object, ends here with the
            // exception's message.
            exceptionfromError.value = e.message
        }
    }
}
