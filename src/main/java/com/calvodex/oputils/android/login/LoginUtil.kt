/*
 * Parses the server's login and server-detail JSON and copies the results into this singleton,
 * CredUtil and shared preferences. parseLoginDetails walks the response down to the login-details
 * object and reduces it to a status string. On success it also stores the API key, build number
 * and any time zone. parseServerDetails builds the list of authentication choices. JSON key names
 * come from string resources through AppDelegate.
 */
package com.calvodex.oputils.android.login

import com.calvodex.oputils.R
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.ResponseFailureException
import org.json.JSONObject
import utils.CredUtil

/**
 * A single-constant enum, so INSTANCE is one login-state holder shared across the process.
 */
enum class LoginUtil {

    INSTANCE;

    var serverName = ""
    var port = ""
    var demoServer = "demo.vendor.example"
    var demoPort = "443"
    var demoDomain = "https"
    var demoUsername = "admin"
    var demoPassword = "admin"
    var delegate = AppDelegate.Instance
    var domainString = "http"
    var defaultDomain = "Local Authentication"
    /**
     * Null until a successful parseLoginDetails call sets it; it is mirrored into CredUtil.apikey
     * and the login_api preference.
     */
    var apikey: String? = null
    var buildNo: String? = null
    var userName: String = ""


    var licensedTo: String? = ""
    var expiresOn: String? = ""
    var licenseType: String? = ""
    var buildno: String? = ""
    var amsExpiry: String? = ""


    /**
     * Returns the login status text. Other results are "other" when a product is named but is not
     * OPUTILS (case is ignored, so "OpUtils" matches), "timed" for ResponseFailureException, and
     * "Failure" for any other exception. Only an exact "Success" stores credentials.
     */
    fun parseLoginDetails(response: String): String {
        var status: String = ""
        try {
            var reference = JSONObject(response).getJSONObject(delegate.getString(R.string.key_login_IphoneAuth))
            val loginDetailsObj = reference.getJSONObject(delegate.getString(R.string.key_login_details))
            status = loginDetailsObj.optString(delegate.getString(R.string.key_status))
            if (loginDetailsObj.has(delegate.getString(R.string.key_product))) {
                if (loginDetailsObj.optString(delegate.getString(R.string.key_product)).equals("OPUTILS", true)) {
                    return if (status == "Success") {
                        // getString throws if the key is missing, so such a product response ends
                        // in "Failure". The branch without a product key uses optString and stores
                        // an empty key instead.
                        apikey = loginDetailsObj.getString(delegate.getString(R.string.key_login_api))
                        CredUtil.apikey = apikey
                        CredUtil.appname = "OPUTILS"

                        delegate.writeSharedPreferences("login_api", apikey ?: "")
                        // Runs after the API key is already stored, so a missing build number
                        // returns "Failure" but leaves that key in place.
                        buildNo = loginDetailsObj.getString(delegate.getString(R.string.key_login_build_no))

                        /**
                         * set timezone start
                         */
                        if (loginDetailsObj.has("timeZone")) {
                            val timezone: String = loginDetailsObj.optString("timeZone")
                            setTimezone(timezone)
                        }
                        /**
                         * set timezone ends
                         */
                        delegate.writeSharedPreferences("build_no", buildNo ?: "")
                        status
                    } else {
                        // The message value is not kept. If the key is missing, getString throws
                        // and the result becomes "Failure" instead of the status.
                        loginDetailsObj.getString(delegate.getString(R.string.key_login_error_message))
                        status
                    }
                } else {
                    return "other"
                }
            } else {
                return if (status == "Success") {
                    apikey = loginDetailsObj.optString(delegate.getString(R.string.key_login_api))
                    CredUtil.apikey = apikey
                    CredUtil.appname = "OPUTILS"
                    CredUtil.userAgent = "OpUtilsMobileAppAndroid"


                    delegate.writeSharedPreferences("login_api", apikey ?: "")
                    buildNo = loginDetailsObj.optString(delegate.getString(R.string.key_login_build_no))
                    delegate.writeSharedPreferences("build_no", buildNo ?: "")

                    /**
                     * set timezone start
                     */
                    if (loginDetailsObj.has("timeZone")) {
                        val timezone: String = loginDetailsObj.optString("timeZone")
                        setTimezone(timezone)
                    }
                    /**
                     * set timezone ends
                     */
                    status
                } else {
                    loginDetailsObj.optString(delegate.getString(R.string.key_login_error_message))
                    status
                }
            }
        } catch (requestFailure: ResponseFailureException) {
            return "timed"
        } catch (e: Exception) {
            status = "Failure"
        }
        return status
    }

    /**
     * Builds the list in display order: "Local Authentication" when either key is present, "Radius
     * Authentication" when the flag is exactly "true", then each domain. Example: flag "true" and
     * domains ["CORP"] give [Local Authentication, Radius Authentication, CORP].
     */
    fun parseServerDetails(jsonPhoneAuth: JSONObject): ArrayList<String> {
        val list = ArrayList<String>()
        if (jsonPhoneAuth.has(AppDelegate.Instance.getString(R.string.is_radius_enabled)) || jsonPhoneAuth.has(AppDelegate.Instance.getString(R.string.key_domain_names))) {
            list.add("Local Authentication")
        }

        if (jsonPhoneAuth.has(AppDelegate.Instance.getString(R.string.is_radius_enabled))) {
            val radius_auth = jsonPhoneAuth.optString(AppDelegate.Instance.getString(R.string.is_radius_enabled))
            AppDelegate.Instance.writeSharedPreferences("Radius Authentication", radius_auth)
            if (radius_auth == "true") {
                list.add("Radius Authentication")
            }
        }

        if (jsonPhoneAuth.has(AppDelegate.Instance.getString(R.string.key_domain_names))) {
            // optJSONArray yields null for an absent or non-array value; then no domains are added
            // and neither preference below is written.
            val cc = jsonPhoneAuth.optJSONArray(AppDelegate.Instance.getString(R.string.key_domain_names))
            if (cc != null) {
                val len = cc.length()
                for (i in 0 until len) {
                    list.add(cc.get(i) as String)
                }
                // Stores the whole list, local and radius entries included, in toString form such
                // as "[Local Authentication, CORP]".
                AppDelegate.Instance.writeSharedPreferences("getDomainList", list.toString())
                AppDelegate.Instance.writeSharedPreferences(AppDelegate.Instance.getString(R.string.key_domain_names), "Local Authentication")
            }
        }
        return list
    }

    /**
     * Keeps the time-zone preference and CredUtil.timeZone set to the same value.
     */
    private fun setTimezone(timezone: String) {
        delegate.writeSharedPreferences("timezone", timezone)
        CredUtil.timeZone = timezone
    }

}
