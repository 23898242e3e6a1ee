/*
 * Builds request URL strings for the app's server calls by filling string resource templates with
 * the API key from LoginUtil.INSTANCE and the call's arguments, URL-encoding login fields and the
 * community value through encodeString. The single INSTANCE also looks up the stored value for the
 * current server in an encrypted "ssl_list" and publishes it to OPUtil.isAllowed. It also checks
 * for a cellular, Wi-Fi or VPN transport and caches typefaces by name in one map that both
 * getTypeFace overloads share. Builders read AppDelegate.Instance's resources and the login fields
 * at each call, so both must be set up before any URL is built.
 */
package com.calvodex.oputils.android.utilities

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.calvodex.oputils.R
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.core.android.OPUtil

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

import module.login.ui.utilities.LoginHelper

import org.json.JSONArray
import org.json.JSONException

/**
 * Single-constant enum used as a process-wide singleton, so state such as the font cache lives as
 * long as the class stays loaded.
 */
enum class Util {
    INSTANCE;

    // Looks up the stored value for the current server in the encrypted "ssl_list" entries.
    val isAllowed: String
        get() {
            var allowedValue = ""
            // Cleared first so OPUtil.isAllowed holds "" while the lookup runs; the catch below is
            // empty, so the final assignment still runs after a JSONException.
            OPUtil.isAllowed = ""
            try {
                val storedList = LoginHelper.readEncryptedValueForLogin(
                    AppDelegate.Instance.applicationContext,
                    "ssl_list",
                    null
                )
                // A missing stored value gives an empty array, so the loop is skipped and "" is
                // returned; a malformed stored string throws and also ends with "".
                val ssl_list = if (storedList == null) JSONArray() else JSONArray(storedList)
                // For domain "corp", server "host" and port 8060 the key is corp:\host:8060, with
                // a single backslash because the Kotlin literal escapes it.
                val key = LoginUtil.INSTANCE.domainString + ":\\" + LoginUtil.INSTANCE.serverName + ":" + LoginUtil.INSTANCE.port
                var index = 0
                val len = ssl_list.length()
                while ( index < len ) {
                    val item = ssl_list.optJSONArray(index)
                    // Entries that are not arrays or are empty are skipped, and the match ignores
                    // case; with no break the last matching entry wins, so duplicates resolve to
                    // the later value.
                    if (item != null && item.length() > 0 && item.optString(0).equals(key, true)) {
                        // optString yields "" when the matching entry has no second element.
                        allowedValue = item.optString(1)
                    }
                    index++
                }
            } catch (ex: JSONException) {
            }
            OPUtil.isAllowed = allowedValue
            return allowedValue
        }

