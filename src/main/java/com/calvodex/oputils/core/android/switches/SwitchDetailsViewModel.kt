/*
 * Loads the details of one switch and turns the JSON reply into a detail list and a stacked bar
 * chart for a data-bound screen. setUp must run first, because it stores the context that every
 * later resource lookup uses and then starts the request with this object as the callback. The
 * reply arrives in onTaskCompleted or onErrorResponse, which either parse it through populateData
 * and createarBarChart or record the error message. changeLoadingvisibility keeps the loading,
 * empty and list flags in step, and the view observes them through LiveData and the bindable
 * recyclerVisibility.
 */
package com.calvodex.oputils.core.android.switches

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

class SwitchDetailsViewModel : BaseObservable(), APIResultCallback {

    /**
     * Set by setUp; resource lookups below read it, so any use before setUp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Only changeLoadingvisibility writes this flag, and each write is followed by
     * notifyPropertyChanged so bound views refresh.
     */
    @get:Bindable
    var recyclerVisibility = false
        private set
    var totalCount: Int = 0
    /**
     * Holds the used, transient and available counts in that order, and createarBarChart reads
     * them by index 0 to 2.
     */
    var chartDatalist: MutableList<Int> = mutableListOf()
    val barChartData = MutableLiveData<ArrayList<DataSet>>()
    var loadingVisibility = MutableLiveData<Boolean>()
    var emptyVisibility = MutableLiveData<Boolean>()
    var exceptionfromError = MutableLiveData<String>()
    var switchname = MutableLiveData<String>()
    private val detailsList = ArrayList<DetailsModel>()

    @get:Bindable
    val detailList: List<DetailsModel>
        get() = detailsList
    val adapter: IPDetailsAdapter = IPDetailsAdapter()

    init {
        barChartData.value
        loadingVisibility.value
        emptyVisibility.value
        exceptionfromError.value
        switchname.value
    }

    /**
     * A null context fails here with NullPointerException before any request is sent.
     */
    fun setUp(switchName: String, context: Context?, probeID: String) {
        this.context = context!!
        loadApiRequest(switchName, probeID)
    }

    private fun loadApiRequest(switchName: String, probeID: String) {
        // The loading state is shown before the request goes out; if no URL is built, nothing is
        // sent.
        changeLoadingvisibility(true, false)
        val URL = Util.getOputilsDetailsRequest("SwitchDetails", switchName, probeID)
        if (URL != null) {
            CommonAsyncTask.getApiresponse(URL, this)
        }
    }


    override fun onTaskCompleted(output: String) {
        // An empty reply counts as an error, and a non-empty one that is not valid JSON or fails
        // while parsing lands in the catch with its exception message.
        if (output.isNotEmpty()) {
            try {
                val response = JSONObject(output)
                populateData(response)
                // populateData may already have switched to the empty state for an error reply, so
                // the success state is set only when it has not.
                if (emptyVisibility.value != true) changeLoadingvisibility(false, false)
            } catch (e: Exception) {
                exceptionfromError.setValue(e.message)
                changeLoadingvisibility(false, true)
            }
        } else {
            exceptionfromError.setValue("UnKnown error")
            changeLoadingvisibility(false, true)
        }
    }

    private fun populateData(response: JSONObject?) {
        if (response != null) {
            // A reply carrying an error object goes to the empty state with the server's message
            // instead of any data.
            if (response.has("error")) {
                val errorJson = response.optJSONObject("error")
                exceptionfromError.setValue(errorJson.optString("message"))
                changeLoadingvisibility(false, true)
            } else {
                if (response.has("input")) {
                    val input = response.optJSONObject("input")
                    val switchIp = input.optString("switchIP")
                    switchname.setValue(switchIp)
                }
                val result = response.optJSONObject("result")
                if (result != null) {
                    // Entry 4 of details_list names the array of labels and entry 5 names the
                    // array of JSON keys; the typed array is recycled once both ids are read.
                    val arrayResId =
                        context.resources.obtainTypedArray(R.array.details_list)
                    val detailListId =
                        arrayResId.getResourceId(4, 0)

                    val valueListId =
                        arrayResId.getResourceId(5, 1)
                    arrayResId.recycle()

                    val detailArray =
                        if (detailListId > 0) context.resources.getStringArray(detailListId) else null
                    val valueArray =
                        if (detailListId > 0) context.resources.getStringArray(valueListId) else null

                    if (detailArray != null && valueArray != null) {
                        // Labels and keys are paired by position, so the key array must be at
                        // least as long as the label array. A key absent from the result yields an
                        // empty string from optString.
                        for (i in detailArray.indices) {
                            val value = result.optString(valueArray[i])
                            detailsList.add(DetailsModel(detailArray[i], value))
                        }
                        // Entries with a value come before blank ones
                        val sortedDetailsList =
                            detailsList.sortedByDescending { !it.value.isBlank() }
                        adapter.updateData(sortedDetailsList)
                    } else {
                        exceptionfromError.setValue("No Data Available")
                        changeLoadingvisibility(false, true)
                    }
                    val total_count = result.optInt("total-count")
                    // A fresh list is made for each reply, and optInt gives 0 for any absent count
                    // key.
                    chartDatalist = mutableListOf()
                    chartDatalist.add(0, result.optInt("used-count"))
                    chartDatalist.add(1, result.optInt("transient-count"))
                    chartDatalist.add(result.optInt("available-count"))

                    createarBarChart(chartDatalist, total_count)
                } else {
                    exceptionfromError.setValue("No Data Available")
                    changeLoadingvisibility(false, true)
                }
            }
        }
    }

