/*
 * Requests a page of port data from a URL built by Util, and CommonAsyncTask reports back through
 * onTaskCompleted or onErrorResponse. The JSON rows are turned into PortModel entries and handed
 * to PortsAdapter. The view model then drives the loading, empty and lazy-loading LiveData and the
 * bindable recycler visibility. pageNumber is shared state across these steps: page 1 uses the
 * full-screen loading and empty states, while later pages use only the lazy-loading indicator.
 * When a later page fails, pageNumber is stepped back by one. There are two request paths: the
 * general ports list, and the ports of a single switch chosen through navigation args.
 */
package com.calvodex.oputils.core.android.ports

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import com.calvodex.oputils.core.android.switches.SwitchToPortsFragmentArgs
import com.calvodex.oputils.core.android.utilities.Util
import org.json.JSONObject

class PortViewModel : BaseObservable(), APIResultCallback {

    /**
     * Holds a View visibility constant; the setter notifies the binding layer so the list view
     * updates.
     */
    @get:Bindable
    var recyclerVisibility: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.recyclerVisibility)
        }

    /**
     * These are written with setValue, which LiveData requires to happen on the main thread, so
     * the task callbacks must arrive there.
     */
    var loadingVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var emptyVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var lazyLoadingVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var exceptionfromError: MutableLiveData<String> = MutableLiveData<String>()
    var totalPagesObserver: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * One-based page being requested. 1 selects the full-screen states and higher values the lazy
     * spinner; it is read here but only changed on a failed later page.
     */
    var pageNumber = 1

    val portData: MutableList<PortModel> = ArrayList()
    val adapter: PortsAdapter

    init {
        adapter = PortsAdapter()
    }

    /**
     * Loads the general ports list, optionally filtered by search text and severity.
     */
    fun setUp(isSearch : Boolean, searchFilterString: String, filterSeverity: String){
        loadAPIRequest(isSearch,searchFilterString,filterSeverity)
    }

    private fun loadAPIRequest(isSearch: Boolean, searchFilterString: String, filterSeverity: String) {
        if(pageNumber == 1)
            changeLoadingvisibility(true, false)
        else
            setLazyLoading(true)
        // A null URL means no request is sent and no callback follows.
        val url : String? = Util.getPortsListUrl(isSearch, searchFilterString, filterSeverity, pageNumber)
        url?.let { CommonAsyncTask.getApiresponse(it, this) }
    }

    fun setUp(
        isSearch: Boolean,
        searchFilterString: String,
        filterSeverity: String,
        args: SwitchToPortsFragmentArgs)
    {
        loadAPIRequest(isSearch,searchFilterString,filterSeverity,args)
    }


    /**
     * Requests the ports of the switch whose id came in the navigation args, filtered by severity.
     */
    private fun loadAPIRequest(isSearch: Boolean, searchFilterString: String, filterSeverity: String, args : SwitchToPortsFragmentArgs) {
        if(pageNumber == 1)
            changeLoadingvisibility(true, false)
        else
            setLazyLoading(true)
        val url : String? = Util.getPortDetailsRequest(args.id,"", filterSeverity)
        url?.let { CommonAsyncTask.getApiresponse(it, this) }
    }

    /**
     * An empty body counts as an error. Any exception while parsing or populating, such as a
     * non-numeric total, is routed to the failure path with its message.
     */
    override fun onTaskCompleted(output: String) {
        if (output.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(output)
                populateData(jsonObject)
            } catch (e: Exception) {
                checkIfLazyLoading(e.message ?: "No Data Available")
            }
        }else{
            checkIfLazyLoading("UnKnown error")
        }
    }

    /**
     * Handled like any other failed response, through checkIfLazyLoading.
     */
    override fun onErrorResponse(exception: Exception) {
        checkIfLazyLoading(exception.message ?: "UnKnown error")
    }

    /**
     * A failure on page 1 publishes the message and shows the empty state. A failure on a later
     * page, for example page 3, rolls pageNumber back to 2 and just hides the lazy spinner.
     */
    private fun checkIfLazyLoading(errorMessage : String) {
        if (pageNumber == 1) {

            exceptionfromError.value = errorMessage
            changeLoadingvisibility(false, true)
        }else{
            pageNumber -= 1
            setLazyLoading(false)
        }
    }

    private fun populateData(response: JSONObject) {
        // An error object takes priority over any rows; its message, or the fallback when it is
        // missing, goes through the same failure path.
        if (response.has("error")) {
            val errorobject: JSONObject? = response.optJSONObject("error")
            val errorMessage = errorobject?.optString("message")
            checkIfLazyLoading(errorMessage ?: "No Data Available")
        } else {

            if (response.has("total")) {
                    val total = response.optString("total")
                    // total arrives as a string, so "12" is published to observers as 12.
                    totalPagesObserver.value = total.toInt()
                }

            // Rows are read from "rows" when that key exists, otherwise from "result"; if neither
            // yields an array, the no-data path runs.
            val dataArray = if (response.has("rows")) response.optJSONArray("rows")
            else response.optJSONArray("result")
            if (dataArray != null) {
                // The list is cleared before each page is parsed, so portData holds only this
                // response's rows when it is passed to the adapter.
                tearDown()
                if (dataArray.length() > 0) {
                    val length = dataArray.length()
                    for (i in 0 until length) {
                        val object1 = dataArray.optJSONObject(i)

                        // Missing keys give empty strings, and 0 for the int, which the item view
                        // model shows as " - ".
                        val switch_IP = object1.optString("switch-name")
                        val ifIndex = object1.optString("connected-port-ifindex")
                        val portNumber = object1.optString("connected-switch-port")
                        val status = object1.optString("scan-status")
                        val statusInt = object1.optInt("scan-status-int")
                        val ifSpeed = object1.optString("connected-port-speed")
                        val ifName = object1.optString("connected-port-ifname")

                        val portdetails = PortModel(ifIndex, portNumber, ifSpeed, ifName, status, statusInt, switch_IP)
                        portData.add(portdetails)
                    }
                    // The adapter receives the page number before the data.
                    adapter.pageNumber = pageNumber
                    adapter.updateData(portData)
                    // The indicators are cleared only after a non-empty page; an empty array goes
                    // to the no-data failure path instead.
                    if (pageNumber == 1)
                        changeLoadingvisibility(false,false)
                    else
                        setLazyLoading(false)
                }
                else{
                    checkIfLazyLoading("No Data Available")
                }
            }
            else {
                checkIfLazyLoading("No Data Available")
            }
        }
    }

    fun tearDown() {
        portData.clear()
    }

    private fun setLazyLoading(isloading : Boolean){
        lazyLoadingVisibility.value = isloading
    }

    /**
     * errorOccured wins over isloading, so (true, true) still shows the empty state, while (false,
     * false) reveals the list.
     */
    private fun changeLoadingvisibility(isloading : Boolean, errorOccured : Boolean){
        if (errorOccured){
            loadingVisibility.value = false
            emptyVisibility.value = true
            recyclerVisibility = View.GONE
            notifyPropertyChanged(BR.recyclerVisibility)
        }
        else if(isloading){
            loadingVisibility.value = true
            emptyVisibility.value = false
            recyclerVisibility = View.GONE
            notifyPropertyChanged(BR.recyclerVisibility)
        }
        else{
            loadingVisibility.value = false
            emptyVisibility.value = false
            recyclerVisibility = View.VISIBLE
            notifyPropertyChanged(BR.recyclerVisibility)
        }
    }

}
