/*
 * Loads one subnet's detail fields and then requests its pie charts one after another, exposing
 * the results through LiveData and data-binding properties. setUp stores the context and ids and
 * sends the details request, and every response comes back through onTaskCompleted, which routes
 * it by verticalPosition. A details response fills the adapter and starts the chain: availability
 * (1), then DNS (2), then NIC (3) only for IPv6. createIPchart writes chartType and
 * verticalPosition before each request, and onTaskCompleted reads them when the answer arrives.
 * Errors and empty results are shown through exceptionfromError and changeLoadingvisibility.
 */
package com.calvodex.oputils.core.android.subnets.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import org.json.JSONObject

/**
 * Acts as the APIResultCallback for every request it sends, so one instance handles the details
 * response and all chart responses in turn.
 */
class SubnetDetailsViewModel :
    BaseObservable(), APIResultCallback {
    /**
     * Set only by setUp, so calling any request or parse method before setUp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var id: String
    lateinit var probeID: String

    /**
     * Changed only through changeLoadingvisibility, which also calls notifyPropertyChanged so
     * bound views refresh.
     */
    @get:Bindable
    var recyclerVisibility = false
        private set
    /**
     * Routing key for onTaskCompleted; overwritten by createIPchart before each chart request.
     */
    var verticalPosition = 0
    /**
     * Chart name for the pending request; parsePieData uses it to choose colours, the target
     * LiveData and the next request.
     */
    var chartType: String = ""

    var loadingVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var emptyVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var exceptionfromError: MutableLiveData<String> = MutableLiveData()
    /**
     * Read once when the view model is constructed, so it picks both the request names and the
     * LiveData that NIC results go to.
     */
    var ipv6 = SubnetViewModel.swaptoV6
    /**
     * Each chart LiveData gets a DataSet, or null when the response has no usable "result" rows.
     */
    val availchartData = MutableLiveData<DataSet>()
    val dnschartData = MutableLiveData<DataSet>()
    val nicchartData = MutableLiveData<DataSet>()
    val dnsChartItemPosition = MutableLiveData<Int>()
/**
 * The !! throws NullPointerException for a null context, before any field is set or any request is
 * sent.
 */
fun setUp(id: String, context: Context?, verticalPosition: Int, probeID: String) {
    this.context = context!!
    this.id = id
    this.probeID = probeID
    this.verticalPosition = verticalPosition
    // Starts with verticalPosition as passed in; onTaskCompleted only treats the answer as details
    // data when this is 0.
    loadApiRequest(id, probeID)
}

    /**
     * Backing list for detailList; populateData appends to it and hands a sorted copy to the
     * adapter.
     */
    private val detailsList: MutableList<DetailsModel> = mutableListOf()


    @get:Bindable
    val detailList: List<DetailsModel>
        get() = detailsList


    val adapter = IPDetailsAdapter()

    // verticalPosition tells which request the response belongs to: 0 details, 1 availability, 2 DNS, otherwise NIC
    override fun onTaskCompleted(output: String) {

        if (verticalPosition == 1) {
            if (output.isNotEmpty())
                // Empty output is ignored here, so no LiveData is posted and the next chart in the
                // chain is never requested.
                parsePieData(output, chartType)

        } else if (verticalPosition == 2) {
            if (output.isNotEmpty())
                parsePieData(output, chartType)
        } else if (verticalPosition == 0) {
            if (output.isNotEmpty()) {

                try {
                    // JSONObject throws on malformed text, and that exception falls into the catch
                    // below.
                    populateData(JSONObject(output))
                    if (emptyVisibility.value != true) {
                        // Sets verticalPosition to 1 before the next response arrives, so that
                        // response is parsed as the availability chart.
                        createIPchart(ipv6, "Availability", 1)
                        // Skipped when populateData has reported an error itself, so that error
                        // state stays visible.
                        changeLoadingvisibility(false, false)
                    }
                } catch (exception: Exception) {

                    // The message can be null, in which case the observer receives null.
                    exceptionfromError.value = exception.message
                    changeLoadingvisibility(false, true)
                }
            } else {
                exceptionfromError.value = "UnKnown error"
                changeLoadingvisibility(false, true)
            }

        } else {
            // Unlike the other branches, empty output is passed to parsePieData here, and a
            // parse failure clears the NIC chart.
            try {
                // An empty string makes the JSONObject constructor throw, so this branch posts
                // null to the NIC chart.
                parsePieData(output, "NIC")
            } catch (exception: Exception) {
                nicchartData.postValue(null)
            }
        }

    }

    /**
     * Turns a "result" array of [key, value] pairs into a pie DataSet sorted by value, posts it to
     * the LiveData that chartType and ipv6 select, and then requests the next chart.
     */
    private fun parsePieData(output: String, chartType: String) {
        // Thirty entries: the same six severity colours repeated five times, used for every chart
        // type except Availability.
        val childColorList: List<Int> = listOf(
            context.resources.getColor(R.color.severity_critical),
            context.resources.getColor(R.color.severity_trouble),
            context.resources.getColor(R.color.severity_attention),
            context.resources.getColor(R.color.severity_service_down),
            context.resources.getColor(R.color.severity_clear),
            context.resources.getColor(R.color.severity_unmanaged),
            context.resources.getColor(R.color.severity_critical),
            context.resources.getColor(R.color.severity_trouble),
            context.resources.getColor(R.color.severity_attention),
            context.resources.getColor(R.color.severity_service_down),
            context.resources.getColor(R.color.severity_clear),
            context.resources.getColor(R.color.severity_unmanaged),
            context.resources.getColor(R.color.severity_critical),
            context.resources.getColor(R.color.severity_trouble),
            context.resources.getColor(R.color.severity_attention),
            context.resources.getColor(R.color.severity_service_down),
            context.resources.getColor(R.color.severity_clear),
            context.resources.getColor(R.color.severity_unmanaged),
            context.resources.getColor(R.color.severity_critical),
            context.resources.getColor(R.color.severity_trouble),
            context.resources.getColor(R.color.severity_attention),
            context.resources.getColor(R.color.severity_service_down),
            context.resources.getColor(R.color.severity_clear),
            context.resources.getColor(R.color.severity_unmanaged),
            context.resources.getColor(R.color.severity_critical),
            context.resources.getColor(R.color.severity_trouble),
            context.resources.getColor(R.color.severity_attention),
            context.resources.getColor(R.color.severity_service_down),
            context.resources.getColor(R.color.severity_clear),
            context.resources.getColor(R.color.severity_unmanaged),
        )
        // Four colours, used only for the Availability chart.
        val doughnutColor:List<Int> = arrayOf<Int?>(
            context.resources.getColor(R.color.severity_critical),
            context.resources.getColor(R.color.severity_clear),
            context.resources.getColor(R.color.severity_trouble),
            context.resources.getColor(R.color.severity_service_down)
        ).toList()as List<Int>
        val  valueData= mutableListOf<Entry>()
        // A HashMap, so a repeated key keeps only its last value.
        val mapData = HashMap<String, Long>()
        val jsonObject = JSONObject(output)
        var chartData: DataSet? = null
        val jsonArray = jsonObject.optJSONArray("result")

        jsonArray?.let { resultArray ->
            if (resultArray.length() > 0) {
                val slab = resultArray.length()
                for (i in 0 until slab) {
                    val rowData = resultArray.optJSONArray(i)
                    // optLong returns 0 when the second element is missing or not numeric.
                    val value = rowData.optLong(1)
                    val key = rowData.optString(0)
                    mapData[key] = value
                }
                // Largest first. For [["Up",5],["Down",9]] the entries become x "0"=9 labelled
                // Down and x "1"=5 labelled Up. Ties keep HashMap order, not response order.
                val sortedMap = mapData.toList().sortedByDescending { (_, value) ->
                    value
                }.toMap()
                val size = sortedMap.size
                for (k in 0 until size) {
                    // The x value is the position in sorted order, turned into a string.
                    val entry = Entry(k.toString(), sortedMap.values.toList()[k])
                    entry.label = sortedMap.keys.toList()[k]
                    valueData.add(entry)
                }
                chartData = DataSet(valueData, "",ZChart.ChartType.PIE)
                if (chartType == "Availability") {
                    chartData!!.colors = doughnutColor
                } else {
                    chartData!!.colors = childColorList
                }
                if (chartType == "Availability") {
                    availchartData.postValue(chartData)
                } else if (chartType == "DNS Status") {
                    dnschartData.postValue(chartData)
                } else {
                    // Any other chart type goes to the NIC LiveData for IPv6 and to the DNS
                    // LiveData otherwise.
                    if (ipv6) {
                        nicchartData.postValue(chartData)
                    } else {
                        dnschartData.postValue(chartData)
                    }
                }
            } else {
                // A present but empty "result" array clears the target chart instead of leaving
                // old data.
                if (chartType == "Availability") {
                    availchartData.postValue(null)
                } else if (chartType == "DNS Status") {
                    dnschartData.postValue(null)
                } else {
                    if (ipv6) {
                        nicchartData.postValue(null)
                    } else {
                        dnschartData.postValue(null)
                    }
                }
            }
        }?:run {
            // Runs only when "result" is missing or is not an array. The let block returns Unit,
            // never null, so a present array does not reach this branch.
            if (chartType == "Availability") {
                availchartData.postValue(null)
            } else if (chartType == "DNS Status") {
                dnschartData.postValue(null)
            } else {
                if (ipv6) {
                    nicchartData.postValue(null)
                } else {
                    dnschartData.postValue(null)
                }
            }
        }


        // The chain goes on even when this chart was posted as null: after Availability comes DNS
        // at position 2, and after DNS Status, for IPv6 only, comes NIC at position 3.
        if (chartType == "Availability") {
            createIPchart(ipv6, "DNS Status", 2)
        } else {
            if (chartType == "DNS Status") {
                if (this@SubnetDetailsViewModel.ipv6) {
                    createIPchart(ipv6, "NIC", 3)
                }
            }
        }

    }

    /**
     * Reads one of three response shapes: an "error" object, a "rows" array (first row only), or a
     * "result" object. Each field becomes a DetailsModel of display label and value.
     */
    private fun populateData(response: JSONObject?) {
        response?.let { data ->
            if (data.has("error")) {
                // Sets emptyVisibility to true, which makes onTaskCompleted skip the chart chain.
                exceptionfromError.value = data.optJSONObject("error").optString("message")
                changeLoadingvisibility(false, true)
            } else if (data.has("rows")) {
                val jArrayVal = data.optJSONArray("rows")
                if (jArrayVal != null) {
                    val dataObj = jArrayVal.optJSONObject(0)
                    if (dataObj.length() > 0) {
                        // Entries 2 and 3 of details_list are read as the resource ids of two
                        // string arrays: display labels and the matching JSON keys, in the same
                        // order.
                        val listTypedArray = context.resources.obtainTypedArray(R.array.details_list)
                        val resourceId1 = listTypedArray.getResourceId(2, 0)
                        val resourceId2 = listTypedArray.getResourceId(3, 1)
                        // The TypedArray is recycled as soon as both ids are read, before the
                        // string arrays are loaded.
                        listTypedArray.recycle()
                        var bundle1: Array<String>? = null
                        var bundle2: Array<String>? = null
                        // Only the first id is checked; if it is not positive, both arrays stay
                        // null and the "No Data Available" branch runs.
                        if (resourceId1 > 0) {
                            bundle1 = context.resources.getStringArray(resourceId1)
                            bundle2 = context.resources.getStringArray(resourceId2)
                        }
                        if (bundle1 != null && bundle2 != null) {
                            // Fixed at ten pairs, so each array needs at least ten items, or the
                            // index exception is caught in onTaskCompleted as an error.
                            for (k in 0..9) {
                                // optString gives "" for a missing key, so the label still appears
                                // with a blank value.
                                val detailValue = dataObj.optString(bundle2[k])
                                detailsList.add(DetailsModel(bundle1[k], detailValue))
                            }
                            // Puts rows with a value first, for example [A="", B="x"] becomes [B,
                            // A]. The sort is stable, so resource order holds within each group.
                            val sortedDtaList = detailsList.toList()
                                .sortedByDescending { model -> model.value.isNotBlank() }
                            adapter.updateData(sortedDtaList)
                        } else {
                            exceptionfromError.value = "No Data Available"
                            changeLoadingvisibility(false, true)
                        }
                    } else {
                        exceptionfromError.value = "No Data Available"
                        changeLoadingvisibility(false, true)
                    }
                } else {
                    exceptionfromError.value = "No Data Available"
                    changeLoadingvisibility(false, true)
                }
            } else {
                val dataObj = data.optJSONObject("result")
                if (dataObj != null) {
                    if (dataObj.length() > 0) {
                        val listTypedArray = context.resources.obtainTypedArray(R.array.details_list)
                        // The "result" shape uses entries 8 and 9 of the same typed array, with
                        // the same label/key layout.
                        val resourceId1 = listTypedArray.getResourceId(8, 0)
                        val resourceId2 = listTypedArray.getResourceId(9, 1)
                        listTypedArray.recycle()
                        var displayName: Array<String>? = null
                        var actualValue: Array<String>? = null
                        if (resourceId1 > 0) {
                            displayName = context.resources.getStringArray(resourceId1)
                            actualValue = context.resources.getStringArray(resourceId2)
                        }
                        if (displayName != null && actualValue != null) {
                            // Loops over every display label, so the key array must be at least as
                            // long.
                            for (k in displayName.indices) {
                                val detailValue = dataObj.optString(actualValue[k])
                                detailsList.add(DetailsModel(displayName[k], detailValue))
                            }
                            val sortedDtaList = detailsList.toList()
                                .sortedByDescending { model -> model.value.isNotBlank() }
                            adapter.updateData(sortedDtaList)

                        } else {
                            exceptionfromError.value = "No Data Available"
                            changeLoadingvisibility(false, true)
                        }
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
     * Failed requests end in the same error state that populateData uses for missing data.
     */
    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.value = exception.message
        changeLoadingvisibility(false, true)

    }

    /**
     * Picks the IPv6 or IPv4 details request name. If Util returns null, nothing is sent and the
     * loading state set first stays in place.
     */
    private fun loadApiRequest(subnetId: String, probeID: String) {
        changeLoadingvisibility(true, false)
        if (ipv6) {
            val requestOP = Util.getOputilsDetailsRequest("Subnet_v6_Details", subnetId, probeID)
            requestOP?.let { request ->
                CommonAsyncTask.getApiresponse(request, this)
            }
        } else {
            val requestOP = Util.getOputilsDetailsRequest("SubnetDetails", subnetId, probeID)
            requestOP?.let { request ->
                CommonAsyncTask.getApiresponse(request, this)
            }
        }
    }

    /**
     * Stores the chart name and position before sending, because the shared callback has no other
     * way to tell which request an answer belongs to.
     */
    fun createIPchart(isIPv6Pressed: Boolean, chartTypename: String, verticalPossition: Int) {
        chartType = chartTypename
        this.verticalPosition = verticalPossition
        // Position 1 uses a fixed IPv6 name, or for IPv4 passes the chart name straight through as
        // the request name.
        if (verticalPosition == 1) {
            if (isIPv6Pressed) {
                val requestOP =
                    Util.getOputilsDetailsRequest("Availability_v6", id, probeID)
                requestOP?.let { request ->
                    CommonAsyncTask.getApiresponse(request, this)
                }
            } else {
                val requestOP =
                    Util.getOputilsDetailsRequest(chartTypename, id, probeID)
                requestOP?.let { request ->
                    CommonAsyncTask.getApiresponse(request, this)
                }
            }
        } else if (verticalPosition == 2) {
            if (isIPv6Pressed) {
                val requestOP = Util.getOputilsDetailsRequest(
                    "DNS_v6",
                    id,
                    probeID
                )

                requestOP?.let { request ->
                    CommonAsyncTask.getApiresponse(request, this)
                }
            } else {
                // For IPv4 the DNS chart name is first mapped to a request name, then sent through
                // a different request builder.
                val requestName = Util.getChartNameFoRequest(chartTypename)
                val requestOP = Util.getSubnetChartRequest(
                    requestName,
                    id,
                    probeID
                )
                requestOP?.let { request ->
                    CommonAsyncTask.getApiresponse(request, this)
                }
            }
        } else {
            // Any position other than 1 or 2 sends a request only for IPv6, so for IPv4 the chain
            // stops here.
            if (isIPv6Pressed) {
                val requestOP = Util.getOputilsDetailsRequest(
                    "NIC_v6",
                    id,
                    probeID
                )

                requestOP?.let { request ->
                    CommonAsyncTask.getApiresponse(request, this)
                }
            }

        }


    }

    /**
     * (true,false) shows only the loader; (false,false) shows only the list; (false,true) shows
     * only the empty/error view. These use setValue, which LiveData allows only on the main
     * thread.
     */
    private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
        if (errorOccured) {
            loadingVisibility.value = isloading
            emptyVisibility.value = errorOccured
            // In the error case isloading is false, so the list is hidden.
            recyclerVisibility = isloading
            notifyPropertyChanged(BR.recyclerVisibility)
        } else {

            if (isloading) {
                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                recyclerVisibility = errorOccured
                notifyPropertyChanged(BR.recyclerVisibility)
            } else {
                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                // Finished without error, so the list becomes visible.
                recyclerVisibility = isloading.not()
                notifyPropertyChanged(BR.recyclerVisibility)
            }

        }

    }

    var resultString = MutableLiveData<String>().apply { value = null }
    var chartONEdata = MutableLiveData<String>().apply { value = null }
    var chartTWOdata = MutableLiveData<String>().apply { value = null }


}
