/*
 * Loads and shows a list of subnets or switches together with an optional summary. setUp sends a
 * first request and marks requesttrack as 1. Each reply reaches populateData through
 * onTaskCompleted, and populateData sorts it by its JSON keys. A summary reply, or an error while
 * requesttrack is 1, chains the row request through loadAPIRequest. Row replies become SubnetModel
 * items in subnetList. changeLoadingvisibility turns each stage into LiveData and Bindable
 * visibility flags. A search filters subnetList into searchSubnetData, and the companion flag
 * swaptoV6 switches the Subnets screen to IPv6 requests and parsing.
 */
package com.calvodex.oputils.core.android.subnets.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.MutableLiveData

import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.Util

import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Acts as the APIResultCallback for every request it sends, so replies to the summary and the row
 * requests arrive through the same onTaskCompleted and onErrorResponse pair.
 */
class SubnetViewModel : BaseObservable(), APIResultCallback {
    var fragmentTitle: String? = null
    var exceptionfromError = MutableLiveData<String>()
    var summaryobject = MutableLiveData<JSONObject>()
    var loadingVisibility = MutableLiveData<Boolean>()
    var emptyVisibility = MutableLiveData<Boolean>()
    var isSearch = false
    var showSummary = true
    lateinit var summaryJSONObject: JSONObject
    // 1 while the summary request is pending, 2 while the list request is pending, 0 once rows arrived
    var requesttrack = 0

    init {
        exceptionfromError.value
        loadingVisibility.value
        emptyVisibility.value
    }

    private val subnetList: MutableList<SubnetModel> = ArrayList()

    /**
     * Returns the backing list itself, not a copy. While isSearch is true, rows loaded into
     * subnetList stay hidden until setIsSearch(false) switches back.
     */
    @get:Bindable
    val subnetData: MutableList<SubnetModel>
        get() {
            return if (isSearch) {
                searchSubnetData
            } else {
                subnetList
            }
        }
    /**
     * Rebuilt only by searchSubnets, so a reload of subnetList leaves earlier search results here
     * unchanged.
     */
    private var searchSubnetData: MutableList<SubnetModel> = ArrayList()
    @get:Bindable
    val adapter: SubnetsAdapter = SubnetsAdapter()

    @get:Bindable
    var recyclerVisibility = true
        private set

    @get:Bindable
    var summaryVisibilty = false
        private set
        get() {
            // The getter ignores the stored field when productContext is "OPMCentral", so the
            // summary stays hidden in that context whatever changeLoadingvisibility assigns.
            return if(OPUtil.readEncryptedValue("productContext","probe") == "OPMCentral")false else field
        }

    /**
     * Starts the two-stage load and resets the search and summary flags.
     */
    fun setUp(receivedFragmentTitle: String?) {
        fragmentTitle = receivedFragmentTitle
        isSearch = false
        showSummary = true
        val finalUrl: String?
        val productContext=OPUtil.readEncryptedValue("productContext","probe")
        // The comparison is case-sensitive: a title of "subnets" falls to the else branch and
        // requests the switch summary. A null title sends no request but still shows the loading
        // state.
        if(fragmentTitle.equals("Subnets",false)&& fragmentTitle != null){
            requesttrack=1
            if(productContext=="OPMCentral"){
                 finalUrl = Util.getSubnetRequestCentral()
                if (finalUrl != null) {
                    // Both URLs report to this object, and populateData routes the reply by its
                    // keys, not by which URL was used.
                    CommonAsyncTask.getApiresponse(finalUrl, this)
                }
            } else {
                finalUrl = Util.getSubnetSummary()
                if (finalUrl != null) {
                    CommonAsyncTask.getApiresponse(finalUrl, this)
                }
            }

        } else{
            if (fragmentTitle != null) {
                requesttrack=1
                if(productContext=="OPMCentral"){
                    finalUrl = Util.getOPUtilsRequest("Switches")
                    if (finalUrl != null) {
                        CommonAsyncTask.getApiresponse(finalUrl, this)
                    }
                }
                else{
                    finalUrl = Util.getSwitchSummary()
                    if (finalUrl != null) {
                        CommonAsyncTask.getApiresponse(finalUrl, this)
                    }
                }

            }
        }

        // Shows the loading indicator and hides the list and summary until a reply or error
        // arrives.
        changeLoadingvisibility(true, false)
    }



