/*
 * Loads alarm filter options in two chained requests and publishes the parsed results as LiveData.
 * setup picks the tab and sends step one. onTaskCompleted parses every reply, choosing its branch
 * from the shared tabPosition and verticalPosition fields rather than from the reply itself. Step
 * one posts spinner labels, plus matching network IDs on tab 0, then moves verticalPosition to 2
 * and chains the checkbox request. resetvalue requests checkbox data for a chosen spinner value,
 * and its reply is routed by the stored tabPosition.
 */
package com.calvodex.oputils.android.alarms.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AlarmSharedViewModel : ViewModel(), APIResultCallback {

    private var severity = MutableLiveData<String>().apply {
        value
    }

    /**
     * Network IDs for tab 0, index-aligned with spinnerResult, so entry i here belongs to label i
     * there.
     */
    var netIDforIPAM  = MutableLiveData<ArrayList<Int>>().apply {
        value
    }
    /**
     * Spinner labels: network addresses on tab 0, subnet switch entries on any other tab.
     */
    var spinnerResult = MutableLiveData<ArrayList<String>>().apply {
        value
    }

    /**
     * Checkbox source array, taken from result.hollowPieData in step-two replies.
     */
    var checkBoxResult = MutableLiveData<JSONArray>().apply {
        value
    }

    /**
     * Stays -1 until setup runs. 0 selects the IPAM requests and any other value selects the SPM
     * ones.
     */
    var tabPosition: Int = -1
    /**
     * 1 means the next reply is the spinner list; any other value means it is checkbox data.
     */
    var verticalPosition : Int = 1

    val instance = this

    fun setup(tabposition: Int) {
        tabPosition = tabposition
        // Reset so the reply is parsed as a spinner list, even when an earlier chain left this at
        // 2.
        verticalPosition = 1
        loadApiRequest(verticalPosition)
    }

    /**
     * Sends the request for the given step, and a null URL from Util sends nothing. On tab 0 only
     * step 1 sends a request, so tab 0 checkbox data arrives only through resetvalue.
     */
    private fun loadApiRequest(verticalposition: Int){
        if (tabPosition == 0) {
            if(verticalposition == 1){
                val URL = Util.INSTANCE.getAlarmIPAMFilterRequest()
                if(URL != null) {
                    CommonAsyncTask.getApiresponse(URL, this)
                }

            }
        } else {
            if(verticalposition == 1){
                val URL = Util.INSTANCE.getAlarmSPMFilterRequest()
                if(URL != null) {
                    CommonAsyncTask.getApiresponse(URL, this)
                }
            }
            else{
                val URL = Util.INSTANCE.getAlarmSPMFilterCheckBoxRequest("")
                if(URL != null)
                {
                    CommonAsyncTask.getApiresponse(URL, instance)
                }
            }


        }
    }

    /**
     * Step-one parsing sits inside try blocks, but step-two parsing does not, so a JSONException
     * from unparseable step-two text propagates out of this method as declared.
     */
    @Throws(JSONException::class)
    override fun onTaskCompleted(output: String) {
        if(tabPosition == 0) {
            if(verticalPosition == 1) {
                try {
                    val jsonObject = JSONObject(output)
                    if (jsonObject.has("result")) {
                        val result = jsonObject.optJSONObject("result")
                        if (result != null) {
                            if (result.has("subnetScannedList")) {
                                val array = result.optJSONArray("subnetScannedList")
                                if (array != null) {
                                    // Example: [{networkAddress:"net-a", netID:5}, {netID:7}]
                                    // gives list ["net-a"] and netIDList [5]. Entries without
                                    // networkAddress are skipped in both lists so the indices stay
                                    // aligned, and a missing netID becomes 0 through optInt.
                                    val list: ArrayList<String> = ArrayList()
                                    val netIDList : ArrayList<Int> = ArrayList()
                                    for (i in 0 until array.length()) {
                                        // A non-object element throws ClassCastException, which is
                                        // caught below, so nothing is posted for the whole reply.
                                        val obj = array.get(i) as JSONObject
                                        if (obj.has("networkAddress")) {
                                            list.add(obj.optString("networkAddress"))
                                            netIDList.add(obj.optInt("netID"))
                                        }
                                    }
                                    // postValue works off the main thread; observers get the value
                                    // later on the main thread, and only the last of several quick
                                    // posts.
                                    spinnerResult.postValue(list)
                                    netIDforIPAM.postValue(netIDList)
                                    // Set before the chained call because the next reply is routed
                                    // by this field. On tab 0, loadApiRequest(2) sends nothing.
                                    verticalPosition = 2
                                    loadApiRequest(verticalPosition)
                                }
                            }
                        }
                    }
                }
                catch (e: Exception){
                    // a malformed response leaves the current values untouched
                }
            }
            else{
                // Every missing level of result.hollowPieData posts an empty array, so tab 0
                // observers receive a value for each parsed reply.
                val jsonObject = JSONObject(output)
                if (jsonObject.has("result")) {
                    val result = jsonObject.optJSONObject("result")
                    if (result != null) {
                        if (result.has("hollowPieData")) {
                            val array = result.optJSONArray("hollowPieData")
                            if (array != null) {
                                checkBoxResult.postValue(array)
                            }
                            else{
                                checkBoxResult.postValue(JSONArray())
                            }
                        }
                        else{
                            checkBoxResult.postValue(JSONArray())
                        }
                    }
                    else{
                        checkBoxResult.postValue(JSONArray())
                    }
                }
                else{
                    checkBoxResult.postValue(JSONArray())
                }
            }
        } else  {
            if(verticalPosition == 1) {
                try {
                    val jsonObject = JSONObject(output)
                    if (jsonObject.has("result")) {
                        val result = jsonObject.optJSONObject("result")
                        if (result != null) {
                            if (result.has("subnetSwitchList")) {
                                val array = result.optJSONArray("subnetSwitchList")
                                if (array != null) {
                                    val list: ArrayList<String> = ArrayList()
                                    for (i in 0 until array.length()) {

                                            // Elements go through toString, so strings pass
                                            // unchanged and nested objects become their JSON text.
                                            list.add(array.get(i).toString())
                                    }
                                    spinnerResult.postValue(list)
                                    verticalPosition = 2
                                    loadApiRequest(verticalPosition)
                                }
                            }
                        }
                    }
                }
                catch (e: Exception){
                    // a malformed response leaves the current values untouched
                }
            }
            else{
                // Unlike tab 0, a reply without hollowPieData posts nothing here, and
                // checkBoxResult keeps its previous value.
                val jsonObject = JSONObject(output)
                if (jsonObject.has("result")) {
                    val result = jsonObject.optJSONObject("result")
                    if (result != null) {
                        if (result.has("hollowPieData")) {
                            val array = result.optJSONArray("hollowPieData")
                            if (array != null) {
                                checkBoxResult.postValue(array)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onErrorResponse(exception: Exception) {

    }

    /**
     * tabposition here only picks the URL: 1 selects SPM and anything else selects IPAM. The reply
     * is parsed by the stored tabPosition, which this method leaves unchanged.
     */
    fun resetvalue(tabposition: Int, verticalposition: Int, selectedSpinnerValue : String) {
        // Stored so onTaskCompleted can route the reply. Passing 1 would make the checkbox reply
        // be parsed as a spinner list.
        verticalPosition = verticalposition
        if (tabposition == 1) {
            val URL = Util.INSTANCE.getAlarmSPMFilterCheckBoxRequest(selectedSpinnerValue)
            if(URL != null)
            {
                CommonAsyncTask.getApiresponse(URL, instance)
            }
        }
        else {
            val URL = Util.INSTANCE.getAlarmIPAMFilterCheckBoxRequest(selectedSpinnerValue)
            if(URL != null)
            {
                CommonAsyncTask.getApiresponse(URL, instance)
            }
        }
    }
}
