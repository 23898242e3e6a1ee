/*
 * Drives a subnet or switch list screen with two requests in a row. setUp sends a summary request,
 * and once its response or error arrives, the list request for the same title follows. Every
 * response reaches onTaskCompleted, is parsed as JSON and is routed by populateData according to
 * the keys it carries, while requesttrack records which step is in flight. List rows become
 * SubnetModel entries, and searchSubnets fills a separate filtered list. changeLoadingvisibility
 * sets the loading, empty, recycler and summary states together, and the shared swaptoV6 flag
 * switches subnet requests and row parsing to IPv6.
 */
package com.calvodex.oputils.android.subnets.viewmodel

import android.annotation.SuppressLint
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.android.BR
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.android.subnets.model.SubnetModel
import com.calvodex.oputils.android.utilities.Util
import org.json.JSONObject
import java.util.Locale

@Suppress("NAME_SHADOWING")
class SubnetViewModel : BaseObservable, APIResultCallback {


    /**
     * Holds the error text for the screen. It is set from transport failures, parse exceptions,
     * server error messages, empty lists and searches with no match.
     */
    var exceptionfromError: MutableLiveData<String?> = MutableLiveData()
    /**
     * Publishes the whole summary response to observers; the same object is also kept in
     * summaryJSONObject.
     */
    var summaryobject: MutableLiveData<JSONObject?> = MutableLiveData()
    var loadingVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var emptyVisibility: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * When true, getSubnetData returns the filtered list instead of the full one.
     */
    var isSearch = false
    lateinit var  summaryJSONObject:JSONObject
    /**
     * Controls whether the summary panel may show once loading ends. A failed summary request
     * clears it and a summary response sets it. Outside IPv6 mode, searching clears it and
     * setIsSearch sets it again.
     */
    var showSummary = true
    var fragmentTitle: String? = null
    /**
     * Tracks the request step: 1 while the summary request is pending, 2 once the list request
     * follows it, and 0 after a list response is handled. An error during step 2 therefore sends
     * no further request.
     */
    var requesttrack = 0


    /**
     * Holds every row from the latest non-empty list response; tearDown clears it just before the
     * new rows are added.
     */
    private val allSubnetData: MutableList<SubnetModel> = ArrayList()
    /**
     * Holds the result of the last searchSubnets call; each search replaces it rather than
     * appending to it.
     */
    private var searchSubnetData: MutableList<SubnetModel> = ArrayList()

    @get:Bindable
    val adapter: SubnetsAdapter = SubnetsAdapter()

    constructor()


    /**
     * Returns the list that bindings show. Bindings read it again on
     * notifyPropertyChanged(BR.subnetData) or notifyChange.
     */
    @Bindable
    fun getSubnetData(): List<SubnetModel?>? {
        return  if ((isSearch)) searchSubnetData else allSubnetData

    }


    /**
     * Any exception thrown during parsing or population ends loading and shows the exception
     * message, including a number-format failure on a usage field.
     */
    override fun onTaskCompleted(output: String) {
        try {
            val responseJson = JSONObject(output)
            populateData(responseJson)
        } catch (e: Exception) {
            exceptionfromError.value = e.message
            changeLoadingvisibility(isloading = false, errorOccured = true)
        }
    }