    /**
     * Second stage: fetches the rows for the current fragmentTitle. For Subnets outside
     * OPMCentral, swaptoV6 picks the IPv4 or IPv6 request. Any other title goes through
     * getOPUtilsRequest with the title itself.
     */
    private fun loadAPIRequest(title: String?) {
        changeLoadingvisibility(true, false)
        if (fragmentTitle != null) {
            var finalUrl: String?
            if (fragmentTitle == "Subnets") {
                val productContext=OPUtil.readEncryptedValue("productContext","probe")
                if(productContext=="OPMCentral"){
                    finalUrl = Util.getSubnetRequestCentral()
                    if (finalUrl != null) {
                        CommonAsyncTask.getApiresponse(finalUrl, this)
                    }
                }
               else{
                    finalUrl = Util.getSubnetsRequest(swaptoV6)
                    if (finalUrl != null) {
                        CommonAsyncTask.getApiresponse(finalUrl, this)
                    }
                }
            } else {
                finalUrl = Util.getOPUtilsRequest(fragmentTitle!!)
                if (finalUrl != null) {
                    CommonAsyncTask.getApiresponse(finalUrl, this)
                }
            }
        }
    }
    /**
     * Dispatches on keys in this order: "error", "exclude-port-count", "subnet-count", then
     * anything else as a row page. A null response changes nothing, so the loading state stays on.
     */
    private fun populateData(response: JSONObject?) {
        var response = response
        var rows: JSONArray?
        if (response != null) {
            var title = ""
            var used = ""
            var avialable = ""
            var usage = ""
            var lastscan = ""
            var subnetSize = ""
            var id = ""
            var probeIdPopulate: String? = null
            var usageinInt = 0

            // The error message is published and the empty view shown first. If the failure came
            // from the summary stage, the summary is hidden and the row request is still
            // attempted.
            if (response.has("error")) {
                exceptionfromError.value =
                    response.optJSONObject("error")?.optString("message")
                changeLoadingvisibility(false, true)
                if(requesttrack==1){
                    showSummary=false
                    // Setting 2 before re-requesting means a second error skips this branch, so
                    // failures cannot chain requests endlessly.
                    requesttrack=2
                    loadAPIRequest(fragmentTitle)
                }

            }  else if (response.has("exclude-port-count")) {
                summaryJSONObject = response
                summaryobject.value = summaryJSONObject
                requesttrack=2
                loadAPIRequest(fragmentTitle)
            } else if (response.has("subnet-count")) {
                requesttrack=2
                summaryJSONObject = response
                summaryobject.value = summaryJSONObject
                loadAPIRequest(fragmentTitle)
            }
            else {
                requesttrack=0
                rows = response.optJSONArray("rows")
                if (rows != null) {
                    if (rows.length()>0) {
                        // The old rows are cleared only when new rows exist. An empty page keeps
                        // the previous items in subnetList while the empty view is shown.
                        tearDown()

                        val total2 = rows.length()

                        for (i in 0 until total2) {
                            if (fragmentTitle.equals("Subnets",true)&& !swaptoV6) {

                                response = rows.optJSONObject(i)
                                title = response.optString("subnet-address-cidr")
                                subnetSize=response.optString("subnet-size")
                                used = response.optString("usedCount")
                                usage = response.optString("usedPercentage")
                                // Example: "42.7" is floored to 42, giving subnetUsage "42%" and
                                // usageInt 42. A non-numeric value throws NumberFormatException,
                                // which onTaskCompleted catches and shows as the error message.
                                if (usage.isNotEmpty()) {
                                    val ctemp=usage.toFloat().toDouble()
                                    val xtemp=ceil(ctemp)
                                    usage = floor(usage.toFloat().toDouble()).toFloat().toInt()
                                        .toString() + "%"
                                    usageinInt= floor(ctemp).toFloat().toInt()
                                }
                                avialable = response.optString("availableCount")

                                lastscan = response.optString("last-scan-time")
                                id = response.optString("subnet-address")
                                probeIdPopulate = response.optString("ProbeId")

                            } else {

                                // IPv6 rows use different keys. The title prefers the subnet name,
                                // so name "lab" with prefixlen "64" gives "lab/64", and the
                                // address prefix is used only when the name is empty.
                                if (fragmentTitle.equals("Subnets",false) && swaptoV6){
                                    response = rows.optJSONObject(i)
                                    val subnetnamev6 = response.optString("subnet-name")
                                    val subnetaddressv6 = response.optString("addressprefix")
                                    val prefixlen = response.optString("prefixlen")
                                    title = if (subnetnamev6.isNotEmpty()) {
                                        "$subnetnamev6/$prefixlen"
                                    } else {

                                        "$subnetaddressv6/$prefixlen"
                                    }

                                    subnetSize=response.optString("totalCount")
                                    used = response.optString("usedCount")
                                    usage =response.optString("usage")+"%"
                                    val parsedUsage=response.optString("usage")
                                    // toInt accepts only whole numbers, so an empty or decimal
                                    // "usage" such as "12.5" throws, and onTaskCompleted reports
                                    // it.
                                    usageinInt = parsedUsage.toInt()
                                    avialable = response.optString("availableCount")
                                    lastscan = response.optString("last-scan-time")
                                    id = response.optString("subnetid")

                                }
                                else if (fragmentTitle.equals("Switches", true)) {
                                    response = rows.optJSONObject(i)
                                    title=response.optString("switch-name")
                                    subnetSize=response.optString("total-count")
                                    used = response.optString("used-count")
                                    usage = response.optString("usedPercentage")
                                    if (usage.isNotEmpty()) {
                                        val ctemp=usage.toFloat().toDouble()
                                        val xtemp=ceil(ctemp)
                                        usage = floor(usage.toFloat().toDouble()).toFloat().toInt()
                                            .toString() + "%"
                                        usageinInt= floor(ctemp).toFloat().toInt()
                                    }
                                    avialable = response.optString("available-count")
                                    lastscan = response.optString("last-scan-time")
                                    probeIdPopulate = response.optString("ProbeId")
                                }
                            }
                            // Despite its name, this value becomes subnetUsed text. For example,
                            // 10 used of 254 gives "(10 out of 254 IPs)", and non-Subnets titles
                            // say "ports".
                            val probeId = if (fragmentTitle.equals("Subnets",true))
                                "($used out of $subnetSize IPs)" else
                                "($used out of $subnetSize ports)"
                            val model = SubnetModel()
                            model.title = title
                            model.subnetSize=subnetSize
                            model.subnetUsed = probeId
                            model.subnetAvailable = avialable
                            model.usageInt= usageinInt
                            model.subnetUsage = usage
                            model.subnetLastScanned = lastscan
                            model.subnetId=id
                            model.probeId = probeIdPopulate
                            subnetList.add(model)
                        }
                        // Tells the binding to re-read subnetData so the adapter receives the
                        // refreshed list.
                        notifyPropertyChanged(BR.subnetData)
                        changeLoadingvisibility(false, false)
                    } else {
                        exceptionfromError.value = "No Data Available"
                        changeLoadingvisibility(false, true)
                    }
                } else {
                    exceptionfromError.value = "No Data Available"
                    changeLoadingvisibility(false, true)
                }
            }
        }
    }


