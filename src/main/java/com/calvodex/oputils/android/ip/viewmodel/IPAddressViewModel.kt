/*
 * Loads a paged list of IPv4 or IPv6 addresses from a web API, fills an IPAddressAdapter with it,
 * and publishes loading, lazy-loading, empty and error state through LiveData for the screen to
 * observe. setUp builds a request URL for the current pageNumber and starts the request with this
 * object as the callback. onTaskCompleted or onErrorResponse then either parses the JSON rows into
 * IPModel entries or sends the failure through checkIfLazyLoading. The shared companion flag
 * swaptoV6 chooses both the URL builder and the JSON keys that are read, so it has to stay the
 * same between a request and its response. Search filtering works on a separate list, and
 * getIpData returns whichever list isSearch selects.
 */
package com.calvodex.oputils.android.ip.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.ip.adapter.IPAddressAdapter
import com.calvodex.oputils.android.ip.model.IPModel
import com.calvodex.oputils.android.utilities.Util
import org.json.JSONArray
import org.json.JSONObject

class IPAddressViewModel : BaseObservable(), APIResultCallback {
    /**
     * Selects searchIpData over allIpData in getIpData. The isSearch parameters of setUp and
     * loadAPIRequest have the same name as this field but do not change it.
     */
    private var isSearch = false

    @get:Bindable
    var recyclerVisibility: Boolean = false
        private set

    val adapter = IPAddressAdapter()

    /**
     * Holds only the rows of the latest non-empty page, because populateData clears it before
     * adding that page's rows.
     */
    private val allIpData: MutableList<IPModel> = ArrayList()
    /**
     * searchIPs replaces this list as a whole; nothing appends to it.
     */
    private var searchIpData: MutableList<IPModel> = ArrayList()

    lateinit var loadingVisibility: MutableLiveData<Boolean>
    lateinit var emptyVisibility: MutableLiveData<Boolean>
    lateinit var lazyLoadingVisibility: MutableLiveData<Boolean>
    lateinit var exceptionfromError: MutableLiveData<String>
    lateinit var totalPagesObserver: MutableLiveData<Int>
    lateinit var responseReceived: MutableLiveData<Boolean>
    /**
     * Page index sent in the URL, starting at 1. Page 1 drives the full-screen loading and empty
     * views; any higher page drives only the lazy-loading indicator. Nothing here raises it, and a
     * failed later page lowers it by one.
     */
    var pageNumber: Int = 1

    fun getIpData(): List<IPModel> {
        return if (isSearch) searchIpData else allIpData
    }

    /**
     * All six LiveData start unset, so observers see no value until the first request changes
     * state.
     */
    init {
        loadingVisibility = MutableLiveData()
        loadingVisibility.value
        emptyVisibility = MutableLiveData()
        emptyVisibility.value
        lazyLoadingVisibility = MutableLiveData()
        lazyLoadingVisibility.value
        exceptionfromError = MutableLiveData()
        exceptionfromError.value
        totalPagesObserver = MutableLiveData()
        totalPagesObserver.value
        responseReceived = MutableLiveData()
        responseReceived.value
    }

