/*
 * Fetches alarm lists from one of two alert endpoints, turns the JSON rows into DataItem objects
 * and exposes them to data binding together with loading, empty and error state. setUp builds a
 * request URL and hands it to CommonAsyncTask with this object as the callback. onTaskCompleted or
 * onErrorResponse then drive populateData and changeLoadingvisibility. Page 0 selects the IPAM
 * endpoint and field names, and any other page selects the SPM ones. Searching copies matching
 * rows into a second list, and isSearch decides which list getAlarmData returns.
 */
package com.calvodex.oputils.android.alarms.viewModel

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.calvodex.oputils.BR
import com.calvodex.oputils.android.alarms.adapter.AlarmItemListAdapter
import com.calvodex.oputils.android.alarms.model.DataItem
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask

import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor's page is fixed for the object's life and picks the data source, both here and
 * in populateData.
 */
class AlarmsListViewModel(val page: Int, context: Context) : BaseObservable(), APIResultCallback {
    /**
     * When true, getAlarmData returns the filtered search list instead of the full loaded list.
     */
    var isSearch: Boolean = false
    /**
     * The setter notifies binding itself, so the extra notifyPropertyChanged calls in
     * changeLoadingvisibility only fire a second notification.
     */
    @get:Bindable
    var recyclerVisibility: Int = 0
    set(viewVisibility) {
        field = viewVisibility
        notifyPropertyChanged(BR.recyclerVisibility)
    }
    /**
     * Holds the last error or "No Data Available" text for an observer. It is set from failed
     * requests, error payloads, empty rows and empty searches.
     */
    var exceptionfromError = MutableLiveData<String>().apply { value }
    var loadingVisibility = MutableLiveData<Boolean>().apply { value }
    var emptyVisibility = MutableLiveData<Boolean>().apply { value }
    /**
     * Rebuilt on each searchAlarms call from alarmData and never filled directly from a response.
     */
    private var searchAlarmData: MutableList<DataItem> = ArrayList<DataItem>()
    /**
     * Subnet id appended as subnetId on page 0 when a specific spinner value is chosen. It keeps
     * its last value when setUp gets null.
     */
    var netIDforIPAM: String= ""
    private val alarmData = ArrayList<DataItem>()
    @get:Bindable
    val alarmAdapter: AlarmItemListAdapter = AlarmItemListAdapter(page,context)

    /**
     * Bound through BR.alarmData, so every change to isSearch or to either list must be followed
     * by that notification for the view to refresh.
     */
    @Bindable
    fun getAlarmData(): List<DataItem> {
        return if (isSearch)
            searchAlarmData
        else
            alarmData
    }

    /**
     * Leaves search mode, records the subnet id when one is given and starts a network load.
     * Results arrive asynchronously through the callback methods.
     */
    fun setUp(page: Int, severity: String, selectedSpinnerValue: String, set: String?) {
        isSearch = false
        if(set!=null){
            netIDforIPAM=set
        }
        loadAPIRequest(page,severity,selectedSpinnerValue)
    }

