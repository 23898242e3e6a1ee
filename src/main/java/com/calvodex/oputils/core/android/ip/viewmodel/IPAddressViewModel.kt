/*
 * Loads a paged list of IPv4 or IPv6 addresses from a server and feeds it to one IPAddressAdapter,
 * exposing loading, empty, lazy-loading and error state through LiveData and a bindable
 * recyclerVisibility. setUp builds a URL for the current pageNumber and sends it through
 * CommonAsyncTask with this object as the callback. onTaskCompleted parses the JSON, and
 * populateData turns each row into an IPModel, while every failure goes through
 * checkIfLazyLoading. Page 1 drives the full-screen loading and empty views, and later pages drive
 * only the lazy-loading indicator. The shared swaptoV6 flag picks both the URL builder and the
 * JSON keys, so it should stay the same between a request and its response.
 */
package com.calvodex.oputils.core.android.ip.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import com.calvodex.oputils.core.android.ip.adapter.IPAddressAdapter
import com.calvodex.oputils.core.android.ip.model.IPModel
import com.calvodex.oputils.core.android.utilities.Util
import org.json.JSONArray
import org.json.JSONObject

class IPAddressViewModel : BaseObservable(), APIResultCallback {
    private val adapter: IPAddressAdapter = IPAddressAdapter()
    /**
     * Chooses which list getIpData returns. It is set by setIsSearch and searchIPs, not by the
     * isSearch argument of setUp, which only goes into the URL.
     */
    private var isSearch = false


    var loadingVisibility = MutableLiveData<Boolean?>()
    var emptyVisibility = MutableLiveData<Boolean?>()

    var lazyLoadingVisibility: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    var exceptionfromError: MutableLiveData<String?> = MutableLiveData<String?>()

    @get:Bindable
    var recyclerVisibility: Boolean = false
        private set

    /**
     * Page 1 means a first load with the full-screen loading view, and any higher page is a lazy
     * load. A failed lazy load steps this back by one.
     */
    var pageNumber: Int = 1

    private val ipDataList: MutableList<IPModel> = ArrayList()
    /**
     * Set from the response's "total" field, which is read as a string and parsed, so "12" gives
     * 12.
     */
    var totalPagesObserver = MutableLiveData<Int?>()
    /**
     * Becomes true for any response that parses as JSON, including one that carries an error
     * object.
     */
    var responseReceived = MutableLiveData<Boolean>()
    private var searchIpData: MutableList<IPModel> = ArrayList()


    fun getAdapter(): IPAddressAdapter {
        return adapter
    }

    fun getIpData(): MutableList<IPModel> {
        return if (this.isSearch) this.searchIpData else this.ipDataList
    }

