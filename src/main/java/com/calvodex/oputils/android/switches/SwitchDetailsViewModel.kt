/*
 * Loads one switch's details through an asynchronous request and turns the JSON reply into two
 * outputs: a list of label/value rows for the adapter and a three-bar stacked chart of port
 * counts. setUp must be called first, because it stores the context that parsing and chart
 * building read. It then calls loadApiRequest, which passes this object as the callback. The reply
 * arrives through onTaskCompleted or onErrorResponse, which route it to populateData and
 * changeLoadingvisibility. Most LiveData fields are set through .value, so callbacks must arrive
 * on the main thread, while the chart is delivered with postValue.
 */
package com.calvodex.oputils.android.switches

import android.content.Context
import android.content.res.TypedArray
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.calvodex.oputils.R
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Serves as the observable for data binding and also as the callback for its own API request.
 */
class SwitchDetailsViewModel  : BaseObservable(), APIResultCallback {

    /**
     * Assigned only in setUp, so any reply handled before setUp throws when the resources are
     * read.
     */
    lateinit var context: Context
    /**
     * Copied from total-count in createarBarChart and passed to the value formatter for
     * percentages.
     */
    var totalCount: Int = 0
    /**
     * Replaced on each reply with the used, transient and available counts in that order;
     * createarBarChart reads indexes 0 to 2.
     */
    var chartDatalist: MutableList<Int> = ArrayList()
    val barChartData: MutableLiveData<BarData> = MutableLiveData()
    var loadingVisibility: MutableLiveData<Boolean>
    var emptyVisibility: MutableLiveData<Boolean>
    var exceptionfromError: MutableLiveData<String?> = MutableLiveData()
    var switchname : MutableLiveData<String>
    /**
     * The setter is private and raises no event, so binding sees changes only through the
     * notifyPropertyChanged calls in changeLoadingvisibility.
     */
    var recyclerVisibility = false
        @Bindable get
        private set
    private val detailsList: MutableList<DetailsModel> = mutableListOf()
    val adapter = IPDetailsAdapter()
    val detailList :List<DetailsModel> @Bindable get() {return detailsList}

