/*
 * Loads one subnet's detail record and then its pie charts in a fixed sequence, exposing results
 * to data-bound views through LiveData and one bindable field. setUp stores the context and id and
 * sends the details request. Every response returns through onTaskCompleted, which reads
 * verticalPosition to tell which request it answers. Stage 0 fills the details list and adapter
 * and then requests the availability chart; parsePieData publishes each chart and requests the
 * next: DNS status, and for IPv6 the address range. Failures at any stage set exceptionfromError
 * and switch the views to the empty state.
 */
package com.calvodex.oputils.android.subnets.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.calvodex.oputils.R
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel
import org.json.JSONObject

class SubnetDetailsViewModel : BaseObservable(), APIResultCallback {
    lateinit var id: String
    /**
     * Stage marker read by onTaskCompleted: 0 details, 1 availability, 2 DNS status, anything else
     * address range. createIPchart overwrites it before each request, so a reply is routed by
     * whichever stage was last requested.
     */
    var verticalPosition = 0
    /**
     * Label of the chart being requested, such as "Availability" or "DNS Status"; parsePieData
     * uses it to pick colors and the LiveData to post to.
     */
    var chartType = ""
    /**
     * Set by setUp, which must run first because the parsing methods read colors and string arrays
     * through it.
     */
    lateinit var context: Context
    /**
     * No value is set here, so observers see null until changeLoadingvisibility first runs.
     */
    var loadingVisibility = MutableLiveData<Boolean>().apply { value }
    var emptyVisibility = MutableLiveData<Boolean>().apply { value }
    /**
     * A plain field rather than LiveData, so the layout only learns of changes through the
     * notifyPropertyChanged calls in changeLoadingvisibility; the private setter keeps writes
     * inside this class.
     */
    var recyclerVisibility=false
        @Bindable get() = field
        private set
    var exceptionfromError = MutableLiveData<String>().apply { value }
    /**
     * Read once from SubnetViewModel.swaptoV6 when this object is created; later changes to that
     * flag don't reach this instance.
     */
    var ipv6=SubnetViewModel.swaptoV6
    /**
     * Each chart LiveData receives null when the reply has no slices or can't be parsed.
     */
    val availchartData = MutableLiveData<PieData?>().apply { value }
    val dnschartData=MutableLiveData<PieData?>().apply { value }
    val nicchartData=MutableLiveData<PieData?>().apply { value }
    val dnsChartItemPosition=MutableLiveData<Int>()
    private val detailsList: MutableList<DetailsModel> = ArrayList()
    val detailList: List<DetailsModel>
            /**
             * Returns the same list that backs the details, not a copy.
             */
            @Bindable get() = detailsList
    val adapter = IPDetailsAdapter()
    var resultString=MutableLiveData<String>().apply { value=null }
    var chartONEdata=MutableLiveData<String>().apply { value=null }
    var chartTWOdata = MutableLiveData<String>().apply { value=null }

    /**
     * An empty reply at stage 1 or 2 skips parsePieData, so no chart is posted and the rest of the
     * chain is never requested.
     */
    override fun onTaskCompleted(output: String) {
        if (verticalPosition == 1) {
            //AvailabilityChart
            if (output.isNotEmpty()) {
                parsePieData(output, chartType)
            }
        } else if (verticalPosition == 2) {
            //DNS chart
            if (output.isNotEmpty()) {
                parsePieData(output, chartType)
            }
        } else if (verticalPosition == 0) {
            if (output.isNotEmpty()) {
                try {
                    populateData(JSONObject(output))
                    // populateData reports its own failures by setting emptyVisibility to true;
                    // returning here keeps that error state and stops the chart chain.
                    if (emptyVisibility.value == true) return
                    val chartType = "Availability"
                    val vertpos = 1
                    // The availability request goes out before loading is hidden; charts arrive
                    // later through further callbacks.
                    createIPchart(ipv6, chartType, vertpos)
                    changeLoadingvisibility(false, false)
                } catch (e: Exception) {
                    exceptionfromError.value=e.message
                    changeLoadingvisibility(false, true)
                }
            } else {
                exceptionfromError.value = "UnKnown error"
                changeLoadingvisibility(false, true)
            }

        } else {
            //Addressrange
            parsePieData(output, "NIC")
        }
    }