    /**
     * The license detail URL is built first as the default, so any type other than "Subnets" or
     * "Switches" (matched case-insensitively) returns it.
     */
    fun getOPUtilsRequest(type:String):String{
        var requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_license_detail),
                LoginUtil.INSTANCE.apikey
        )
        if (type.equals("Subnets", true)){
            requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_listallsubnets),
                LoginUtil.INSTANCE.apikey
            )
        }else if (type.equals("Switches", true)){
            requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_all_switches),
                LoginUtil.INSTANCE.apikey
            )
        }
        return requestStr
    }

    fun getAllIPAMAlerts():String{
        val requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_all_ipam_alerts),
                LoginUtil.INSTANCE.apikey
        )
        return requestStr
    }

    fun getAllSPMAlerts():String{
        val requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_all_spm_alerts),
                LoginUtil.INSTANCE.apikey
        )
        return requestStr
    }

    fun getAlarmIPAMFilterRequest():String{
        val requestStr = String.format(
            AppDelegate.Instance.getString(R.string.url_alarm_filter_subnet_list),
            LoginUtil.INSTANCE.apikey
        )
        return requestStr
    }

    fun getAlarmSPMFilterRequest():String{
        val requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_alarm_filter_switch_list),
                LoginUtil.INSTANCE.apikey
        )
        return requestStr
    }

    /**
     * subnetID fills the template's second placeholder, after the API key.
     */
    fun getAlarmIPAMFilterCheckBoxRequest(subnetID: String):String{
        val requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_alarm_filter_subnet_check_box),
                LoginUtil.INSTANCE.apikey,
                subnetID
        )
        return requestStr
    }

    fun getAlarmSPMFilterCheckBoxRequest(subnetID:String):String{
        val requestStr = String.format(
                AppDelegate.Instance.getString(R.string.url_alarm_filter_switch_check_box),
                LoginUtil.INSTANCE.apikey,
                subnetID
        )
        return requestStr
    }


    /**
     * Keyed only by the name and shared by both getTypeFace overloads, so whichever overload loads
     * a name first decides the typeface the other one returns for it.
     */
    private val fonts = HashMap<String, Typeface>()

    fun getTypeFace(fontName: String,context: Context): Typeface? {

            var font = fonts[fontName]
                if (font == null) {
                    val fontPath = "fonts/$fontName"
                    // Reads assets/fonts/<fontName> and caches the result, so later calls for the
                    // same name skip the asset read.
                    font = Typeface.createFromAsset(context.assets, fontPath)
                    fonts[fontName] = font
                }

            return font

    }

    /**
     * activity must be non-null; with no active network the result is false, and only cellular,
     * Wi-Fi or VPN transports count as online, so for example an Ethernet-only connection gives
     * false.
     */
    fun isDeviceOnline(activity: FragmentActivity?):Boolean{
        val connectivityManager :ConnectivityManager = (activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val capability = connectivityManager.activeNetwork
        if (capability!=null){
            val networkCapabilities = connectivityManager.getNetworkCapabilities(capability)!!
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }
        return false
    }

    /**
     * Fills the domain template with the fixed value "getDomainList".
     */
    val domainInputData: String
        get() = String.format(AppDelegate.Instance!!.getString(R.string.url_domain), "getDomainList")

    fun getLoginRequest(username: String, password: String, domainLogin: Boolean,radiusAuth:Boolean): String {

        // domainLogin is checked before radiusAuth, so when both are true the domain login URL is
        // built; it also passes "adUserLogin" and the encoded default domain from LoginUtil.
        if (domainLogin) {
            return String.format(
                    AppDelegate.Instance!!.getString(R.string.url_domain_login),
                    encodeString(username),encodeString(password),"adUserLogin", encodeString(LoginUtil.INSTANCE.defaultDomain))
        }else if (radiusAuth){
            return String.format(
                AppDelegate.Instance!!.getString(R.string.url_radius_login),
                encodeString(username),encodeString(password))
        }else {
            return String.format(
                AppDelegate.Instance!!.getString(R.string.url_login),
                encodeString(username),encodeString(password))
        }
    }

    /**
     * The host or IP is inserted as given, without encodeString.
     */
    fun getPingUrl(iporHost: String): String? {
        val pingUrl = AppDelegate.Instance!!.getString(R.string.ping_url);

        return String.format(pingUrl, LoginUtil.INSTANCE.apikey,iporHost);
    }

    fun getTraceUrl(ip: String,maxhops: String,timeout: String): String? {
        val pingUrl = AppDelegate.Instance!!.getString(R.string.traceRoute_url);

        return String.format(pingUrl, LoginUtil.INSTANCE.apikey,ip,maxhops,timeout);
    }

    fun getSnmpUrl(device: String, credential: String): String? {
        val requestUrl= AppDelegate.Instance!!.getString(R.string.snmp_ping_url);

        return String.format(requestUrl, LoginUtil.INSTANCE.apikey,device,credential);
    }

    fun getDeviceListUrl():String{
        val requestUrl= AppDelegate.Instance!!.getString(R.string.device_list_url);

        return String.format(requestUrl, LoginUtil.INSTANCE.apikey)
    }

    fun getSnmpCredentialUrl(device: String): String? {
        val requestUrl= AppDelegate.Instance!!.getString(R.string.credentiallist_url);

        return String.format(requestUrl, LoginUtil.INSTANCE.apikey,device)
    }

    fun getIpToMacUrl(ip: String,community : String):String?{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.IpToMac);
        // community is encoded here to fill the template and, when non-empty, is appended again as
        // a community query parameter.
        var str = String.format(requestUrl,LoginUtil.INSTANCE.apikey,ip,encodeString(community))
        if (community!= ""){
            str = str + "&community=" + encodeString(community)
        }
        return str
    }

    fun getMacToIpUrl(macIp: String):String?{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.MacToIp);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey,macIp)
    }

    fun getDnsResolverUrl(dnsName: String):String?{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.dnsResolve);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey,dnsName)
    }

    fun getSubnetListUrl():String{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.subnetUrl);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey)
    }

    fun getMacIpListUrl(subnet:String):String{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.MacIpList);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey,subnet)
    }

    fun getIpAddressDetailsUrl(ip:String):String{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.IpAddressDetailsUrl);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey,ip)
    }

    fun getMacDetailsUrl(macAddress:String):String{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.macDetailsUrl);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey,macAddress)
    }

    fun getDetailsOfConnectedPortUrl(macAddress:String):String{
        val requestUrl = AppDelegate.Instance!!.getString(R.string.DetailsOfConnectedPortUrl);
        return String.format(requestUrl,LoginUtil.INSTANCE.apikey,macAddress)
    }

    fun getTypeFace(fontName: String): Typeface? {

        var typeface = fonts[fontName]
        if (typeface == null) {

            // Loads R.font.roboto_medium whatever fontName is, then caches it under fontName.
            typeface = ResourcesCompat.getFont(
                    AppDelegate.Instance!!.applicationContext, R.font.roboto_medium)
            fonts[fontName] = typeface!!
        }
        return typeface
    }

    /**
     * Encodes as UTF-8 in form style, so "a b&c" becomes "a+b%26c"; returns null if the charset is
     * rejected.
     */
    fun encodeString(param: String?): String? {
        var encodedData: String? = null
        try {
            encodedData = URLEncoder.encode(param, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
        }
        return encodedData
    }

}
