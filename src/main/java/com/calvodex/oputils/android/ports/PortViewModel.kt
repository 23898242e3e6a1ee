/*
 * Fetches ports from the API page by page and turns each JSON row into a PortModel for the
 * PortsAdapter. A setUp call builds a URL through Util and starts CommonAsyncTask with this object
 * as the callback, and onTaskCompleted or onErrorResponse then runs populateData or the error
 * path. pageNumber is shared state: page 1 switches the full-screen loading, empty and recycler
 * views, while later pages only toggle lazyLoadingVisibility.
 */
package com.calvodex.oputils.android.ports

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.switches.SwitchToPortsFragmentArgs
import com.calvodex.oputils.android.utilities.Util
import org.json.JSONArray
import org.json.JSONObject

class PortViewModel : BaseObservable(), APIResultCallback {

    var loadingVisibility: MutableLiveData<Boolean>
    var emptyVisibility: MutableLiveData<Boolean>
    var lazyLoadingVisibility: MutableLiveData<Boolean>
    var exceptionfromError: MutableLiveData<String>
    var totalPagesObserver: MutableLiveData<Int>
    var recyclerVisibility = 0
        @Bindable get() = field
        set(recyclerVisibility) {
            field = recyclerVisibility
            notifyPropertyChanged(35)
        }
    /**
     * Page to request. It starts at 1, and the only change made here is lowering it after a failed
     * page beyond the first.
     */
    var pageNumber = 1
    val portData = mutableListOf<PortModel>()
    val adapter = PortsAdapter()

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
    }

    fun setUp(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {
        loadAPIRequest(isSearch, searchFilterString, filterSeverity)
    }

    private fun loadAPIRequest(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {
        // The first page covers the screen with the loading state, while later pages only show the
        // lazy loading indicator.
        if (pageNumber == 1) {
            changeLoadingvisibility(true, false)
        } else {
            setLazyLoading(true)
        }
        val url = Util.getPortsListUrl(isSearch, searchFilterString, filterSeverity, pageNumber)
        if (url != null) {
            CommonAsyncTask.getApiresponse(url, this)
        }
    }

    fun setUp(
        isSearch: Boolean,
        searchFilterString: String,
        filterSeverity: String,
        args: SwitchToPortsFragmentArgs
    ) {
        loadAPIRequest(isSearch, searchFilterString, filterSeverity, args)
    }


    private fun loadAPIRequest(
        isSearch: Boolean,
        searchFilterString: String,
        filterSeverity: String,
        args: SwitchToPortsFragmentArgs
    ) {
        if (pageNumber == 1) {
            changeLoadingvisibility(true, false)
        } else {
            setLazyLoading(true)
        }
        // This URL is built from the navigation argument id, an empty search string and
        // filterSeverity; pageNumber and searchFilterString are not passed.
        val url = Util.getPortDetailsRequest(args.id, "", filterSeverity)
        if (url != null) {
            CommonAsyncTask.getApiresponse(url, this)
        }
    }

    override fun onTaskCompleted(output: String) {
        // Empty output and unparsable JSON both go through checkIfLazyLoading, so a failed later
        // page rolls back instead of replacing the list with an error.
        if (output.isNotEmpty()) {
            try {
                val response = JSONObject(output)
                populateData(response)
            } catch (ex: Exception) {
                val msg = ex.message
                checkIfLazyLoading(msg ?: "No Data Available")
            }
        } else {
            checkIfLazyLoading("UnKnown error")
        }
    }

    override fun onErrorResponse(exception: Exception) {
        // For later pages the error only rolls the page back; on the first page the exception
        // message is shown in the empty state.
        if (pageNumber != 1) {
            checkIfLazyLoading(exception.message ?: "UnKnown error")
            return
        }
        exceptionfromError.value = exception.message
        changeLoadingvisibility(false, true)
    }

    private fun checkIfLazyLoading(errorMessage: String) {
        if (pageNumber == 1) {
            exceptionfromError.value = errorMessage
            changeLoadingvisibility(false, true)
        } else {
            // Lowers pageNumber by one and hides the lazy indicator, leaving portData and the list
            // as they were.
            pageNumber -= 1
            setLazyLoading(false)
        }
    }

    private fun populateData(response: JSONObject) {
        if (response.has("error")) {
            // optString gives an empty string for a missing message, so the default text is used
            // only when error is not a JSON object.
            val errorObject = response.optJSONObject("error")
            val message = errorObject?.optString("message")
            checkIfLazyLoading(message ?: "No Data Available")
        } else {
            if (response.has("total")) {
                // A non-numeric total throws NumberFormatException, which onTaskCompleted catches
                // and reports like any other parse error.
                totalPagesObserver.value = Integer.parseInt(response.optString("total"))
            }
            // Rows are read from rows when that key exists, else from result; if neither holds an
            // array, the response counts as empty.
            val jsonArray: JSONArray? = if (response.has("rows")) {
                response.optJSONArray("rows")
            } else {
                response.optJSONArray("result")
            }
            if (jsonArray != null) {
                // Clears before filling, so the adapter gets only this response's rows; an empty
                // array still clears portData but leaves the adapter unchanged.
                tearDown()
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        val obj: JSONObject = jsonArray.optJSONObject(i)
                        // Missing keys give empty strings and 0 through optString and optInt, so a
                        // row holding only switch-name sw1 and connected-port-ifindex 3 becomes
                        // PortModel("3", "", "", "", "", 0, "sw1").
                        val host_name = obj.optString("switch-name")
                        val port_number = obj.optString("connected-port-ifindex")
                        val description = obj.optString("connected-switch-port")
                        var severity = obj.optString("scan-status")
                        val severity_int = obj.optInt("scan-status-int")
                        val operational_status = obj.optString("connected-port-speed")
                        val ifName = obj.optString("connected-port-ifname")
                        // The positional arguments map ifindex to ifIndex, connected-switch-port
                        // to portNumber, speed to ifSpeed and switch-name to switch_IP.
                        val portNumberModel = PortModel(
                            port_number, description,
                            operational_status, ifName, severity, severity_int, host_name
                        )
                        portData.add(portNumberModel)
                    }
                    adapter.setPageNumber(pageNumber)
                    adapter.updateData(portData)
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

    fun tearDown() {
        portData.clear()
    }

    private fun setLazyLoading(isloading: Boolean) {
        lazyLoadingVisibility.value = isloading
    }

    private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
        // An error takes precedence over isloading: it hides loading and the recycler and shows
        // the empty view; with neither flag set, only the recycler is shown.
        if (errorOccured) {
            loadingVisibility.value = false
            emptyVisibility.value = true
            recyclerVisibility = View.GONE
            notifyPropertyChanged(35)
        } else if (isloading) {
            loadingVisibility.value = true
            emptyVisibility.value = false
            recyclerVisibility = View.GONE
            notifyPropertyChanged(35)
        } else {
            loadingVisibility.value = false
            emptyVisibility.value = false
            recyclerVisibility = View.VISIBLE
            notifyPropertyChanged(35)
        }
    }
}