    /**
     * Turns a reply shaped like {"result": [[label, count], ...]} into a pie chart sorted by count
     * and posts it to the LiveData chosen by chartType. A missing, empty or unparsable result
     * posts null instead; either way the next request in the chain is still sent.
     */
    private fun parsePieData(output: String, chartType: String) {
        // Six status colors repeated five times, 30 entries in all; slices take colors by
        // position, so the seventh slice reuses the first color.
        val chartcolor = arrayOf(context.resources.getColor(R.color.status_critical), context.resources.getColor(R.color.status_trouble), context.resources.getColor(R.color.status_attention), context.resources.getColor(R.color.status_down), context.resources.getColor(R.color.status_clear), context.resources.getColor(R.color.status_unknown),
                context.resources.getColor(R.color.status_critical), context.resources.getColor(R.color.status_trouble), context.resources.getColor(R.color.status_attention), context.resources.getColor(R.color.status_down), context.resources.getColor(R.color.status_clear), context.resources.getColor(R.color.status_unknown),
                context.resources.getColor(R.color.status_critical), context.resources.getColor(R.color.status_trouble), context.resources.getColor(R.color.status_attention), context.resources.getColor(R.color.status_down), context.resources.getColor(R.color.status_clear), context.resources.getColor(R.color.status_unknown),
                context.resources.getColor(R.color.status_critical), context.resources.getColor(R.color.status_trouble), context.resources.getColor(R.color.status_attention), context.resources.getColor(R.color.status_down), context.resources.getColor(R.color.status_clear), context.resources.getColor(R.color.status_unknown),
                context.resources.getColor(R.color.status_critical), context.resources.getColor(R.color.status_trouble), context.resources.getColor(R.color.status_attention), context.resources.getColor(R.color.status_down), context.resources.getColor(R.color.status_clear), context.resources.getColor(R.color.status_unknown)).toList()
        // Availability colors are assigned by rank after sorting, not by label: the largest slice
        // gets status_critical, the second status_clear.
        val availcolor=arrayOf(context.resources.getColor(R.color.status_critical),context.resources.getColor(R.color.status_clear),context.resources.getColor(R.color.status_trouble),context.resources.getColor(R.color.status_down)).toList()

        val availabpieEntries: MutableList<PieEntry> = ArrayList()

        // Invalid JSON falls back to an empty object, so the null branch below runs instead of an
        // exception escaping.
        val json = try { JSONObject(output) } catch (e: Exception) { JSONObject() }
        val map = HashMap<String, Long>()
        val jsonArray = json.optJSONArray("result")
        jsonArray?.let {
            if (jsonArray.length() > 0) {
                val len=jsonArray.length()
                for (i in 0 until len) {
                    // Elements that aren't arrays are skipped; a missing label or count becomes ""
                    // or 0.
                    val value=jsonArray.optJSONArray(i) ?: continue
                    // A label seen twice keeps only its last count.
                    map.put(value.optString(0),value.optLong(1))
                }
                // associate builds a LinkedHashMap, so iteration keeps the descending order.
                // Example: [["Up",5],["Down",12]] yields Down 12 then Up 5, so for availability
                // Down is drawn status_critical and Up status_clear.
                val sorted = map.entries.sortedByDescending { it.value }.associate { it.toPair() }
                for ((key, value) in sorted) {
                    // Long counts become Float as PieEntry requires; very large counts lose
                    // precision.
                    availabpieEntries.add(PieEntry(value.toDouble().toFloat(), key))
                }
                val pieDataSet = PieDataSet(availabpieEntries, "")
                val data = PieData(pieDataSet)
                if (chartType == "Availability")
                    pieDataSet.setColors(availcolor)
                else
                    pieDataSet.setColors(chartcolor)
                if(chartType=="Availability")
                    // postValue, unlike the value= writes elsewhere, may be called from any thread
                    // and delivers on the main thread.
                    availchartData.postValue(data)
                else if(chartType=="DNS Status")
                    dnschartData.postValue(data)
                else {
                    if(ipv6)
                    nicchartData.postValue(data)
                    else
                        dnschartData.postValue(data)
                }
            }else{
                if(chartType=="Availability")
                    availchartData.postValue(null)
                else if(chartType=="DNS Status")
                    dnschartData.postValue(null)
                else {
                    if(ipv6)
                        nicchartData.postValue(null)
                    else
                        dnschartData.postValue(null)
                }
            }
        }?:run{
            if(chartType=="Availability")
                availchartData.postValue(null)
            else if(chartType=="DNS Status")
                dnschartData.postValue(null)
            else {
                if(ipv6)
                    nicchartData.postValue(null)
                else
                    dnschartData.postValue(null)
            }
        }
        // Availability leads to DNS Status at stage 2; DNS Status leads to the address range at
        // stage 3 only for IPv6, so IPv4 stops after the DNS chart.
        if (chartType == "Availability") {
            //get Dnschart
            val vertpos=2
            createIPchart(ipv6, "DNS Status", vertpos)
        } else if (chartType == "DNS Status" && ipv6) {
            //get Subnetrange
            val vertpos=3
            createIPchart(ipv6, "NIC", vertpos)
        }
    }

