/*
 * Builds request URL strings for a remote API by filling string-resource templates with
 * OPUtil.apiKey and call-specific arguments through String.format. Some builders choose between a
 * plain template and a central one, depending on the probe ID they are given. The object also
 * keeps a font cache keyed by font name, checks for an active cellular, Wi-Fi or Ethernet network,
 * and URL-encodes parameters. Every URL builder reads OPUtil.application, so OPUtil must be set up
 * before any of them is called. The font cache is a plain HashMap with no locking, shared by both
 * getTypeFace overloads.
 */
package com.calvodex.oputils.core.android.utilities

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

/**
 * A process-wide singleton that also holds the font cache.
 */
object Util {

    fun getSubnetRequestCentral(): String {
        return  String.format(
            OPUtil.application.getString(R.string.url_listallsubnetsCentral),
            OPUtil.apiKey
        )
    }

    /**
     * Picks the IPv6 subnet-list template when ipv6 is true, otherwise the IPv4 one; both
     * templates receive only the API key.
     */
    fun getSubnetsRequest(ipv6: Boolean): String {
        if (ipv6)
        {
            return String.format(
                OPUtil.application.getString(R.string.url_listallsubnets_v6),
                OPUtil.apiKey
            )
        }
        return String.format(
            OPUtil.application.getString(R.string.url_listallsubnets),
            OPUtil.apiKey
        )
    }

    fun getSwitchSummary(): String {
        return String.format(OPUtil.application.getString(R.string.url_switch_summary), OPUtil.apiKey)
    }

    fun getSubnetSummary(): String {
        return String.format(OPUtil.application.getString(R.string.url_subnet_summary), OPUtil.apiKey)
    }

    /**
     * Matches type case-insensitively, so "subnets" and "SUBNETS" both give the subnet list and
     * "Switches" gives the switch list; any other value, including an empty string, falls through
     * to the license-detail template.
     */
    fun getOPUtilsRequest(type: String): String{
        if(type.equals(other = "Subnets", ignoreCase = true)) {
            return String.format(
                OPUtil.application.getString(R.string.url_listallsubnets),
                OPUtil.apiKey
            )
        }
        else if(type.equals(other = "Switches", ignoreCase = true)){
            return String.format(
                OPUtil.application.getString(R.string.url_all_switches),
                OPUtil.apiKey
            )
        }
        else{
            return String.format(
                OPUtil.application.getString(R.string.url_license_detail),
                OPUtil.apiKey
            )
        }
    }

    /**
     * The template receives four arguments in this order: API key, isSearch as "true" or "false",
     * filterSeverity, and pageNumber as text. Example: (true, "a", "Down", 2) fills those four
     * slots and then appends "&filters=a".
     */
    fun getIPsListUrl(isSearch: Boolean, searchFilterString: String, filterSeverity: String, pageNumber: Int): String {
        var url_IPList = String.format(
            OPUtil.application.getString(R.string.url_listallipaddress),
            OPUtil.apiKey, isSearch.toString(), filterSeverity, pageNumber.toString()
        )

        // The filter parameter is appended only when searching and the filter text is non-empty,
        // so a search with "" differs from a non-search only in the isSearch slot.
        if(isSearch && searchFilterString.isNotEmpty()) {
            url_IPList += "&filters=$searchFilterString"
        }

        return url_IPList
    }

    /**
     * Severity is not a template slot here; it is appended as "&status=" only when non-empty,
     * after the key, isSearch and page number have been formatted in.
     */
    fun getIPv6ListUrl(isSearch: Boolean, searchFilterString: String, filterSeverity: String, pageNumber: Int): String {
        var urlIPv6List = String.format(
            OPUtil.application.getString(R.string.url_list_ip_v6),
            OPUtil.apiKey, isSearch.toString(), pageNumber.toString()
        )

        if (filterSeverity.isNotEmpty())
        {
            urlIPv6List += "&status=$filterSeverity"
        }

        return urlIPv6List
    }