    /**
     * Shows the loading state first, then picks a base URL by the constructor page and adds
     * filters only when mpage equals that page. For example, page 0 with severity "critical" and a
     * specific spinner value gives the base plus "&severity=critical&subnetId=" followed by
     * netIDforIPAM.
     */
    private fun loadAPIRequest(mpage: Int, severity: String, selectedSpinnerValue: String) {
        changeLoadingvisibility(true, false)
        if (page == 0) {
            if(mpage==page){
                // Both filters present: "All" keeps only the severity filter, and any other value
                // adds the subnet filter as well.
                if(severity.isNullOrEmpty()==false && selectedSpinnerValue.isNullOrEmpty()==false){
                    var URl = Util.INSTANCE.getAllIPAMAlerts()
                    if(selectedSpinnerValue=="All") {
                        URl = "$URl&severity=$severity"
                    }else{
                        URl = "$URl&severity=$severity&subnetId=$netIDforIPAM"
                    }
                    if (URl != null) {
                        CommonAsyncTask.getApiresponse(URl, this)
                    }
                }else if(selectedSpinnerValue.isNullOrEmpty()==false) {
                    if(selectedSpinnerValue=="All"){
                        val url = Util.INSTANCE.getAllIPAMAlerts()
                        if (url != null) {
                            CommonAsyncTask.getApiresponse(url, this)
                        }
                    }else{
                        val url = Util.INSTANCE.getAllIPAMAlerts()+"&subnetId=$netIDforIPAM"
                        if (url != null) {
                            CommonAsyncTask.getApiresponse(url, this)
                        }
                    }
                } else {
                    val url = Util.INSTANCE.getAllIPAMAlerts()
                    if (url != null) {
                        CommonAsyncTask.getApiresponse(url, this)
                    }
                }
            }else{
                val url = Util.INSTANCE.getAllIPAMAlerts()
                if (url != null) {
                    CommonAsyncTask.getApiresponse(url, this)
                }
            }

        } else {
            if(mpage==page){
                if(severity.isNullOrEmpty()==false && selectedSpinnerValue.isNullOrEmpty()==false){
                    var URl = Util.INSTANCE.getAllSPMAlerts()
                    if(selectedSpinnerValue=="All") {
                        URl = "$URl&severity=$severity"
                    }else{
                        // On the SPM side the spinner value itself is the switch IP, so it is sent
                        // as switchIP rather than using netIDforIPAM.
                        URl = "$URl&severity=$severity&switchIP=$selectedSpinnerValue"
                    }
                    if (URl != null) {
                        CommonAsyncTask.getApiresponse(URl, this)
                    }
                }else if(selectedSpinnerValue.isNullOrEmpty()==false) {
                    if(selectedSpinnerValue=="All"){
                        val url = Util.INSTANCE.getAllSPMAlerts()
                        if (url != null) {
                            CommonAsyncTask.getApiresponse(url, this)
                        }
                    }else{
                        val url = Util.INSTANCE.getAllSPMAlerts()+"&switchIP=$selectedSpinnerValue"
                        if (url != null) {
                            CommonAsyncTask.getApiresponse(url, this)
                        }
                    }
                } else {
                    val url = Util.INSTANCE.getAllSPMAlerts()
                    if (url != null) {
                        CommonAsyncTask.getApiresponse(url, this)
                    }
                }
            }else{
                val url = Util.INSTANCE.getAllSPMAlerts()
                if (url != null) {
                    CommonAsyncTask.getApiresponse(url, this)
                }
            }
        }
    }

    /**
     * Network failure: switches to the empty/error view and publishes the exception message.
     */
    override fun onErrorResponse(exception: Exception) {
        changeLoadingvisibility(false, true)
        exceptionfromError.setValue(exception.message)
    }



    /**
     * Output that does not parse as a JSON object lands in the catch and is shown as an error.
     */
    override fun onTaskCompleted(output: String) {
        try {
            val response = JSONObject(output)
            // The list is made visible before parsing, and populateData switches back to the error
            // view for error payloads or empty rows.
            changeLoadingvisibility(false, false)

            populateData(response,page)

        } catch (ex: Exception) {
            exceptionfromError.setValue(ex.message)
            changeLoadingvisibility(false, true)
        }
    }