    /**
     * Non-JSON text and number-parsing failures inside populateData end up here. Rows added before
     * the failure stay in subnetList, and the empty view shows the exception message.
     */
    override fun onTaskCompleted(output: String) {
        try {
            populateData(JSONObject(output))
        } catch (e: Exception) {
            exceptionfromError.value = e.message
            changeLoadingvisibility(false, true)
        }
    }

    /**
     * Transport failures skip populateData entirely, so requesttrack is not advanced and no row
     * request follows a failed summary here.
     */
    override fun onErrorResponse(exception: Exception) {


        exceptionfromError.value = exception.message

        changeLoadingvisibility(false, true)

    }

    /**
     * Maps two flags onto three screen states. On error, the loading indicator is hidden, the
     * empty view shown, and the list and summary hidden. While loading, only the indicator shows.
     * When done, the list shows and the summary follows showSummary.
     */
    fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
        if (errorOccured) {
            loadingVisibility.value = isloading
            emptyVisibility.value = errorOccured
            recyclerVisibility = isloading
            // Assigns isloading, which is false in every error call here, so an error hides a
            // summary that had already loaded.
            summaryVisibilty=isloading
            notifyPropertyChanged(BR.recyclerVisibility)
            notifyPropertyChanged(BR.summaryVisibilty)
        } else {
            if (isloading) {
                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                recyclerVisibility = errorOccured
                summaryVisibilty=errorOccured
                notifyPropertyChanged(BR.recyclerVisibility)
                notifyPropertyChanged(BR.summaryVisibilty)
            } else {
                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                recyclerVisibility = !isloading
                // Case-sensitive. In IPv6 mode the Subnets summary is forced off, and otherwise
                // showSummary decides.
                if(fragmentTitle.equals("Subnets",false)){

                    if(swaptoV6){
                        summaryVisibilty=false
                        notifyPropertyChanged(BR.summaryVisibilty)
                    }
                    else{
                        summaryVisibilty=showSummary
                        notifyPropertyChanged(BR.summaryVisibilty)
                    }
                }
                else {
                    summaryVisibilty=showSummary
                    notifyPropertyChanged(BR.summaryVisibilty)
                }

                notifyPropertyChanged(BR.recyclerVisibility)
            }
        }
    }

    /**
     * Clears only the full list. searchSubnetData, summaryJSONObject and requesttrack keep their
     * values.
     */
    fun tearDown() {
        subnetList.clear()
    }

    /**
     * Passing false returns subnetData to the full list. The restored showSummary takes effect
     * only on the next changeLoadingvisibility call.
     */
    fun setIsSearch(check: Boolean) {
        if(!swaptoV6){
            showSummary = true
        }
        isSearch = check
        notifyPropertyChanged(BR.subnetData)
    }

    fun searchSubnets(fd: String) {
        if(!swaptoV6){
            showSummary = false
        }
        isSearch = true
        searchSubnetData = subnetList.filter { fData ->
            fData.title?.uppercase()
                ?.contains(fd.uppercase()) == true
        }.toMutableList()
        // notifyChange refreshes every Bindable at once, covering subnetData, the adapter and the
        // visibility flags.
        notifyChange()
        // No match routes through the error state of changeLoadingvisibility, which hides the list
        // and summary and shows "No Data Available".
        if (searchSubnetData.size == 0) {
            exceptionfromError.value = "No Data Available"
            changeLoadingvisibility(false, true)
        } else {
            changeLoadingvisibility(false, false)
        }
    }

    /**
     * Sets only the summary flag, while the OPMCentral check in the getter still overrides it.
     */
    fun changeLoadingvisibility(dashviewvisibility: Boolean) {
        summaryVisibilty = dashviewvisibility
        notifyPropertyChanged(BR.summaryVisibilty)
    }
    companion object{
        /**
         * Held in the companion, so the value is shared by every instance and is not reset by
         * setUp. It must be set before setUp or loadAPIRequest to choose the IPv6 request.
         */
        var swaptoV6=false
    }
}