    fun setUp(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {

        loadAPIRequest(isSearch, searchFilterString, filterSeverity)
    }

    /**
     * The request runs asynchronously and answers through onTaskCompleted or onErrorResponse. If
     * the URL builder returns null, nothing is sent and the indicator switched on here stays on.
     */
    private fun loadAPIRequest(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {
        if (this.pageNumber == 1) {
            changeLoadingvisibility(true, false)
        } else {
            setLazyLoading(true)
        }
        if (swaptoV6) {
            val urlString: String? = Util.getIPv6ListUrl(isSearch, searchFilterString, filterSeverity, pageNumber)
            if (urlString != null) {
                CommonAsyncTask.getApiresponse(urlString, this)
            }
        } else {
            val urlString: String? = Util.getIPsListUrl(isSearch, searchFilterString, filterSeverity, pageNumber)
            if (urlString != null) {
                CommonAsyncTask.getApiresponse(urlString, this)
            }
        }
        adapter.isIPv6 = swaptoV6
    }

    /**
     * An empty body and a parse failure are both errors. Exceptions thrown inside populateData,
     * such as a non-numeric "total", land in the same catch, and a missing message becomes "No
     * Data Available".
     */
    override fun onTaskCompleted(output: String) {
        if (output.length > 0) {
            try {
                val resArray = JSONObject(output)
                populateData(resArray)
            } catch (e: Exception) {
                val exceptionMessage =
                    if (e.message == null) "No Data Available" else e.message
                checkIfLazyLoading(exceptionMessage)
            }
        } else {
            checkIfLazyLoading("UnKnown error")
        }
    }

    override fun onErrorResponse(exception: Exception) {
        val errorMessage: String? =
            if (exception.message == null) "No Data Available" else exception.message
        checkIfLazyLoading(errorMessage)
    }

    /**
     * On page 1, this publishes the message and shows the empty view. On a later page, it only
     * steps pageNumber back and hides the lazy-loading indicator, so rows already shown stay on
     * screen.
     */
    private fun checkIfLazyLoading(exceptionMessage: String?) {
        if (this.pageNumber == 1) {
            exceptionfromError.value = exceptionMessage
            changeLoadingvisibility(false, true)
        } else {
            this.pageNumber--
            setLazyLoading(false)
        }
    }

    private fun populateData(object1: JSONObject?) {
        responseReceived.value = true
        if (object1 != null) {
            // An "error" key means failure even if rows are present. optString gives an empty
            // string for a missing message, so the fallback text appears only when "error" is not
            // an object.
            if (object1.has("error")) {
                val optJSONObject: JSONObject? = object1.optJSONObject("error")
                checkIfLazyLoading(optJSONObject?.optString("message") ?: "No Data Available")
            } else {
                if (object1.has("total")) {
                    totalPagesObserver.value = object1.optString("total").toInt()
                }
                val array: JSONArray? = object1.optJSONArray("rows")
                if (array != null) {
                    if (array.length() > 0) {
                        // Clearing here means ipDataList holds only this page's rows. An empty or
                        // missing "rows" array leaves the previous data untouched.
                        teardown()
                        var ipAddress: String
                        var status: String
                        var dnsName: String
                        var macAddress: String
                        var scanStatusInt: Int
                        var loopCount: Int = 0
                        val loopStopCount: Int = array.length()
                        while ((loopCount < loopStopCount)) {
                            val jsonObject: JSONObject? = array.optJSONObject(loopCount)
                            // A missing key yields an empty string, or 0 for the status number.
                            if (swaptoV6) {
                                ipAddress = jsonObject!!.optString("ipv6-address")
                                scanStatusInt = jsonObject.optInt("status-int")
                            } else {
                                ipAddress = jsonObject!!.optString("ip-address")
                                scanStatusInt = jsonObject.optInt("scan-status-int")
                            }
                            status = jsonObject.optString("status")
                            dnsName = jsonObject.optString("ip-to-dns")
                            macAddress = jsonObject.optString("mac-address")
                            ipDataList.add(
                                IPModel(
                                    ipAddress,
                                    macAddress,
                                    status,
                                    dnsName,
                                    scanStatusInt
                                )
                            )
                            loopCount++
                        }
                        adapter.pageNumber = this.pageNumber
                        adapter.updateData(ipDataList)
                        if (this.pageNumber == 1) {
                            changeLoadingvisibility(false, false)
                        } else {
                            setLazyLoading(false)
                        }
                    } else {
                        checkIfLazyLoading("No Data Available")
                    }
                } else {
                    checkIfLazyLoading("No Data Available")
                }
            }
        }
    }

    fun teardown() {
        ipDataList.clear()
    }

    private fun setLazyLoading(lazyLoading: Boolean) {
        lazyLoadingVisibility.value = lazyLoading
    }


    /**
     * Only three combinations are used. (true, false) shows loading and hides the empty view and
     * list. (false, true) shows only the empty view. (false, false) shows only the list.
     * recyclerVisibility is a plain field, so each branch notifies bindings itself.
     */
    private fun changeLoadingvisibility(loadingVisiblity: Boolean, isEmptyVisible: Boolean) {
        if (isEmptyVisible) {
            loadingVisibility.value = loadingVisiblity
            emptyVisibility.value = isEmptyVisible
            recyclerVisibility = loadingVisiblity
            notifyPropertyChanged(BR.recyclerVisibility)
        } else {
            if (loadingVisiblity) {
                loadingVisibility.value = loadingVisiblity
                emptyVisibility.value = isEmptyVisible
                recyclerVisibility = isEmptyVisible
                notifyPropertyChanged(BR.recyclerVisibility)
            } else {
                loadingVisibility.value = java.lang.Boolean.FALSE
                emptyVisibility.value = java.lang.Boolean.FALSE
                recyclerVisibility = java.lang.Boolean.TRUE
                notifyPropertyChanged(BR.recyclerVisibility)
            }
        }
    }


    fun setIsSearch(isSearch: Boolean) {
        this.isSearch = isSearch
        adapter.isIPv6Search = this.isSearch
        adapter.updateIPv6DataAfterSearch()
    }

    /**
     * Filters the adapter's ipv6SearchData rather than ipDataList, and the match is
     * case-insensitive, so "fe80" matches "FE80::1". notifyChange refreshes every binding on this
     * object.
     */
    fun searchIPs(text: String) {
        this.isSearch = true
        // Case-insensitive match on the IP address
        searchIpData = adapter.ipv6SearchData.filter { data ->
            data.ipaddress.uppercase()
                .contains(text.uppercase())
        }.toMutableList()

        adapter.isIPv6Search = true
        notifyChange()
    }

    /**
     * Shared by every instance, so changing it affects the next request and parse of each of them.
     */
    companion object {
        var swaptoV6: Boolean = false
    }
}