    /**
     * Handles three reply shapes: an "error" object, a "rows" array whose first object holds the
     * fields, or otherwise a "result" object handled by jsonObject. Each failure sets a message
     * and the error state, which onTaskCompleted detects through emptyVisibility.
     */
    private fun populateData(response: JSONObject?) {
        response?.let {
            if(it.has("error")){
                val error=it.optJSONObject("error")
                exceptionfromError.value=error.optString("message")
                changeLoadingvisibility(false, true)
            }else if (it.has("rows")){
                val rowsArray=it.optJSONArray("rows")
                if (rowsArray != null) {
                    val jsonObject=rowsArray.optJSONObject(0)
                    if (jsonObject.length() > 0) {
                        var valuesFromJSONObjectArray:Array<String>? = null
                        var keyvalues:Array<String>? = null
                        // details_list holds resource ids; entries 2 and 3 name the label array
                        // and the matching JSON key array for the rows shape. The typed array is
                        // recycled once both ids are read.
                        val typedArray=context.resources.obtainTypedArray(R.array.details_list)
                        val id1=typedArray.getResourceId(2,0)
                        val id2=typedArray.getResourceId(3, 1)
                        typedArray.recycle()
                        // Only the label id is checked; zero means the entry is absent and leads
                        // to the no-data branch.
                        if(id1>0){
                            valuesFromJSONObjectArray=context.resources.getStringArray(id1)
                            keyvalues=context.resources.getStringArray(id2)
                        }
                        if (valuesFromJSONObjectArray != null && keyvalues != null) {
                            // Exactly ten labels and keys are read, so both arrays need at least
                            // ten entries.
                            val m=10
                            for (i in 0 until m) {
                                    var value = jsonObject.optString(keyvalues[i])
                                    detailsList.add(DetailsModel(valuesFromJSONObjectArray[i], value))

                            }
                            // Non-blank values come first; sortedWith is stable, so each group
                            // keeps resource order. Labels A="", B="x", C="y" display as B, C, A.
                            val sortedList = detailsList.sortedWith(compareByDescending { !it.value.isBlank() })
                            // The adapter receives a sorted copy; detailsList itself stays in
                            // insertion order.
                            adapter.updateData(sortedList)
                        } else {
                            exceptionfromError.value= "No Data Available"
                            changeLoadingvisibility(false, true)
                        }
                    } else {
                        exceptionfromError.value="No Data Available"
                        changeLoadingvisibility(false, true)
                    }
                } else {
                    exceptionfromError.value="No Data Available"
                    changeLoadingvisibility(false, true)
                }
            }else{
                jsonObject(response)
            }
        }
    }

    /**
     * Same as the rows branch but for a "result" object, using details_list entries 8 and 9 and
     * reading every label rather than a fixed ten, so the key array must be at least as long as
     * the label array.
     */
    private fun jsonObject(response: JSONObject){
        response.optJSONObject("result")?.let { jsonObject ->
            if (jsonObject.length() > 0) {
                var valuesFromJSONObjectArray:Array<String>? = null
                var keyvalues:Array<String>? = null
                val typedArray=context.resources.obtainTypedArray(R.array.details_list)
                val id1=typedArray.getResourceId(8,0)
                val id2=typedArray.getResourceId(9, 1)
                typedArray.recycle()
                if(id1>0){
                    valuesFromJSONObjectArray=context.resources.getStringArray(id1)
                    keyvalues=context.resources.getStringArray(id2)
                }
                if (valuesFromJSONObjectArray != null && keyvalues != null) {
                    for (i in valuesFromJSONObjectArray.indices) {
                        var value = jsonObject.optString(keyvalues[i])
                        detailsList.add(DetailsModel(valuesFromJSONObjectArray[i], value))

                    }
                    val sortedList = detailsList.sortedWith(compareByDescending { !it.value.isBlank() })
                    adapter.updateData(sortedList)
                } else {
                    exceptionfromError.value = "No Data Available"
                    changeLoadingvisibility(false, true)
                }
            } else {
                exceptionfromError.value = "No Data Available"
                changeLoadingvisibility(false, true)
            }
        }?:run{
            exceptionfromError.value = "No Data Available"
            changeLoadingvisibility(false, true)
        }

    }