    /**
     * Builds one coloured bar per count plus a gray data set holding each bar's remainder up to
     * totalCount, so each column reads as a share of the total. For example, totalCount 48 and
     * used 30 give a gray remainder of 18 on the Used column.
     */
    private fun createarBarChart(chartData: List<Int>, totalCount: Int) {
        val switchcolor = context.resources.getColor(R.color.severity_critical)
        val versioncolor = context.resources.getColor(R.color.severity_attention)
        val portcolor = context.resources.getColor(R.color.severity_clear)
        val color = arrayOf(switchcolor, versioncolor, portcolor).toList()
        val totalbar = ArrayList<Entry>()
        val switchlist = ArrayList<Entry>()
        val versionlist = ArrayList<Entry>()
        val portlist = ArrayList<Entry>()
        this.totalCount = totalCount
        // The loop walks three fixed positions, so chartData needs at least three items or
        // indexing throws.
        for (i in 0..2) {
            when (i) {
                0 -> {
                    switchlist.add(Entry("Used", chartData[i]))
                    val remainingEntry = Entry("Used", totalCount - chartData[i])
                    remainingEntry.setLabel("Gray")
                    totalbar.add(remainingEntry)
                }

                1 -> {
                    versionlist.add(Entry("Transient", chartData[i]))
                    val remainingEntry = Entry("Transient", totalCount - chartData[i])
                    remainingEntry.setLabel("Gray")
                    totalbar.add(remainingEntry)
                }

                2 -> {
                    portlist.add(Entry("Available", chartData[i]))

                    val remainingEntry = Entry("Available", totalCount - chartData[i])
                    remainingEntry.setLabel("Gray")
                    totalbar.add(remainingEntry)
                }
            }
        }
        val totalEntries = DataSet(totalbar, "Gray", ZChart.ChartType.BAR)
        totalEntries.setColor(context.resources.getColor(R.color.theme_textbox))
        totalEntries.setNeedLegend(false)
        totalEntries.setDrawValues(true)

        val switchEntries = DataSet(switchlist, "Used", ZChart.ChartType.BAR)
        switchEntries.setNeedLegend(false)
        switchEntries.setColor(color[0])
        switchEntries.setDrawValues(true)

        val versionEntries = DataSet(versionlist, "Transient", ZChart.ChartType.BAR)
        versionEntries.setNeedLegend(false)
        versionEntries.setColor(color[1])
        versionEntries.setDrawValues(true)


        val portEntries = DataSet(portlist, "Available", ZChart.ChartType.BAR)
        portEntries.setNeedLegend(false)
        portEntries.setColor(color[2])
        portEntries.setDrawValues(true)

        val entries = arrayListOf<DataSet>()
        entries.add(switchEntries)
        entries.add(versionEntries)
        entries.add(portEntries)
        entries.add(totalEntries)
        // postValue hands the list to observers on the main thread later, while the other fields
        // here use setValue.
        barChartData.postValue(entries)
    }

    /**
     * Request failures take the same empty-state path as an error reply.
     */
    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.setValue(exception.message)
        changeLoadingvisibility(false, true)
    }

    /**
     * (true, false) shows loading and hides both the list and the empty view. (false, false) hides
     * loading and shows the list. (false, true) hides loading and the list and shows the empty
     * view, and in every branch the loading and empty flags copy the arguments.
     */
    private fun changeLoadingvisibility(isloading: Boolean, erroroccured: Boolean) {
        if (erroroccured) {
            loadingVisibility.setValue(isloading)
            emptyVisibility.setValue(erroroccured)
            recyclerVisibility = (isloading)
            notifyPropertyChanged(BR.recyclerVisibility)
        } else if (isloading) {
            loadingVisibility.setValue(isloading)
            emptyVisibility.setValue(erroroccured)
            recyclerVisibility = (erroroccured)
            notifyPropertyChanged(BR.recyclerVisibility)
        } else {
            loadingVisibility.setValue(isloading)
            emptyVisibility.setValue(erroroccured)
            recyclerVisibility = (!isloading)
            notifyPropertyChanged(BR.recyclerVisibility)
        }
    }
}