    @Suppress("NAME_SHADOWING")
    @SuppressLint("NotifyDataSetChanged")
    private fun populateData(response: JSONObject?) {

        if (response != null) {
            // Keys are checked in order: an error object first, then the two summary shapes, and
            // anything else is treated as a list response.
            if (response.has("error")) {
                // A missing error object gives null here, and a missing message gives an empty
                // string.
                exceptionfromError.value = response.optJSONObject("error")?.optString("message")
                changeLoadingvisibility(isloading = false, errorOccured = true)


                // A failed summary request still moves on to the list, with the summary panel
                // hidden. A failed list request stops here because requesttrack is already 2.
                if (requesttrack == 1) {

                    showSummary = false
                    requesttrack = 2
                    loadAPIRequest(fragmentTitle)
                }
            } else if (response.has("exclude-port-count")) {

                // Stores and publishes a summary identified by this key, then requests the list
                // for the same title.
                summaryJSONObject=response
                summaryobject.value=response
                showSummary = true
                    requesttrack = 2
                    loadAPIRequest(fragmentTitle)

            } else if (response.has("subnet-count")) {
                requesttrack = 2
                summaryJSONObject=response
                summaryobject.value=response
                showSummary = true
                loadAPIRequest(fragmentTitle)
            } else {
                // Treats the response as a list, which ends the request cycle whatever the rows
                // contain.
                requesttrack = 0
                val rowsArray = response.optJSONArray("rows")
                // A missing or empty rows array shows "No Data Available" and leaves the
                // previously loaded rows in allSubnetData.
                if (rowsArray != null) {
                    if (rowsArray.length() > 0) {
                        // Drops old rows only once the new response is known to have rows, so each
                        // list response replaces the data rather than extending it.
                        tearDown()
                        var i = 0
                        val length = rowsArray.length()
                        // Row values are kept across iterations; fields a branch doesn't set keep the previous row's value
                        var subnetTitle = ""
                        var subnetSize = ""
                        var subnetUsed = ""
                        var subnetUsage = ""
                        var subnetID = ""
                        var subnetAvailable = ""
                        var subnetScannedTime = ""
                        var subnetusageInt = 0
                        while (i < length) {
                            // Picks the parsing branch for each row from fragmentTitle and the
                            // shared swaptoV6 flag.
                            if (fragmentTitle.equals(
                                    "Subnets",
                                    ignoreCase = true
                                ) && !swaptoV6
                            ) {
                                val subnetObject = rowsArray.optJSONObject(i)
                                subnetTitle = subnetObject.optString("subnet-address-cidr")
                                subnetSize = subnetObject.optString("subnet-size")
                                subnetUsed = subnetObject.optString("usedCount")
                                subnetUsage = subnetObject.optString("usedPercentage")
                                subnetusageInt = 0
                                // Floors the percentage, so "42.7" gives usageInt 42 and the text
                                // "42%". An empty value leaves the text empty and usageInt at 0,
                                // and a non-numeric value throws into the catch in
                                // onTaskCompleted.
                                if (subnetUsage.isNotEmpty()) {
                                    val dd = subnetUsage.toFloat().toDouble()
                                    val c = Math.ceil(dd)
                                    val f = Math.floor(dd)
                                    val floor = f.toFloat().toInt()
                                    subnetUsage = floor.toString() + "%"
                                    subnetusageInt = floor
                                }
                                subnetAvailable = subnetObject.optString("availableCount")
                                subnetScannedTime = subnetObject.optString("last-scan-time")
                                subnetID = subnetObject.optString("subnet-address")
                            } else if (fragmentTitle.equals("Subnets")
                                && swaptoV6
                            ) {
                                // Parses IPv6 rows, which use different keys from the IPv4 rows
                                // above.
                                val subnetObject = rowsArray.optJSONObject(i)
                                val subnetname = subnetObject.optString("subnet-name")
                                val addressprefix = subnetObject.optString("addressprefix")
                                val preflen = subnetObject.optString("prefixlen")
                                // Prefers the subnet name over the address prefix. For example, an
                                // empty name, prefix "2001:db8::" and length "64" give
                                // "2001:db8::/64".
                                subnetTitle =
                                    if (subnetname.length > 0) subnetname + "/" + preflen else addressprefix + "/" + preflen
                                subnetSize = subnetObject.optString("totalCount")
                                subnetUsed = subnetObject.optString("usedCount")
                                // Uses usage as a whole number with a percent sign added. toInt
                                // throws on a fractional or empty value, which ends the loop with
                                // only the rows added so far and reports the error.
                                subnetUsage = subnetObject.optString("usage") + "%"
                                val usage = subnetObject.optString("usage")
                                val anInt = usage.toInt()
                                subnetusageInt = anInt
                                subnetAvailable = subnetObject.optString("availableCount")
                                subnetScannedTime = subnetObject.optString("last-scan-time")
                                subnetID = subnetObject.optString("subnetid")
                            } else if (fragmentTitle.equals(
                                    "Switches",
                                    ignoreCase = true
                                )
                            ) {
                                // Parses switch rows, which use hyphenated count keys and set no
                                // id.
                                val subnetObject = rowsArray.optJSONObject(i)
                                subnetTitle = subnetObject.optString("switch-name")
                                subnetSize = subnetObject.optString("total-count")
                                subnetUsed = subnetObject.optString("used-count")
                                subnetUsage = subnetObject.optString("usedPercentage")
                                subnetusageInt = 0
                                // Floors the percentage the same way as the IPv4 subnet rows.
                                if (subnetUsage.isNotEmpty()) {
                                    val d = subnetUsage.toFloat().toDouble()
                                    val c = Math.ceil(d)
                                    val f = Math.floor(d)
                                    val floor = f.toFloat().toInt()
                                    subnetUsage = floor.toString() + "%"
                                    subnetusageInt = floor
                                }
                                subnetAvailable = subnetObject.optString("available-count")
                                subnetScannedTime = subnetObject.optString("last-scan-time")
                            }
                            val subnetModel = SubnetModel()
                            subnetModel.title = (subnetTitle)
                            subnetModel.subnetSize = (subnetSize)
                            // Builds the usage text; for example, used "10" and size "254" give
                            // "(10 out of 254 IPs)". Titles other than Subnets say ports instead.
                            val subnetUsedInStrFormat: String =
                                if (fragmentTitle.equals("Subnets", ignoreCase = true)) {
                                    "($subnetUsed out of $subnetSize IPs)"
                                } else {
                                    "($subnetUsed out of $subnetSize ports)"
                                }
                            subnetModel.subnetUsed = (subnetUsedInStrFormat)
                            subnetModel.subnetAvailable = (subnetAvailable)
                            subnetModel.usageInt = (subnetusageInt)
                            subnetModel.subnetUsage = (subnetUsage)
                            subnetModel.subnetLastScanned = (subnetScannedTime)
                            subnetModel.subnetId = (subnetID)
                            // Appends to the full list only; searchSubnetData stays as it was
                            // until the next search.
                            allSubnetData.add(subnetModel)
                            i++
                        }

                        // Tells bindings to read getSubnetData only after the whole array is
                        // parsed.
                        notifyPropertyChanged(BR.subnetData)
                        changeLoadingvisibility(isloading = false, errorOccured = false)
                    } else {
                        exceptionfromError.value = "No Data Available"
                        changeLoadingvisibility(isloading = false, errorOccured = true)
                    }
                } else {
                    exceptionfromError.value = "No Data Available"
                    changeLoadingvisibility(isloading = false, errorOccured = true)
                }
            }


        }
    }