    /**
     * Filters are appended before severity, so with both present the URL ends
     * "...&filters=x&severity=y".
     */
    fun getPortsListUrl(isSearch: Boolean, searchFilterString: String, filterSeverity: String, pageNumber: Int): String {
        var url_PortList = String.format(
            OPUtil.application.getString(R.string.url_all_ports),
            OPUtil.apiKey, isSearch.toString(), pageNumber.toString()
        )

        if(isSearch && searchFilterString.isNotEmpty()) {
            url_PortList += "&filters=$searchFilterString"
        }

        url_PortList += if(filterSeverity != "")
            "&severity=${filterSeverity}"
        else
            ""

        return url_PortList
    }

    /**
     * Returns null for any type not listed below, so callers must handle a null URL. For
     * SubnetDetails and Availability, a probe ID that is null, empty or the literal text "null"
     * selects the non-central template with two arguments; any other value selects the central
     * template, which takes the probe ID as a third argument.
     */
    fun getOputilsDetailsRequest( type: String, id: String?, probeID:String? = null): String? {

        if (type.equals(other = "SubnetDetails", ignoreCase = true)) {
            return if (probeID.isNullOrEmpty() || probeID == "null")
                String.format(OPUtil.application.getString(R.string.url_list_subnets_detail), OPUtil.apiKey, id)
            else
                String.format(OPUtil.application.getString(R.string.url_list_subnets_detail_central), OPUtil.apiKey,id, probeID)

        } else if (type.equals("Subnet_v6_Details", true)) {
            return String.format(OPUtil.application.getString(R.string.url_list_subnets_v6_detail), OPUtil.apiKey, id)
        } else if (type.equals("IPDetails", true)) {
            return String.format(
                OPUtil.application.getString(R.string.url_list_ip_detail),
                OPUtil.apiKey,
                id
            )

        } else if (type.equals("SwitchDetails", true)) {
            // SwitchDetails picks its template from the stored encrypted "productContext" value
            // rather than from probeID. When that value equals "OPMCentral" the central template
            // is used and probeID is passed even if it is null.
            return if(OPUtil.readEncryptedValue("productContext", "probe")  == "OPMCentral")
                String.format(
                    OPUtil.application.getString(R.string.url_list_switch_detail_central),
                    OPUtil.apiKey,
                    id,
                    probeID
                )
            else
                String.format(
                    OPUtil.application.getString(R.string.url_list_switch_detail),
                    OPUtil.apiKey,
                    id
                )
        } else if (type.equals(other = "Availability", ignoreCase = true)) {
            if (probeID.isNullOrEmpty() || probeID == "null")
                 return String.format(
                    OPUtil.application.getString(R.string.url_list_subnets_chart_availability),
                    OPUtil.apiKey,
                    id
                )
            else
            {
                return String.format(OPUtil.application.getString(R.string.url_list_subnets_chart_availability_central),
                    OPUtil.apiKey, id, probeID)
            }
        } else if (type.equals(other = "Availability_v6", ignoreCase = true)) {
            return String.format(OPUtil.application.getString(R.string.url_list_subnets_v6_chart_availability), OPUtil.apiKey, id)
        }
        else if (type.equals(other = "NIC_v6", ignoreCase = true)) {
            return String.format(OPUtil.application.getString(R.string.url_list_subnets_v6_chart_nic), OPUtil.apiKey, id)
        }
        else if (type.equals(other = "DNS_v6", ignoreCase = true)) {
            return String.format(OPUtil.application.getString(R.string.url_list_subnets_v6_chart_dns), OPUtil.apiKey, id)
        }
        else {

            return null

        }
    }

    fun getPortDetailsRequest(switchname: String?, ifIndex:String?, filterseverity: String): String {
        return String.format(
            OPUtil.application.getString(R.string.url_list_port_detail),
            OPUtil.apiKey,
            switchname,
            ifIndex,
            filterseverity
        )
    }

    fun getAllIPAMAlerts(): String {
        return String.format(OPUtil.application.getString(R.string.url_all_ipam_alerts), OPUtil.apiKey)
    }

    fun getAllSPMAlerts(): String {
        return String.format(OPUtil.application.getString(R.string.url_all_spm_alerts), OPUtil.apiKey)
    }

    fun getAlarmIPAMFilterRequest(): String {
        return String.format(OPUtil.application.getString(R.string.url_alarm_filter_subnet_list), OPUtil.apiKey)
    }