    /**
     * Checks the keys in order: "error" wins, then "message", and only a response with neither is
     * read as data from "rows".
     */
    private fun populateData(response: JSONObject?, page: Int) {
        if (response != null) {
            if (response!!.has("error")) {
                exceptionfromError.setValue(response!!.optJSONObject("error")!!.optString("message"))
                changeLoadingvisibility(false, true)
            } else if (response!!.has("message") ) {
                if (!response!!.has("result")) {
                    exceptionfromError.setValue(response!!.optString("message"))
                    changeLoadingvisibility(false, true)
                } else {
                    if (response!!.optJSONObject("result") != null) {
                        exceptionfromError.setValue(response!!.optJSONObject("result")!!.optString("message"))
                    }
                    changeLoadingvisibility(false, true)
                }
            } else {
                // A missing "rows" and an empty "rows" array are both reported as "No Data
                // Available".
                var array: JSONArray? = null
                array = response!!.optJSONArray("rows")
                // Rows are appended to alarmData without clearing it, so tearDown is what removes
                // earlier results before a reload.
                if (array != null) {
                    if (array.length() > 0) {
                        var len = array.length()
                        for (i in 0 until len) {
                            val jsonObject: JSONObject = array.optJSONObject(i)
                            var alarmName = ""
                            var alarmDescription = ""
                            var time = ""
                            var otherDetail =""
                            var otherDetail2 =""
                            // Field names differ by source: IPAM rows are keyed by IP address and
                            // remark, and SPM rows by switch name and description.
                            if(page==0){
                                alarmName = jsonObject.optString("ip-address")
                                alarmDescription = jsonObject.optString("remark")
                                time = jsonObject.optString("generated-time")
                                otherDetail = jsonObject.optString("alert-type")
                                otherDetail2 = jsonObject.optString("ip-to-dns")
                            }else{
                                alarmName = jsonObject.optString("switch-name")
                                alarmDescription = jsonObject.optString("description")
                                time = jsonObject.optString("generated-time")
                                otherDetail = jsonObject.optString("connected-port-ifindex")
                                otherDetail2 = jsonObject.optString("ip-address")
                            }
                            var item =  DataItem()
                            item.alarmName=alarmName
                            item.alarmDescription=alarmDescription
                            item.generatedTime=time
                            // otherDetail2 goes into otherDetail1 and otherDetail into
                            // otherDetail2, so the swap is part of what the adapter receives.
                            item.otherDetail1=otherDetail2
                            item.otherDetail2=otherDetail
                            alarmData.add(item)
                        }
                        // Notifies binding only once, after the whole batch has been added.
                        notifyPropertyChanged(BR.alarmData)
                    } else {
                        exceptionfromError.setValue("No Data Available")
                        changeLoadingvisibility(false, true)
                    }
                } else {
                    exceptionfromError.setValue("No Data Available")
                    changeLoadingvisibility(false, true)
                }


            }
        } else {
            // Uses postValue here, unlike the other branches, so this update is delivered later on
            // the main thread.
            exceptionfromError.postValue("No Data Available")
            changeLoadingvisibility(false, true)
        }
    }
    /**
     * Sets three view states. An error shows the empty view, loading shows the spinner, and
     * success shows the list, with the list hidden in the first two.
     */
    private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
        if (errorOccured) {
            loadingVisibility.setValue(false)
            emptyVisibility.setValue(true)
            recyclerVisibility = View.GONE
            notifyPropertyChanged(BR.recyclerVisibility)
        } else {
            if (isloading) {
                loadingVisibility.setValue(true)
                emptyVisibility.setValue(false)

                recyclerVisibility = View.GONE
                notifyPropertyChanged(BR.recyclerVisibility)
            } else {
                loadingVisibility.setValue(false)
                emptyVisibility.setValue(false)
                recyclerVisibility = View.VISIBLE
                notifyPropertyChanged(BR.recyclerVisibility)

            }
        }
    }

    /**
     * Empties the loaded data without notifying binding, so the view keeps what it shows until the
     * next notification.
     */
    fun tearDown() {
        alarmData.clear()
    }

    /**
     * Switching isSearch off shows the full list again without re-running a search.
     */
    fun setIsSearch(isSearch: Boolean) {
        this.isSearch = isSearch
        notifyPropertyChanged(BR.alarmData)
    }

    /**
     * Matches are case-sensitive substrings of alarmName, and rows with a null name never match.
     * An empty text matches every named row.
     */
    fun searchAlarms(text: String) {
        isSearch = true
        searchAlarmData = alarmData.filter { it.alarmName?.contains(text) ?: false } as MutableList<DataItem>
        notifyPropertyChanged(BR.alarmData)
        // An empty result shows the empty view; any match shows the list again.
        if (searchAlarmData.size == 0) {
            exceptionfromError.postValue("No Data Available")
            changeLoadingvisibility(false, true)
        } else {
            changeLoadingvisibility(false, false)
        }
    }

}