    /**
     * The exception message, possibly null, becomes the error text.
     */
    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.value=exception.message
        changeLoadingvisibility(false, true)
    }


    /**
     * context must be non-null or the !! throws. A verticalPosition of 0 makes the reply parse as
     * details; each call sends a fresh request.
     */
    fun setUp(id: String, context: Context?, verticalPosition: Int) {
        this.context = context!!
        this.id = id
        this.verticalPosition = verticalPosition
        loadApiRequest(id)
    }

    /**
     * If Util returns no request object, nothing is sent and the loading state stays on.
     */
    private fun loadApiRequest(id: String) {
        changeLoadingvisibility(true, false)
        if (ipv6) {
            val anydetailObj = Util.getOputilsDetailsRequest("Subnet_v6_Details", id)
            anydetailObj?.let {
                CommonAsyncTask.getApiresponse(it, this)
            }
        } else {
            val detalsobj = Util.getOputilsDetailsRequest("SubnetDetails", id)
            detalsobj?.let {
                CommonAsyncTask.getApiresponse(it, this)
            }

        }
    }

    /**
     * Records chartType and stage before sending so the reply is routed correctly. IPv6 uses a
     * fixed request name per stage; IPv4 availability passes chartType as the request name, and
     * IPv4 DNS maps the chart name through getChartNameFoRequest into getSubnetChartRequest. Stage
     * 3 sends nothing for IPv4.
     */
    fun createIPchart(ipv6: Boolean, chartType: String, verticalPosition: Int) {
        this.chartType = chartType
        this.verticalPosition = verticalPosition
        if (verticalPosition == 1) {
            if (ipv6) {
                //avail64chart
                val detailsObj = Util.getOputilsDetailsRequest("Availability_v6", id)
                detailsObj?.let {
                    CommonAsyncTask.getApiresponse(detailsObj, this)
                }

            } else {
                //availchart
                val detailsObj = Util.getOputilsDetailsRequest(chartType, id)
                detailsObj?.let {
                    CommonAsyncTask.getApiresponse(detailsObj, this)
                }
            }
        } else if (verticalPosition == 2) {
            if (ipv6) {
                //dns64chart
                val detailsObj = Util.getOputilsDetailsRequest("DNS_v6", id)
                detailsObj?.let {
                    CommonAsyncTask.getApiresponse(detailsObj, this)
                }

            } else {
                val chartType1 = Util.getChartNameFoRequest(chartType)
                //dnschart
                val detailsObj = Util.getSubnetChartRequest(chartType1, id)
                detailsObj?.let {
                    CommonAsyncTask.getApiresponse(detailsObj, this)
                }
            }
        } else {
            if (ipv6) {
                //addressrange64
                val detailsObj = Util.getOputilsDetailsRequest("NIC_v6", id)
                detailsObj?.let {
                    CommonAsyncTask.getApiresponse(detailsObj, this)
                }

            }

        }
    }

    /**
     * From the calls in this class: (true,false) shows loading and hides the empty view and list;
     * (false,false) shows the list; (false,true) shows the empty view and hides the list.
     */
    private fun changeLoadingvisibility(isloading: Boolean, errorOccurred: Boolean) {
        if (errorOccurred) {
            loadingVisibility.value=isloading
            emptyVisibility.value=errorOccurred
            recyclerVisibility=isloading
            notifyPropertyChanged(com.calvodex.oputils.BR.recyclerVisibility)
        } else if (isloading) {
            loadingVisibility.value=isloading
            emptyVisibility.value=errorOccurred
            recyclerVisibility=errorOccurred
            notifyPropertyChanged(com.calvodex.oputils.BR.recyclerVisibility)
        } else {
            loadingVisibility.value=isloading
            emptyVisibility.value=errorOccurred
            recyclerVisibility=!isloading
            notifyPropertyChanged(com.calvodex.oputils.BR.recyclerVisibility)
        }

    }


}