    /**
     * Creates the LiveData fields that have no initializer at their declaration; each one starts
     * with a null value.
     */
    init {


        barChartData.value
        loadingVisibility = MutableLiveData()
        loadingVisibility.value
        emptyVisibility = MutableLiveData()
        emptyVisibility.value
        exceptionfromError.value


        switchname = MutableLiveData()
        switchname.value




    }
    /**
     * A null context fails at the !! before any request is sent.
     */
    fun setUp(switchName: String, context: Context?){
        this.context = context!!
        loadApiRequest(switchName)

    }
    /**
     * The loading state is shown first; if Util returns null, no request is made and that state
     * stays on.
     */
    private fun loadApiRequest(switchname :String){

        changeLoadingvisibility(true,false)

        val request = Util.getOputilsDetailsRequest("SwitchDetails", switchname)
        request?.let { CommonAsyncTask.getApiresponse(it, this) }

    }
    /**
     * An empty reply counts as a failure; a JSON parse error or anything thrown by populateData
     * reaches the catch, and its message becomes the error text.
     */
    override fun onTaskCompleted(output: String) {
        if (output.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(output)
                populateData(jsonObject)
                // populateData may already have shown the empty state, and this check keeps that
                // state from being switched back to the list view.
                if (emptyVisibility.value != true) changeLoadingvisibility(false,false)

            } catch (e: Exception) {

                exceptionfromError.value = e.message
                changeLoadingvisibility(false,true)
            }
        } else {

            exceptionfromError.value = "UnKnown error"
            changeLoadingvisibility(false,true)
        }

    }

    /**
     * An error object in the reply takes precedence; otherwise input.switchIP updates switchname,
     * and result feeds both the detail rows and the chart.
     */
    private fun populateData(response: JSONObject?) {

        response?.let {

            if (it.has("error")) {
                val errorMessage = it.optJSONObject("error").optString("message")
                exceptionfromError.value = errorMessage
                changeLoadingvisibility(false, true)
            } else {


                if (it.has("input" )) {

                    val switchName = it.optJSONObject("input").optString("switchIP")
                        switchname.value= switchName
                    }

                val result :JSONObject? = it.optJSONObject("result")
                result?.let {

                    // Takes two ids from details_list: the entry at 4 is used as the label array
                    // and the entry at 5 as the array of JSON keys.
                    val typedArray: TypedArray = context.resources.obtainTypedArray(R.array.details_list)
                    var capabilities: Array<String>? = null
                    var capabilitiesMapping: Array<String>? = null

                    val capabilitiesResourceId = typedArray.getResourceId(4, 0)
                    val capabilitiesMappingResourceId = typedArray.getResourceId(5, 1)
                    // Recycled once both ids are read; the arrays are then loaded by id alone.
                    typedArray.recycle()


                    // getResourceId returns the default 0 when the entry is absent, so in that
                    // case both arrays stay null.
                    if (capabilitiesResourceId > 0) {
                        capabilities = context.resources.getStringArray(capabilitiesResourceId)
                        capabilitiesMapping = context.resources.getStringArray(capabilitiesMappingResourceId)
                    }

                    if(capabilities != null && capabilitiesMapping != null) {

                        // Labels and keys are paired by index, so the key array must be at least
                        // as long as the label array; optString gives an empty string for a
                        // missing key.
                        for (index in capabilities.indices) {
                            val value = result.optString(capabilitiesMapping[index])
                            detailsList.add(DetailsModel(capabilities[index], value))
                        }

                        // entries with a value come first
                        val filteredbasedonvalue = detailsList.sortedWith(compareByDescending { !it.value.isBlank() })

                        // sortedWith is stable, so rows keep their resource order within each
                        // group; for example A(blank), B("x"), C(blank) becomes B, A, C.
                        adapter.updateData(filteredbasedonvalue)
                    }else{
                        // Even without labels, the chart below is still built from result.
                        exceptionfromError.value = "No Data Available"
                        changeLoadingvisibility(false,true)
                    }

                    // optInt returns 0 for an absent key, and that 0 leads into the zero-height
                    // handling in createarBarChart.
                    val total : Int = result.optInt("total-count")

                    // Adding at 0, at 1 and then at the end of a new list gives exactly positions
                    // 0, 1 and 2.
                    chartDatalist = ArrayList()
                    chartDatalist.add(0,(result.optInt("used-count")))
                    chartDatalist.add(1,(result.optInt("transient-count")))
                    chartDatalist.add((result.optInt("available-count")))

                    createarBarChart(chartDatalist, total)
                }?: kotlin.run{
                    exceptionfromError.value = "No Data Available"
                    changeLoadingvisibility(false,true)
                }
            }



        }

    }

    /**
     * Builds one stacked bar per count, split into the count and totallic minus it; for example,
     * total 48 with used 12 gives the stack [12, 36]. When both the total and the count are 0, the
     * stack is [5, 0], so the bar is still drawn. Colors are matched to the stack segments in
     * order, two per bar.
     */
    private fun createarBarChart(chartData: List<Int>,totallic:Int){
        val colorList = listOf(
            context.resources.getColor(R.color.status_critical),
            context.resources.getColor(R.color.status_attention),
            context.resources.getColor(R.color.status_clear)
            )

        val updatedColorList = ArrayList<Int>()

        val colorStacks = listOf(
            context.resources.getColor(R.color.status_critical),
            context.resources.getColor(R.color.bar_bg),
            context.resources.getColor(R.color.status_attention),
            context.resources.getColor(R.color.bar_bg),
            context.resources.getColor(R.color.status_clear),
            context.resources.getColor(R.color.bar_bg)
        )

        val chartPoints = ArrayList<BarEntry>()

        this.totalCount = totallic

        // chartData must hold at least three values.
        for (x in 0..2) {
            val availabile = totalCount - chartData[x]
            if (totallic == 0 && chartData[x] == 0) {
                chartPoints.add(
                    BarEntry(
                        x.toFloat(),
                        floatArrayOf(5.toFloat(), 0.toFloat()),
                        "Used"
                    )
                )
            } else
                chartPoints.add(
                    BarEntry(
                        x.toFloat(),
                        floatArrayOf(chartData[x].toFloat(), availabile.toFloat()),
                        "Used"
                    )
                )

            // A zero count takes the background color for both segments, so its bar shows no
            // status color.
            if (chartData[x] == 0) {
                updatedColorList.add(context.resources.getColor(R.color.bar_bg))
                updatedColorList.add(context.resources.getColor(R.color.bar_bg))
            } else {
                updatedColorList.add(colorList[x])
                updatedColorList.add(context.resources.getColor(R.color.bar_bg))
            }
        }

        val dataSet = BarDataSet(chartPoints, "")
        val data = BarData(dataSet)

        dataSet.colors = updatedColorList
        // The formatter needs the total to turn the remembered segment value into a percentage.
        dataSet.setValueFormatter(
            IntValueFormatter(
                totalCount
            )
        )
        dataSet.valueTextSize = 14f

        // postValue hands the data to the main thread, so observers receive it after this method
        // returns.
        barChartData.postValue(data)

    }

    /**
     * Labels only every second value it formats. The counter and previousx live in the companion,
     * so all instances share them and nothing resets them. Each call reads count once, which also
     * increments it. An odd read stores the value and returns blank; an even read prints the
     * stored value. With stack segments asked for in order, the label is drawn on the remaining
     * segment. For example, total 48 and a stored 12 gives 100*12/48 = 25, shown as "12 ports
     * (25%)".
     */
    class IntValueFormatter constructor(var totalCount: Int) :
        ValueFormatter() {

        companion object {
            // every read advances the counter
            var count: Int = 0
                get() {
                    field += 1
                    return field
                }
                private set
            private var previousx: Int = 0
        }

        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            if (count % 2 == 0) {
                if (previousx >= 0) {
                    var status1kmac = ""
                    val percentage_value : String
                    if (totalCount != 0) {
                        val percentage = (100 * previousx / totalCount.toDouble()).roundToInt()
                        percentage_value  = percentage.toString();
                        status1kmac = " ports ("+percentage_value+"%)";
                        status1kmac = previousx.toString()+status1kmac;
                    }
                    else{
                        // A zero total skips the division, and the label ignores the stored value.
                        status1kmac = "0 ports "
                    }
                    return status1kmac
                } else return ""
            } else {
                previousx = value.toInt()
                return ""
            }

        }
    }
    /**
     * A failed request shows the empty state with the exception's message.
     */
    override fun onErrorResponse(exception: java.lang.Exception) {

        exceptionfromError.value = exception.message
        changeLoadingvisibility(false,true)
    }

    /**
     * Three outcomes. With an error, the empty view is shown and the recycler follows isloading,
     * which is false at every call here. Without an error and not loading, the list is shown.
     * Without an error and loading, the list is hidden.
     */
    private fun changeLoadingvisibility(isloading :Boolean,errorOccured : Boolean){

        when(errorOccured) {

            true -> {

                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                recyclerVisibility = isloading
                // binding id of recyclerVisibility
                notifyPropertyChanged(35)

            }
            else -> {
                when(isloading){

                    false ->{

                        loadingVisibility.value = isloading
                        emptyVisibility.value = errorOccured
                        recyclerVisibility = !isloading
                        notifyPropertyChanged(35)


                    }
                    else -> {
                        loadingVisibility.value = isloading
                        emptyVisibility.value = errorOccured
                        recyclerVisibility = errorOccured
                        notifyPropertyChanged(35)

                    }


                }



            }
        }
    }

}