    /**
     * The subnet ID fills the slot after the API key; the SPM check-box variant below is built the
     * same way with its own template.
     */
    fun getAlarmIPAMFilterCheckBoxRequest(subnetID: String): String {
        return String.format(OPUtil.application.getString(R.string.url_alarm_filter_subnet_check_box), OPUtil.apiKey,subnetID)
    }

    fun getAlarmSPMFilterRequest(): String {
        return String.format(OPUtil.application.getString(R.string.url_alarm_filter_switch_list), OPUtil.apiKey)
    }

    fun getAlarmSPMFilterCheckBoxRequest(subnetID: String): String {
        return String.format(OPUtil.application.getString(R.string.url_alarm_filter_switch_check_box), OPUtil.apiKey, subnetID)
    }

    /**
     * Looks up fontName in the shared cache and, on a miss, loads "fonts/<fontName>" from the
     * app's assets and stores it, so each font file is read once per process. Example: "a.ttf"
     * loads "fonts/a.ttf" on the first call and comes from the map after that.
     */
    fun getTypeFace(fontName: String, context: Context): Typeface? {
        var typeface = fonts[fontName]
        if (typeface == null) {

           val fontPath = "fonts/$fontName"
            typeface = Typeface.createFromAsset(context.assets, fontPath)
            (fonts as HashMap<String, Typeface>)[(fontName)] = (typeface)
        }
        return typeface
    }

    /**
     * Maps display labels to request chart names by exact, case-sensitive match; any unknown
     * label, such as "dns status", becomes "Availability".
     */
    fun getChartNameFoRequest(chartType: String): String {
        return when(chartType){
            "Reserved IPs" -> "RESERVATION"
            "DNS Status" -> "DNS"
            "Device Type" -> "DEVICETYPE"
            "NIC Type" -> "NICTYPE"
            "Authenticity Status" -> "AUTHENTICITY"
            "AD Status" -> "ADSTATUS"
            else -> "Availability"
        }
    }

    /**
     * Uses the same probe-ID rule as getOputilsDetailsRequest: null, empty or "null" picks the
     * non-central template; otherwise the probe ID is passed as the fourth argument, after the
     * key, id and chartType.
     */
    fun getSubnetChartRequest(chartType: String, id: String, probeID: String?= null): String {
        return if(probeID.isNullOrEmpty() || probeID =="null")
            String.format(OPUtil.application.getString(R.string.url_list_subnets_chart_dns), OPUtil.apiKey, id, chartType)
        else
            String.format(OPUtil.application.getString(R.string.url_list_subnets_chart_dns_central), OPUtil.apiKey, id, chartType, probeID)
    }

    /**
     * Returns true only when there is an active network whose capabilities include cellular, Wi-Fi
     * or Ethernet transport; with no active network the result is false. The activity argument
     * must not be null.
     */
    fun isDeviceOnline(activity: FragmentActivity?): Boolean {
        val connMgr = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE as String)
                as ConnectivityManager

        val networkInfo =connMgr.activeNetwork
        return networkInfo?.let { it ->

            val ncapability =  connMgr.getNetworkCapabilities(it)
            (ncapability?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)!!
                    || ncapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || ncapability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } ?: false
    }

    /**
     * Fills the domain template with the fixed text "getDomainList"; no API key is used.
     */
    fun getDomainInputData(): String {
        return String.format(OPUtil.application.getString(R.string.url_domain), "getDomainList")
    }

/**
 * Shared by both getTypeFace overloads, so a name cached by one overload is returned by the other.
 */
private val fonts: HashMap<String, Typeface> = HashMap<String, Typeface>()
    /**
     * On a miss, stores the bundled roboto_medium resource under fontName, whatever that name is;
     * later calls for that name from either overload return this cached object.
     */
    fun getTypeFace(fontName: String): Typeface {
        var typeface = fonts[fontName]
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(OPUtil.application.applicationContext, R.font.roboto_medium)
            (fonts as HashMap<String, Typeface>)[(fontName)] = (typeface!!)
        }
        return typeface
    }

    /**
     * URL-encodes the value as UTF-8, for example turning a space into "+"; the catch returns null
     * if the charset is unsupported.
     */
    fun encodeString(param: String?): String?{
        return try {
            URLEncoder.encode(param, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }
}