    /**
     * The caller sets pageNumber first. For example, with pageNumber 3 only the lazy-loading
     * indicator appears, and the rows of page 3 then replace the rows held in allIpData.
     */
    fun setUp(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {
        loadAPIRequest(isSearch, searchFilterString, filterSeverity)
    }

    private fun loadAPIRequest(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {
        if (pageNumber == 1) {
            changeLoadingvisibility(true, false)
        } else {
            setLazyLoading(true)
        }
        // swaptoV6 chooses which URL builder runs, and populateData later reads JSON keys that
        // match the same choice.
        if (swaptoV6) {
            val url: String? = Util.getIPv6ListUrl(isSearch, searchFilterString, filterSeverity, pageNumber)
            if (url != null) {
                CommonAsyncTask.getApiresponse(url, this)
            }
            } else {
            val url: String? = Util.getIPsListUrl(isSearch, searchFilterString, filterSeverity, pageNumber)
            if (url != null) {
                CommonAsyncTask.getApiresponse(url, this)
            }
            }
            // The adapter is told the address family even when no URL was built.
            adapter.setIPv6(swaptoV6)
        }

        override fun onTaskCompleted(output: String) {
            // An empty body counts as a failure. A body that is not valid JSON throws in the
            // JSONObject constructor, and its exception message is reported.
            if (output.length > 0) {
                try {
                    populateData(JSONObject(output))
                } catch (e: Exception) {
                    checkIfLazyLoading(e.message ?: "No Data Available")
                }
            } else {
                checkIfLazyLoading("UnKnown error")
            }
        }

        override fun onErrorResponse(exception: Exception) {
            checkIfLazyLoading(exception.message ?: "No Data Available")
        }

        /**
         * Decides how a failure is shown. On page 1 the error text is published and the empty view
         * replaces the list. On a later page, say page 4, pageNumber goes back to 3 and the rows
         * already shown stay.
         */
        private fun checkIfLazyLoading(errorMessage: String) {
            if (pageNumber == 1) {
                exceptionfromError.value = errorMessage
                changeLoadingvisibility(false, true)
            } else {
                pageNumber -= 1
                setLazyLoading(false)
            }
        }

        private fun populateData(response: JSONObject?) {
            // Set before any checks, so observers learn that a response arrived even when it
            // carries an error.
            responseReceived.setValue(true)
            if (response == null) return
            // If the error object has no message, optString gives an empty string. The fallback
            // text is used only when error is not a JSON object.
            if (response.has("error")) {
                val errorObject = response.optJSONObject("error")
                checkIfLazyLoading(errorObject?.optString("message") ?: "No Data Available")
            } else {
                // total is parsed with toInt, so a value that is not a number throws
                // NumberFormatException. onTaskCompleted catches it and reports it like a parse
                // failure.
                if (response.has("total")) {
                    totalPagesObserver.setValue(
                        response.optString("total").toInt()
                    )
                }
                val rowArray: JSONArray? = response.optJSONArray("rows")
                if (rowArray != null) {
                    // An empty or missing rows array is treated as a failure, so the previous
                    // page's rows stay in place.
                    if (rowArray!!.length() > 0) {
                        // Clearing before the loop means allIpData holds only this page, which
                        // then goes to the adapter together with pageNumber.
                        teardown()
                        for (i in 0 until rowArray!!.length()) {
                            val dataObj: JSONObject? = rowArray!!.optJSONObject(i)
                            var ipVal: String = ""
                            var statusInt = 0
                            // IPv6 rows keep the address under ipv6-address and the status under
                            // status-int. IPv4 rows use ip-address and scan-status-int.
                            if (swaptoV6) {
                                ipVal = dataObj!!.optString("ipv6-address")
                                statusInt = dataObj.optInt("status-int")
                            } else {
                                ipVal = dataObj!!.optString("ip-address")
                                statusInt = dataObj.optInt("scan-status-int")
                            }
                            val status: String = dataObj.optString("status")
                            val dns: String = dataObj.optString("ip-to-dns")
                            val mac: String = dataObj.optString("mac-address")
                            val ipmodel = IPModel(ipVal, mac, status, dns, statusInt)
                            allIpData.add(ipmodel)
                        }
                        adapter.setPageNumber(pageNumber)
                        adapter.updateData(allIpData)
                        if (pageNumber == 1) {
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

        /**
         * Public, so callers can empty the page list; populateData also calls it before each
         * non-empty page.
         */
        fun teardown() {
            allIpData.clear()
        }

        private fun setLazyLoading(isloading: Boolean) {
            lazyLoadingVisibility.setValue(isloading)
        }

        // 35 is the binding id notified after recyclerVisibility changes
        private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
            // There are three outcomes. With errorOccured, the loader and the list hide and the
            // empty view shows. While loading, only the loader shows. Otherwise only the list
            // shows: for example, (false, false) sets loading to false, empty to false and
            // recyclerVisibility to true.
            if (errorOccured) {
                loadingVisibility.setValue(isloading)
                emptyVisibility.setValue(errorOccured)
                recyclerVisibility = isloading
                notifyPropertyChanged(35)
            } else if (isloading) {
                loadingVisibility.setValue(isloading)
                emptyVisibility.setValue(errorOccured)
                recyclerVisibility = errorOccured
                notifyPropertyChanged(35)
            } else {
                loadingVisibility.setValue(isloading)
                emptyVisibility.setValue(errorOccured)
                recyclerVisibility = !isloading
                notifyPropertyChanged(35)
            }
        }

        /**
         * Only changes which list getIpData returns and the adapter's search mode; nothing is
         * filtered again.
         */
        fun setIsSearch(isSearch: Boolean) {
            this.isSearch = isSearch
            adapter.setIPv6Search(isSearch)
            adapter.updateIPv6DataAfterSearch()
        }

        /**
         * Matches by substring on the address alone, ignoring case: the query fe80 matches FE80::1
         * once both are upper-cased. It filters the adapter's search source list, not allIpData,
         * and notifyChange refreshes every bound property.
         */
        fun searchIPs(text: String) {
            isSearch = true
            val allData: List<IPModel> = adapter.getIpv6SearchData()
            val searchList = ArrayList<IPModel>()
            for (data in allData) {
                val ipAddress: String = data.ipaddress.toUpperCase()
                val query: String = text.toUpperCase()
                if (ipAddress.contains(query)) {
                    searchList.add(data)
                }
            }
            searchIpData = searchList
            adapter.setIPv6Search(true)
            notifyChange()
        }

        companion object {
            /**
             * Shared by every instance, so changing it affects the next request and parse of any
             * IPAddressViewModel. populateData reads it when the response arrives, not when the
             * request was made.
             */
            var swaptoV6 = false
        }

}