    /**
     * Sets only the summary visibility, leaving the loading, empty and recycler states unchanged.
     */
    fun changeLoadingvisibility(dashviewvisibility: Boolean){
        summaryVisibilty = dashviewvisibility
        notifyPropertyChanged(BR.summaryVisibilty)
    }

    @Bindable
    fun getSummaryVisibilty(): Boolean {
        return summaryVisibilty
    }

    @Bindable
    fun getRecyclerVisibility(): Boolean {
        return recyclerVisibility
    }

    /**
     * Backing fields for the two bindable getters above. The recycler starts visible and the
     * summary hidden, and bindings see changes only through the notifyPropertyChanged calls.
     */
    private var summaryVisibilty = false
    private var recyclerVisibility = true

    /**
     * Ends loading on a transport failure and shows its message, whatever step was in flight;
     * requesttrack keeps its value.
     */
    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.value = exception.message
        changeLoadingvisibility(isloading = false, errorOccured = true)
    }

    /**
     * Starts a screen and leaves search mode. The exact title "Subnets" requests the subnet
     * summary, and any other title, null included, requests the switch summary.
     */
    fun setUp(fragmentTitle: String?){
        this.fragmentTitle = fragmentTitle
        isSearch=false
        if (fragmentTitle.equals(
                "Subnets"
            )
        ) {

            // Marks the summary step, so an error response still leads on to the list request.
            requesttrack = 1
            val subnetsummaryrequest = Util.subnetSummary
            if (subnetsummaryrequest != null) {
                CommonAsyncTask.getApiresponse(subnetsummaryrequest, this)
            }
        } else {

            requesttrack = 1
            val switchsummaryrequest = Util.switchSummary
            if (switchsummaryrequest != null) {
                CommonAsyncTask.getApiresponse(switchsummaryrequest, this)
            }
        }
        // Shows the loading state once the request is handed off; the result arrives through
        // onTaskCompleted or onErrorResponse.
        changeLoadingvisibility(isloading = true, errorOccured = false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadAPIRequest(currentFragment: String?) {
        changeLoadingvisibility(isloading = true, errorOccured = false)
        if (fragmentTitle != null) {
            when (fragmentTitle) {
                "Subnets" -> {
                    val subnetsRequest: String? = Util.getSubnetsRequest(swaptoV6)
                    if (subnetsRequest != null) {
                        CommonAsyncTask.getApiresponse(subnetsRequest, this)
                    }
                }
                else -> {
                    val switchesRequest: String? = Util.getOPUtilsRequest(fragmentTitle!!)
                    if (switchesRequest != null) {
                        CommonAsyncTask.getApiresponse(switchesRequest, this)
                    }
                }
            }
        }
    }

    /**
     * Sets all screen states at once, with errorOccured taking precedence over isloading.
     */
    fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {

        // On error, shows the empty view. Recycler and summary take the value of isloading, and
        // every caller here passes false, so both are hidden.
        if (errorOccured) {
            loadingVisibility.value = isloading
            emptyVisibility.value = errorOccured
            recyclerVisibility = isloading
            summaryVisibilty = isloading
            notifyPropertyChanged(BR.recyclerVisibility)
            notifyPropertyChanged(BR.summaryVisibilty)

        } else if (isloading) {
            loadingVisibility.value = isloading
            emptyVisibility.value = errorOccured
            recyclerVisibility = errorOccured
            summaryVisibilty = errorOccured
            notifyPropertyChanged(BR.recyclerVisibility)
            notifyPropertyChanged(BR.summaryVisibilty)

        }else{
            loadingVisibility.value = isloading
            emptyVisibility.value = errorOccured
            recyclerVisibility = !isloading
            if(fragmentTitle.equals("Subnets")) {
                if (swaptoV6) {
                    summaryVisibilty = false
                    notifyPropertyChanged(BR.summaryVisibilty)
                } else {
                    summaryVisibilty = showSummary
                    notifyPropertyChanged(BR.summaryVisibilty)
                }
            }else {
                summaryVisibilty = showSummary
                notifyPropertyChanged(BR.summaryVisibilty)
            }
                    notifyPropertyChanged(BR.recyclerVisibility)

        }
    }


    /**
     * Clears only the full list; searchSubnetData and the bindings are left as they are.
     */
    fun tearDown() {
            allSubnetData.clear()
    }


    /**
     * Switches the bound list between filtered and full. On leaving search with rows loaded, the
     * normal finished layout returns.
     */
    fun setIsSearch(isSearch: Boolean){
        if(!swaptoV6) {
            showSummary = true
        }
                this.isSearch = isSearch
                notifyPropertyChanged(BR.subnetData)
                if (!isSearch && allSubnetData.isNotEmpty()) {
                        changeLoadingvisibility(isloading = false, errorOccured = false)
                }
    }

    fun searchSubnets(text: String) {
                if (!swaptoV6) {
                        showSummary = false
                }
                isSearch = true
        val filteredSubnets: MutableList<SubnetModel> = ArrayList()
        for (subnetData in allSubnetData) {
                var filtered: Boolean = subnetData.title?.uppercase(Locale.getDefault())?.contains(text.uppercase(Locale.getDefault())) == true
            if (filtered) {
                    filteredSubnets.add(subnetData)
            }
        }
        searchSubnetData = filteredSubnets
        // Refreshes every bindable property, including the list, which now points at
        // searchSubnetData.
        notifyChange()
        // With no match, shows the empty view and message while the full list stays intact for
        // leaving search.
        if (searchSubnetData.size==0) {
                exceptionfromError.value = "No Data Available"
                changeLoadingvisibility(isloading = false, errorOccured = true)
        }else{
                changeLoadingvisibility(isloading = false, errorOccured = false)
        }
    }


    companion object{
        /**
         * Shared by all instances rather than held per screen. It selects IPv6 subnet requests and
         * row parsing, and hides the Subnets summary once loading ends.
         */
        var swaptoV6: Boolean =false
    }

}
