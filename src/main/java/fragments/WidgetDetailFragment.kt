/*
 * Renders the detail screen for one dashboard widget from a JSON string passed in the fragment
 * arguments. onCreateView inflates the binding, loads two fonts, records the display size and
 * wires a scroll-to-top button. onActivityCreated then reads "title", "data" and "extradata" and
 * calls initDetailPage, which hands the first widget key to callChart. callChart branches on
 * "WidgetType" and on whether "WidgetData" is an array or an object, and adds views to
 * binding.chartArea, binding.barChartArea or binding.mainsub. Some views come from
 * UIUtil.INSTANCES.widgetview; others come from local builders for line and area charts with a
 * tappable legend, heat-map squares with tap and long-press popups, and alarm and device rows.
 * Taps go to `callback`, which is copied from CredUtil.callback in onCreateView, and the fields
 * xAxesName, yAxesName, isWlcNFA and oputil_switchaddress carry state between callChart and the
 * builders.
 */
package fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.DeadObjectException
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.pelvivo.R
import com.pelvivo.android.constants.Constants
import com.pelvivo.android.fragments.BaseFragment
import com.pelvivo.android.utils.JSONUtil
import com.pelvivo.android.utils.OPMUtil
import com.pelvivo.android.utils.UIUtil
import com.pelvivo.databinding.LegendViewBinding
import com.pelvivo.databinding.WidgetdetailfragmentBinding

import interfaces.FragmentTransactionInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import utils.CredUtil
import utils.OpmKutils

/**
 * Created bare by newInstance, so whoever shows it must supply an arguments Bundle containing
 * "data" before onActivityCreated runs; "title" and "extradata" may be absent and then arrive as
 * null.
 */
class WidgetDetailFragment : BaseFragment() {
    /**
     * Assigned in onCreateView from CredUtil.callback, so any tap handler that fires before
     * onCreateView would hit an uninitialized lateinit; every list, grid and alarm click in this
     * class forwards through it.
     */
    lateinit var callback: FragmentTransactionInterface
    /**
     * Whole-display pixel sizes from the system resources, not the fragment's own bounds; width
     * sizes the legend cells and height sizes chart cards as height / 5 * 3, e.g. 2000 gives 400 *
     * 3 = 1200 and 1999 gives 399 * 3 = 1197 because the division is done first on integers.
     */
    private var width = 0
    private var height = 0
    //Defining Fonts
    private var fontRobotoMedium: Typeface? = null
    private var fontRobotoRegular: Typeface? = null

    /**
     * Axis titles filled by startGeneratingGraph from xyTitles (index 0 for x, 1 for y); when
     * xyTitles is null or empty the values from an earlier call are kept. createGraphAreachart
     * shows yAxesName above the chart and setAxesNames shows xAxesName below it.
     */
    var yAxesName: String? = null
    var xAxesName: String? = null
    /**
     * Set only by the Heatmap branch of callChart from "switchAddress" or "SubnetAddress"; the
     * heat-map click handler checks isInitialized before passing it to onPortDetailsSelected, so
     * squares shown without either key ignore port taps.
     */
    lateinit var oputil_switchaddress: String
    lateinit var binding:WidgetdetailfragmentBinding
    /**
     * Becomes true in the Heatmap bySeverity path when WidgetData has both "isNFA" and "isWLC";
     * nothing shown sets it back to false, so it keeps its value for later calls in the same
     * fragment instance.
     */
    var isWlcNFA = false
    /**
     * Replaced by a new Toast on every long press of a heat-map square.
     */
    lateinit var toast: Toast

    var a = 5
    /**
     * Fallback palette for createAlarmsView, used when CredUtil.severityColors lacks key "1" or
     * one of its colours fails to parse. The severity switch reads index 1 to 5 for severities 1
     * to 5, index 6 for severity 7 and index 7 for any other severity, so index 0 is never read
     * there.
     */
    val defaultAlarmColors = intArrayOf(
        Constants.colorAttention,
        Constants.colorCritical,
        Color.rgb(239, 174, 76),
        Constants.colorAttention,
        Color.rgb(179, 157, 219),
        Color.rgb(165, 214, 167),
        Color.rgb(218, 218, 218),
        Color.rgb(127, 127, 127)
    )
    /**
     * Read from the "title" argument in onActivityCreated and pushed to the action bar in
     * onResume; null leaves the bar with no title text.
     */
    var detailpageTitle:String? = null
    /**
     * Stores the listener that every click handler in this class calls; invoked once from
     * onCreateView.
     */
    private fun setOnHeadlineSelectedListener(callback: FragmentTransactionInterface) {
        this.callback = callback
    }

    /**
     * Runs before onActivityCreated, so binding, fonts and display size are all ready by the time
     * callChart and its builders use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WidgetdetailfragmentBinding.inflate(inflater,container,false)
        this.binding = view

        fontRobotoRegular = Typeface.createFromAsset(requireContext().getAssets(), "fonts/Roboto-Regular.ttf")
        fontRobotoMedium = Typeface.createFromAsset(requireContext().getAssets(), "fonts/Roboto-Medium.ttf")

        //getting Display Dimensions
        width = Resources.getSystem().getDisplayMetrics().widthPixels
        height = Resources.getSystem().getDisplayMetrics().heightPixels
        setOnHeadlineSelectedListener(CredUtil.callback)
        // The button starts hidden and is only shown by the scroll listener below once the content
        // has moved off the top.
        binding.fab.hide()
        // Scrolling to 0 also fires the scroll listener with scrollY 0, which hides the button
        // again.
        binding.fab.setOnClickListener { v: View? -> binding.scrollView.scrollTo(0, 0) }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY == 0) binding.fab.hide() else binding.fab.show()
        })
        return binding.root
    }

    /**
     * Reads the arguments only after the view exists, because initDetailPage writes straight into
     * binding.chartArea.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment created without arguments throws here.
        val bundle = arguments!!
        detailpageTitle = bundle.getString("title")
        initDetailPage(bundle.getString("data"),bundle.getString("extradata"))
    }

    /**
     * Clears chartArea so a repeated call does not stack old views, parses the string only to find
     * the first key the JSONObject iterator yields, and passes the untouched string on; callChart
     * parses it again. A null string fails the non-null assertion, and an empty object makes
     * iter.next() throw NoSuchElementException.
     */
    private fun initDetailPage(data: String?, epass: String?) {
        binding.chartArea.removeAllViews()
        var widget: JSONObject?
        widget = JSONObject(data!!)
        val iter = widget.keys()
        callChart(iter.next().toString(),data,epass)
    }

    /// Handle the response of reports graphs
    var inflater2 : LayoutInflater? = null

    /**
     * Dispatches on the widget's "WidgetType". It expects widgets[widgetkey] to be an object; a
     * null input string returns at once. When "WidgetData" is an object, the Live, Grid and
     * lineGraph checks are separate ifs, followed by one else-if chain from GridSLA to
     * verticalBarTable. Because WidgetType matches one name at most, only one branch does work.
     * When "WidgetData" is an array, a second chain handles PieChart, PieGrid, HollowPie, Grid,
     * TopN and DeviceTree. Any type not listed adds nothing. Only ParseException is caught around
     * graph building; JSON and null failures propagate to the caller.
     */
    @Throws(JSONException::class, ParseException::class)
    fun callChart(widgetkey:String, respDataString :String?, epass: String?){
            val respdata = respDataString ?: return
            val widgets = JSONObject(respdata)
            val widget = widgets.optJSONObject(widgetkey)
            val widgetdata = widget.optJSONArray("WidgetData")
            if (widgetdata == null) {
                //Non Array data
                val widgetObject = widget.optJSONObject("WidgetData")
                // An empty or non-object WidgetData ends the call with chartArea left empty, so
                // every later branch in this half can assume widgetObject is non-null and has at
                // least one key.
                if (widgetObject == null || widgetObject.length() == 0) {
                    return
                }
                // Live widgets read their series from WidgetData.graphData and their axis titles
                // from WidgetData.xyTitles; "Period" is passed as the date-format argument of the
                // chart builder.
                if (widget.optString("WidgetType") == "Live") {
                    val chartData = widgetObject.optJSONArray("graphData")
                    val xyTitles = widgetObject.optJSONArray("xyTitles")
                    var period = widget.optString("Period")
                    try {
                        startGeneratingGraph(chartData, period, widget.optString("WidgetType"), xyTitles)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                // Object-shaped Grid needs a "GridWidget" object. When it is empty the widgetview
                // result goes into a horizontal scroller. Otherwise the view is added only when
                // WidgetData has exactly one key; with two or more keys nothing is added.
                if (widget.optString("WidgetType") == "Grid") {
                    val grid = widget.optJSONObject("GridWidget")
                    if (grid.length() == 0) {
                        //Grid Widget (TopN Data)
                        if (widgetObject.length() == 0) {
                            return
                        } else {
                            val vo = UIUtil.INSTANCES
                                .widgetview(widgetkey, widgets, false, context,epass)
                            addView_to_layout(vo)
                        }
                    } else {
                        val colNames = grid.optJSONArray("colNamesList")
                        val colModel = grid.optJSONArray("colModelList")
                        val dataColumn = widget.optJSONObject("WidgetData")
                        // dataColumn is the same WidgetData object already checked at the top, so
                        // this empty case cannot be reached once that early return has passed.
                        if (dataColumn.length() == 0) { //if Empty Data
                            return
                        } else if (dataColumn.length() == 1) {
                            val additionalcols = ArrayList<String>()
                            val hiddencols = ArrayList<String>()
                            val datacolname = ArrayList<String>()
                            val datacol = ArrayList<String>()
                            val chartData = ArrayList<JSONArray>()
                            // a is the last column index; with no column names it is -1 and the
                            // loop is skipped. colModel is expected to hold an object at every
                            // index of colNames, because colmod.has is called without a null
                            // check.
                            val a = colNames.length() - 1
                            if (a >= 0) for (i in 0..a) {
                                val colmod = colModel.optJSONObject(i)
                                // Column names given literally as "{}" are skipped; the rest are
                                // split by whether their model entry carries a "hidden" key, with
                                // visible ones recorded by model name and display name and hidden
                                // ones by model name.
                                if ((colNames.optString(i) != "{}")) {
                                    if (!colmod.has("hidden")) {
                                        val colmodelitem = colmod.optString("name")
                                        datacolname.add(colmodelitem)
                                        val colitem = colNames.optString(i)
                                        datacol.add(colitem)
                                    } else {
                                        val colmodelitem = colmod.optString("name")
                                        hiddencols.add(colmodelitem)
                                    }
                                }
                                if (i == a) break
                            }
                            val vo = UIUtil.INSTANCES
                                .widgetview(
                                    widgetkey,
                                    widgets,
                                    false,
                                    context,epass
                                )

                            addView_to_layout(vo)
                        }
                    }
                }
                // lineGraph series sit two levels down at WidgetData.data.data, so the inner
                // "data" object must exist. The axis titles are built here rather than read: x is
                // the Period text and y is the fixed "in ms".
                if (widget.optString("WidgetType") == "lineGraph") {
                    var period = widget.optString("Period")
                    val widgetData = widget.optJSONObject("WidgetData")
                    val widgetDataObj = widgetData.optJSONObject("data")
                    val chartData = widgetDataObj.optJSONArray("data")
                    val xyTitles = JSONArray()
                    xyTitles.put(period)
                    xyTitles.put("in ms")
                    try {
                        startGeneratingGraph(chartData, period, widget.optString("WidgetType"), xyTitles)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                // GridSLA expects WidgetData.chartData to be an array of series objects, each with
                // "seriesname" and a "data" array of [timestamp, value] pairs. The loop collects
                // names and raw point arrays before the empty check, which is harmless because it
                // runs zero times on an empty array.
                if (widget.optString("WidgetType") == "GridSLA") {
                    val chartData = widgetObject.optJSONArray("chartData")
                    val seriesTitles = ArrayList<String>()
                    val seriesNames = arrayOfNulls<String>(chartData.length())
                    val lineLabels = ArrayList<String>()
                    val lineValues = ArrayList<FloatArray>()
                    val x = ArrayList<FloatArray>()
                    val y = ArrayList<JSONArray>()
                    val seriesFlags = IntArray(chartData.length())
                    for (i in 0 until chartData.length()) {
                        val seriesData = chartData.optJSONObject(i)
                        val series = seriesData.optString("seriesname")
                        seriesNames[i] = series
                        seriesTitles.add(series)
                        y.add(seriesData.optJSONArray("data"))
                    }
                    if (chartData.length() == 0) {
                        return
                    }
                    // The number of points is taken from the first series only; points a longer
                    // series has beyond that count are ignored.
                    val datalenght = chartData.optJSONObject(0).optJSONArray("data").length()
                    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone(CredUtil.timeZone)
                    // Labels come from the first series' timestamps read as epoch milliseconds and
                    // printed as HH:mm in CredUtil.timeZone; for example 0 in a UTC zone prints
                    // "00:00". If the first timestamp is not a number, Long.valueOf throws before
                    // anything is added and the catch stores every raw first element instead.
                    try {
                        for (j in 0 until y[0].length()) {
                            val date: String = format.format(Date(java.lang.Long.valueOf(y[0].optJSONArray(j).optString(0))))
                            lineLabels.add(j, date)
                        }
                    } catch (ignored: Exception) {
                        // Not a timestamp: use the raw label
                        for (m in 0 until y[0].length()) {
                            val date = y[0].optJSONArray(m).optString(0)
                            lineLabels.add(m, date)
                        }
                    }
                    // Transposes the data: each row k holds point k's value from every series, in
                    // series order. For example, series A [[t0,3],[t1,5]] and series B
                    // [[t0,7],[t1,9]] give rows [3,7] and [5,9]. A series shorter than the first
                    // makes getJSONArray throw, and that slot keeps the array's default 0.
                    for (k in 0 until datalenght) {
                        val linedata = FloatArray(chartData.length())
                        var dataMatching: JSONArray? = null
                        var m = 0
                        val n = y.size
                        while (m < n) {
                            try {
                                dataMatching = y[m].getJSONArray(k)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                dataMatching = null
                            }
                            if (dataMatching != null) {
                                val axis = dataMatching.optDouble(1).toFloat()
                                linedata[m] = axis
                            }
                            m++
                        }
                        lineValues.add(linedata)
                        x.add(linedata)
                    }
                    val critical = Constants.colorCritical
                    val warning = Constants.colorAttention
                    val trouble = Color.rgb(230, 238, 156)
                    val service_down = Color.rgb(179, 157, 219)
                    val unknown = Color.rgb(128, 222, 234)
                    val underprv = Color.rgb(128, 203, 196)
                    val unsupported = Color.rgb(241, 223, 183)
                    for (i in seriesTitles.indices) {
                        seriesFlags[i] = 1
                    }
                } else if (widget.optString("WidgetType") == "pieTable") {
                    if (widgetObject.has("data")) {
                        val widgetDataObj = widgetObject.optJSONObject("data")
                        val widgetData = widgetDataObj.optJSONArray("data")
                        if (widgetData == null || widgetData.length() == 0) {
                            return
                        }
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, null)
                        binding.chartArea.addView(vo)
                    }
                } else if (widget.optString("WidgetType") == "DeviceTree") {
                    var detailslist = JSONArray()
                    val details = JSONArray()
                    if (widgetObject.has("chartData")) {
                        val devicelist = widgetObject.optJSONArray("chartData")?: return
                        if (devicelist != null) {
                            if (devicelist.length() > 0) {
                                val vo = UIUtil.INSTANCES
                                    .widgetview(widgetkey, widgets, false, context, epass)
                                binding.chartArea.addView(vo)
                            }
                        }
                        detailslist = widgetObject.optJSONArray("data")
                        if (detailslist != null) {
                            if (detailslist.length() > 0) {
                                if (context != null) {
                                    createDetailsView(context!!, detailslist, binding.chartArea)
                                }
                            }
                        }
                    }
                } else if (widget.optString("WidgetType") == "Heatmap") {
                    /*Ipam Heat Map View*/
                    val wAd = if (widget.has("WidgetAdditionalData")) widget.optJSONObject("WidgetAdditionalData") else null
                    val heatmaptype_sep = if(wAd != null) wAd.optString("heatMapType") else ""
                    // Three paths follow. If Details is an array, it must be non-empty, and an
                    // address header, the widget view and a grid map are shown. If Details exists
                    // but is not an array, the bySeverity path runs with every exception
                    // swallowed. If there is no Details, bySeverity must be non-empty and a type-2
                    // map is shown.
                    if (widgetObject.has("Details")) {
                        val details = widgetObject.optJSONArray("Details")
                        if (details != null) {
                            if (details.length() == 0) {
                                return
                            } else {
                                val jsonObject = widget.optJSONObject("WidgetAdditionalData")
                                if (jsonObject != null) {
                                    // "switchAddress" wins over "SubnetAddress" when both are
                                    // present; the chosen value is both shown as a header and kept
                                    // for the port-detail tap in createGridMap.
                                    if (jsonObject.has("switchAddress")) {
                                        oputil_switchaddress =
                                            jsonObject.optString("switchAddress")
                                        val text_switchaddress = TextView(context)
                                        text_switchaddress.setText(oputil_switchaddress)
                                        text_switchaddress.setTextColor(resources.getColor(R.color.text_primary))
                                        // Padding and text size here are raw pixels and sp with no
                                        // dp conversion.
                                        text_switchaddress.setPadding(30, 0, 30, 30)
                                        text_switchaddress.textSize = 16f
                                        text_switchaddress.setTypeface(fontRobotoMedium)
                                        binding.chartArea.addView(text_switchaddress)
                                    } else if (jsonObject.has("SubnetAddress")) {
                                        oputil_switchaddress = jsonObject.optString("SubnetAddress")
                                        val text_subnetaddress = TextView(context)
                                        text_subnetaddress.setText(oputil_switchaddress)
                                        text_subnetaddress.setTextColor(resources.getColor(R.color.text_primary))
                                        text_subnetaddress.setPadding(30, 0, 30, 30)
                                        text_subnetaddress.textSize = 16f
                                        text_subnetaddress.setTypeface(fontRobotoMedium)
                                        binding.chartArea.addView(text_subnetaddress)
                                    }
                                }
                                val vo = UIUtil.INSTANCES
                                    .widgetview(widgetkey, widgets, false, context,epass)
                                binding.chartArea.addView(vo)
                                // The grid type is 1 when WidgetForwardPage equals "HeatMap" in
                                // any letter case, 3 for any other forward page and 2 when there
                                // is none; "List" must be an array, since the non-null assertion
                                // throws otherwise.
                                val list = widgetObject.optJSONArray("List")
                                if (widget.has("WidgetForwardPage")) {
                                    if (widget.optString("WidgetForwardPage").equals("HeatMap", ignoreCase = true)) {
                                        val gridMap =
                                            createGridMap(list!!, 1, isWlcNFA,heatmaptype_sep)
                                        binding.chartArea.addView(gridMap)
                                    } else {
                                        val gridMap =
                                            createGridMap(list!!, 3, isWlcNFA,heatmaptype_sep)
                                        binding.chartArea.addView(gridMap)
                                    }
                                } else {
                                    val gridMap = createGridMap(list!!, 2, isWlcNFA,heatmaptype_sep)
                                    binding.chartArea.addView(gridMap)
                                }
                            }
                        } else {
                            // Any failure in this block, including a missing "List", is swallowed,
                            // so the screen may end up with only the widget view or with nothing
                            // added.
                            try {
                                val alarmsdetails = widgetObject.optJSONArray("bySeverity")
                                if (alarmsdetails == null || alarmsdetails.length() == 0) {
                                    return
                                }
                                val vo = UIUtil.INSTANCES
                                    .widgetview(widgetkey, widgets, false, context, epass)
                                binding.chartArea.addView(vo)
                                //Alarms List
                                val list = widgetObject.optJSONArray("List")
                                // The WLC/NFA flag is only ever switched on here, and
                                // createGridMap later uses it to tag inventory taps and to ignore
                                // type-3 taps.
                                if (widgetObject.has("isNFA") && widgetObject.has("isWLC")) {
                                    isWlcNFA = true
                                }
                                val gridMap = if (widget.has("WidgetForwardPage")) {
                                    if (widget.optString("WidgetForwardPage")
                                            .equals("HeatMap", ignoreCase = true)
                                    ) {
                                        createGridMap(
                                            list!!,
                                            1,
                                            isWlcNFA,heatmaptype_sep
                                        )
                                    } else {
                                        createGridMap(list!!, 3, isWlcNFA,heatmaptype_sep)
                                    }
                                } else {
                                    createGridMap(list!!, 2, isWlcNFA,heatmaptype_sep)
                                }
                                binding.chartArea.addView(gridMap)
                            } catch (ignored: Exception) {
                            }
                        }
                    } else if (widgetObject.optJSONArray("bySeverity") == null || widgetObject.optJSONArray(
                            "bySeverity"
                        ).length() == 0
                    ) {
                        return
                    } else {
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, epass)
                        binding.chartArea.addView(vo)
                        //Alarms List
                        val list = widgetObject.optJSONArray("List")
                        // Without Details the map is always drawn as type 2 with the WLC/NFA flag
                        // forced to false, whatever isWlcNFA holds.
                        val heatMap = createGridMap(list!!, 2, false, heatmaptype_sep)
                        binding.chartArea.addView(heatMap)
                    }
                } else if (widget.optString("WidgetType") == "Summary" || widget.optString("WidgetType") == "NFASummary") {
                    //Alarms
                    val alarmsdetails = widgetObject.optJSONObject("Details")
                    if (alarmsdetails != null) {
                        val labels = ArrayList<String>()
                        // Labels follow the key iteration order, and values[i] is filled by
                        // looking up label i, so each count stays paired with its key; a value
                        // that is not an int leaves 0 and a null label in that slot.
                        val it = alarmsdetails.keys()
                        while (it.hasNext()) {
                            labels.add(it.next())
                        }
                        val values = FloatArray(labels.size)
                        val myColors = arrayOfNulls<String>(labels.size)
                        for (i in 0 until alarmsdetails.length()) {
                            try {
                                values[i] = alarmsdetails.getInt(labels[i]).toFloat()
                                myColors[i] = labels[i]
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        //Getting AlarmsColors
                        val uicolors = OPMUtil.INSTANCE.getalarmscolor(myColors)
                        var total = 0
                        for (i in values.indices) {
                            // Counts are summed as ints; for example {"Critical":2,"Clear":0}
                            // gives 2 and the view is drawn, while all zeros return with nothing
                            // added.
                            total += values[i].toInt()
                        }
                        if (total == 0) {
                            return
                        }
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, null)
                        binding.chartArea.addView(vo)
                        val alarmslist = widgetObject.optJSONArray("List")
                        val linearLayout = binding.chartArea
                        createAlarmsView(
                            alarmslist,
                            linearLayout,
                            false
                        )
                    } else {
                        val details = widgetObject.optJSONObject("data")
                        val alarmsData = details.optJSONObject("details")
                        val listAlarms = ArrayList<String>()
                        listAlarms.add("Trouble")
                        listAlarms.add("Critical")
                        listAlarms.add("Service Down")
                        listAlarms.add("Clear")
                        listAlarms.add("Attention")
                        // The five severity names are read with optInt, so a missing name counts
                        // as 0; for example Major 2 and all others missing gives a total of 2.0
                        // and the view is drawn.
                        val alarmsSeverity = arrayOf("Major", "Critical", "Service Down", "Clear", "Warning")
                        val alarmsCount = FloatArray(5)
                        var totalAlarms = 0f
                        for (i in 0..4) {
                            alarmsCount[i] = alarmsData.optInt(alarmsSeverity[i]).toFloat()
                            totalAlarms += alarmsCount[i]
                        }
                        if (totalAlarms == 0.0f) {
                            return
                        }
                        val uicolors = OPMUtil.INSTANCE.getalarmscolor(alarmsSeverity)
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, null)
                        binding.chartArea.addView(vo)
                        val displaydata = details.optJSONArray("data")
                        val linearLayout = binding.chartArea
                        // true selects "sevCode" as the severity field for these rows, whereas the
                        // Details layout above passes false and uses "severity".
                        createAlarmsView(
                            displaydata,
                            linearLayout,
                            true
                        )
                    }
                } else if (widget.optString("WidgetType") == "PieGrid" || widget.optString("WidgetType") == "NFATable") {
                    //Pie Chart
                    if (widget.optString("WidgetType") == "NFATable") {
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, null)
                        addView_to_layout(vo)
                    } else {
                        val  widgetobject = widgetObject.optJSONObject("data")
                        if (widgetobject == null || widgetobject.length() == 0) {
                            return
                        } else {
                            val grid = widgetobject.optJSONObject("data")
                            if (grid == null) {
                                val gridData = widgetobject.optJSONArray("data")
                                if (gridData == null || gridData.length() == 0) {
                                    return
                                }
                                val vo = UIUtil.INSTANCES
                                    .widgetview(widgetkey, widgets, false, context, null)
                                addView_to_layout(vo)
                            }
                        }
                    }
                } else if (widget.optString("WidgetType") == "SummaryBar") {
                    val vo =
                        UIUtil.INSTANCES.widgetview(widgetkey, widgets, false, context, null)
                    binding.chartArea.addView(vo)
                } else if (widget.optString("WidgetType") == "GraphArea") {
                    val widgetdataforchart = widget.optString("Period")
                    val areaChartData = widgetObject.optJSONArray("chartData")
                    val xyTitles = widgetObject.optJSONArray("xyTitles")
                    try {
                        startGeneratingGraph(areaChartData, widgetdataforchart, widget.optString("WidgetType"), xyTitles)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } else if (widget.optString("WidgetType") == "verticalBarTable") {
                    val vo = UIUtil.INSTANCES.widgetview(widgetkey, widgets, false, context, null)
                    binding.barChartArea.addView(vo)
                    binding.scrollView.setVisibility(View.GONE)
                }
            } else {
                //Array data
                if (widget.optString("WidgetType") == "PieChart") {
                    val vo = UIUtil.INSTANCES
                        .widgetview(widgetkey, widgets, false, context, null)
                    binding.chartArea.addView(vo)
                } else if (widget.optString("WidgetType") == "PieGrid") {
                    val vo = UIUtil.INSTANCES
                        .widgetview(widgetkey, widgets, false, context, null)
                    binding.chartArea.addView(vo)
                } else if (widget.optString("WidgetType") == "HollowPie") {
                    val vo = UIUtil.INSTANCES
                        .widgetview(widgetkey, widgets, false, context, null)
                    binding.chartArea.addView(vo)
                } else if (widget.optString("WidgetType") == "Grid") {
                    // Array-shaped Grid adds 40 px of top padding to chartArea and draws nothing
                    // at all when "GridWidget" is missing.
                    binding.chartArea.setPadding(0, 40, 0, 0)
                    if (widget.has("GridWidget")) {
                        val grid = widget.optJSONObject("GridWidget")
                        if (grid.length() == 0) {
                            val vo = UIUtil.INSTANCES
                                .widgetview(widgetkey, widgets, false, context, epass)
                            addView_to_layout(vo)
                        } else {
                            val colNames = grid.optJSONArray("colNamesList")
                            val colModel = grid.optJSONArray("colModelList")
                            val additionalcols = ArrayList<String>()
                            val datacolname = ArrayList<String>()
                            val a = colNames.length() - 1
                            // Counts visible columns, meaning names other than "{}" or empty whose
                            // model has no "hidden" key. Exactly one visible column adds the view
                            // directly; any other count wraps it in a horizontal scroller. For
                            // example, ["Name","{}","Util"] with no hidden entries counts 2 and
                            // scrolls.
                            if (a >= 0) for (i in 0..a) {
                                val colmod = colModel.optJSONObject(i)
                                if ((colNames.optString(i) != "{}") &&(colNames.optString(i) != "")) {
                                    if (!colmod.has("hidden")) {
                                        val colmodelitem = colNames.optString(i)
                                        datacolname.add(colmodelitem)
                                    }
                                }
                                if (i == a) break
                            }
                            val vo = UIUtil.INSTANCES
                                .widgetview(widgetkey, widgets, false, context, epass)
                            if (datacolname.size == 1) {
                                binding.chartArea.addView(vo)
                            } else {
                                addView_to_layout(vo)
                            }
                        }
                    }
                } else if (widget.optString("WidgetType") == "TopN") {
                    // An empty TopN array leaves the screen blank; otherwise the view is always
                    // scrolled horizontally.
                    if (widgetdata.length() == 0) {
                        return
                    } else {
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, null)
                        addView_to_layout(vo)
                    }
                } else if (widget.optString("WidgetType") == "DeviceTree") {
                    // The array form of DeviceTree passes the whole widgets JSON as the extra
                    // string. The first element decides the layout: an object without "text" has
                    // its key names counted, and one key adds the view directly while more keys
                    // use a scroller. An element with "text", a non-object element or an empty
                    // array gets 70 px top padding and its own scroller.
                    if (widget.has("WidgetData")) {
                        val vo = UIUtil.INSTANCES
                            .widgetview(widgetkey, widgets, false, context, widgets.toString())

                        //Horizontal Scrollview Setting
                        val horizontalscrollview = HorizontalScrollView(context)
                        horizontalscrollview.overScrollMode = View.OVER_SCROLL_NEVER

                        //finding the gridwidget is having text or withoutext
                        var widgetWithoutText: Boolean
                        val datacolname = ArrayList<String>()
                        val dataarray = widget.optJSONArray("WidgetData")
                        var obj: JSONObject?
                        if (dataarray.length() > 0) {
                            obj = dataarray.optJSONObject(0)
                            if (obj != null) {
                                val additionalcols = ArrayList<String>()
                                if (!obj.has("text")) {
                                    val iter = obj.keys()
                                    while (iter.hasNext()) {
                                        datacolname.add(iter.next())
                                    }
                                    widgetWithoutText = true
                                } else {
                                    widgetWithoutText = false
                                }
                            } else {
                                widgetWithoutText = false
                            }
                        } else {
                            widgetWithoutText = false
                        }
                        if (widgetWithoutText) {
                            if (datacolname.size == 1) {
                                binding.chartArea.addView(vo)
                            } else {
                                addView_to_layout(vo)
                            }
                        } else {
                            binding.chartArea.setPadding(0, 70, 0, 0)
                            if (vo != null) horizontalscrollview.addView(vo)
                            binding.chartArea.addView(horizontalscrollview)
                        }
                    }
                }
            }
    }

    // To create the View for device summar details.
    fun createDetailsView(checkcontext : Context, detailslist: JSONArray?, l: LinearLayout) {
        var d: JSONObject? = null
        if (detailslist != null) {
            val inflater = LayoutInflater.from(activity)
            for (i in 0 until detailslist.length()) {
                // Inflating with a null root drops the layout's root parameters, so the row takes
                // the default parameters of l when added.
                val v = inflater.inflate(R.layout.nfa_devicetree_details_list, null)
                val deviceName = v.findViewById<TextView>(R.id.device_name)
                val deviceIP = v.findViewById<TextView>(R.id.device_ip)
                val categoryImage = v.findViewById<TextView>(R.id.category)
                val interfaceCount = v.findViewById<TextView>(R.id.interface_count)
                val flowCount = v.findViewById<TextView>(R.id.flow_count)
                d = detailslist.optJSONObject(i)
                val name = d!!.optString("Name")
                val ipAddress = d!!.optString("IP")
                val interFaceCount = d!!.optString("IntfCount")
                val wlcEnabled = d!!.optString("wlcStatus")
                // optString gives an empty string for a missing key, so a missing or non-numeric
                // "wlcStatus" throws NumberFormatException here and the value stays 0.
                var wlcEnabledValue = 0
                if (wlcEnabled != null) {
                    try {
                        wlcEnabledValue = wlcEnabled.toInt()
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }
                }
                deviceName.text = name
                deviceName.setTypeface(fontRobotoMedium)
                deviceIP.text = ipAddress
                deviceIP.setTypeface(fontRobotoRegular)
                val builder2 = SpannableStringBuilder()
                val flowSpannable = d!!.optString("IntfCount")
                val spannableString2 = SpannableString(flowSpannable)
                val foregroundColorSpan2 = ForegroundColorSpan(checkcontext.getColor(R.color.text_primary))
                // The colour span covers only the number, so the "Interfaces  " prefix appended
                // before it keeps the TextView's own colour.
                spannableString2.setSpan(foregroundColorSpan2, 0, flowSpannable.length, 0)
                builder2.append("Interfaces  ")
                builder2.append(spannableString2)
                interfaceCount.setText(builder2, TextView.BufferType.SPANNABLE)
                interfaceCount.setTypeface(fontRobotoRegular)
                val builder4 = SpannableStringBuilder()
                val pktCount = d!!.optString("PktCount")
                val category = d!!.optString("rImg")
                categoryImage.text = getString(OpmKutils.getInventoryImage(category))
                val spannableString4 = SpannableString(pktCount)
                val foregroundColorSpan4 = ForegroundColorSpan(checkcontext.getColor(R.color.text_primary))
                spannableString4.setSpan(foregroundColorSpan4, 0, pktCount.length, 0)
                builder4.append("Flow  ")
                builder4.append(spannableString4)
                flowCount.setText(builder4, TextView.BufferType.SPANNABLE)
                flowCount.setTypeface(fontRobotoRegular)
                // The row index is stored as the tag, and the click reads it back to fetch the
                // same element from detailslist, together with the WLC status parsed for that row.
                v.tag = i
                val finalWlcEnabled = wlcEnabledValue
                v.setOnClickListener { v1: View ->
                    val passPostionValue = v1.tag as Int
                    val deviceDetails = detailslist.optJSONObject(passPostionValue)
                    callback.onDeviceSummaryNFAClicked(finalWlcEnabled,deviceDetails)
                }
                l.addView(v)
            }
        }
    }

    /**
     * For Generate Graph Line/Area
     *
     * @param chartData : Input the Graph data
     * @throws ParseException ParseException
     */
    @Throws(ParseException::class)
    private fun startGeneratingGraph(
        chartData: JSONArray?,
        widgetnamedateformat: String,
        widgetType: String?,
        xyTitles: JSONArray?
    ) {
        val yValues = ArrayList<DoubleArray?>()
        val xValues = ArrayList<DoubleArray?>()
        val lineLabels = ArrayList<String>()
        if (chartData == null || chartData.length() == 0) {
            return
        }
        var linedata: DoubleArray? = null
        var xvalues: DoubleArray? = null
        // Axis titles are only replaced when xyTitles has entries; a one-element array sets the y
        // title to the empty string optString returns for a missing index.
        if (xyTitles != null && xyTitles.length() > 0) {
            xAxesName = xyTitles.optString(0)
            yAxesName = xyTitles.optString(1)
        }
        // Elements that are not objects are skipped, but add(i, ...) inserts at the loop index, so
        // it relies on no earlier element having been skipped; a gap followed by another series
        // would index past the list's end.
        for (i in 0 until chartData.length()) {
            val linesdata = chartData.optJSONObject(i)
            if (linesdata != null) {
                val label = linesdata.optString("seriesname")
                lineLabels.add(label)
                val data = linesdata.optJSONArray("data")
                // linedata and xvalues are overwritten on every pass, so only the last series'
                // first column reaches the chart as the x axis.
                linedata = JSONUtil.INSTANCE.parseTopIn(data, 0)
                xvalues = JSONUtil.INSTANCE.parseTopIn(data, 0)
                yValues.add(i, JSONUtil.INSTANCE.parseTopIn(data, 1))
                xValues.add(i, JSONUtil.INSTANCE.parseTopIn(data, 1))
            }
        }
        val boolcolors = IntArray(lineLabels.size)
        for (i in lineLabels.indices) {
            boolcolors[i] = 1
        }
        val intflabel = ArrayList<String>()
        val lineLabelnames = ArrayList<String>()
        // This copy becomes the label list the chart builder receives; createGraphAreachart clears
        // it and refills it when legend taps redraw the chart.
        lineLabelnames.addAll(lineLabels)
        try {
            val colors = Constants.getColorsArray(lineLabels.size)
            //Draw the Multi line graph(s)
            createGraphAreachart(
                yValues,
                linedata,
                lineLabels,
                boolcolors,
                xvalues,
                xValues,
                colors,
                0,
                lineLabels,
                widgetnamedateformat,
                widgetType,
                lineLabelnames
            )
        } catch (e: DeadObjectException) {
            e.printStackTrace()
        }
    }

    @Throws(ParseException::class, DeadObjectException::class)
    private fun createGraphAreachart(
        topInchartArray: ArrayList<DoubleArray?>,
        xvalues: DoubleArray?,
        lineLabels: ArrayList<String>,
        boolcolors: IntArray,
        xvalues1: DoubleArray?,
        xValues: ArrayList<DoubleArray?>,
        colors: IntArray,
        chartType: Int,
        finallineLabels: ArrayList<String>,
        widgetnamedateformat: String,
        widgetType: String?,
        tempinterfacelabels: ArrayList<String>
    ) {
        val scrollView = ScrollView(context)
        val width = Resources.getSystem().displayMetrics.widthPixels
        scrollView.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = LinearLayoutCompat.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dataColors = IntArray(lineLabels.size)
        var values: ArrayList<DoubleArray?>
        // Style options for the axes & labels
        val text_chart_padding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, requireContext().getResources().getDisplayMetrics()).toInt()
        val padding15 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, requireContext().getResources().getDisplayMetrics()).toInt()
        val padding20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, requireContext().getResources().getDisplayMetrics()).toInt()
        // colors must hold at least as many entries as lineLabels, or arraycopy throws.
        System.arraycopy(colors, 0, dataColors, 0, lineLabels.size)
        values = ArrayList()
        if (chartType == 0) {
            for (i in lineLabels.indices) {
                if (boolcolors[i] == 0) {
                    values.add(null)
                } else {
                    values.add(xValues[i])
                }
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            values = topInchartArray.clone() as ArrayList<DoubleArray?>
        }
        // Clearing mainsub first makes each legend-driven redraw replace the previous chart
        // instead of stacking a new one below it.
        if (binding.mainsub.childCount != 0) {
            binding.mainsub.removeAllViews()
        }
        val textView = TextView(context)
        val tvParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = tvParams
        textView.gravity = Gravity.START
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            requireContext().getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size).toFloat()
        )
        textView.text = yAxesName
        binding.mainsub.addView(textView)
        val mChart: View? = UIUtil.INSTANCES.generateLineGraph(
            activity,
            values,
            xvalues1,
            dataColors,
            finallineLabels,
            false,
            widgetnamedateformat,
            widgetType,
            yAxesName,tempinterfacelabels
        )

        // When the graph builder returns null, mainsub is left holding only the y-axis title.
        if (mChart == null) {
            return
        }
        val cardView = getChartCard(mChart)
        val cardParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 5 * 3)
        cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        cardView.layoutParams = cardParams
        binding.mainsub.addView(cardView)

        // Set up legend layout
        val v = setAxesNames()
        // The x-axis title is added right under the chart card, before the legend; its padding is
        // reset again at the end of this method.
        v.setPadding(0, -15, 0, 0)
        // The legend grid is built on CredUtil.context, while its entries are inflated from the
        // fragment's context.
        val gridLayout = GridLayout(CredUtil.context)
        gridLayout.columnCount = 2
        for (i in lineLabels.indices) {
            val uiHandler = LegendViewBinding.inflate(LayoutInflater.from(requireContext()))
            uiHandler.legendString.text = lineLabels[i]
            // Selected series get a filled dot tinted with their colour and primary text; hidden
            // ones get a hollow dot and tertiary text.
            if (boolcolors[i] == 1) {
                val wrappedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle)
                val mutableDrawableShape = wrappedDrawable!!.mutate()
                mutableDrawableShape.setTint(dataColors[i])
                uiHandler.legendColor.setBackground(mutableDrawableShape)
                uiHandler.legendString.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            } else {
                uiHandler.legendColor.setBackground(
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_hollow)
                )
                boolcolors[i] = 0
                uiHandler.legendString.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
            }
            // Each legend cell is half of the display width minus two horizontal paddings; for
            // example 1080 px with a 24 px padding dimension gives (1080 - 48) / 2 = 516 px.
            val limit_textview_width = context?.resources?.getDimension(R.dimen.widget_preview_table_padding_horizontal) ?: 0F
            val totalWidth = ((this.width - (2 * limit_textview_width)).toInt()) / 2

            val layoutParams = LinearLayout.LayoutParams(
                totalWidth,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            uiHandler.root.layoutParams = layoutParams
            // Empties the shared label list so that a legend tap can refill it with only the
            // labels of series still shown.
            tempinterfacelabels.clear()
            // The tap toggles series i, but the chart is redrawn only if at least two series would
            // then be selected. Trace with A, B and C selected: tapping A hides it and redraws B
            // and C. Tapping A again reselects it and redraws all three. With only A left, tapping
            // A counts 1 selected and nothing happens, so the last visible series can never be
            // hidden.
            uiHandler.root.setOnClickListener {
                // Toggle the tapped series; redraw only while more than one series is selected
                var wasSelected = 1
                if (boolcolors[i] == 0) {
                    boolcolors[i] = 1
                    wasSelected = 0
                }
                var selectedCount = 0
                for (selected in dataColors.indices) {
                    if (boolcolors[selected] == 1) ++selectedCount
                }
                if (selectedCount > 1) {
                    if (wasSelected != 0) {
                        boolcolors[i] = 0
                    }
                    val values1 = ArrayList<DoubleArray?>()
                    for (j in lineLabels.indices) {
                        if (boolcolors[j] == 0) {
                            values1.add(null)
                        } else {
                            values1.add(xValues[j])
                            tempinterfacelabels.add(lineLabels[j])
                        }
                    }
                    try {
                        // The redraw passes chartType 1 so the prepared list with nulls is used as
                        // is, and it rebuilds this whole legend with fresh listeners bound to the
                        // same boolcolors array.
                        createGraphAreachart(
                            values1,
                            xvalues1,
                            lineLabels,
                            boolcolors,
                            xvalues1,
                            xValues,
                            colors,
                            1,
                            finallineLabels,
                            widgetnamedateformat,
                            widgetType,
                            tempinterfacelabels
                        )
                    } catch (e: DeadObjectException) {
                        e.printStackTrace()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
            gridLayout.addView(uiHandler.root)
            gridLayout.setUseDefaultMargins(true)
        }
        scrollView.addView(gridLayout)
        binding.mainsub.addView(scrollView)
        binding.mainsub.setVisibility(View.VISIBLE)
        binding.mainsub.setPadding(padding15, 0, padding15, 0)

        // Final spacing is applied only after all views are added: 40 px above the y title, 10 dp
        // under it and under the card, and 20 dp under the x title, which replaces the earlier
        // padding.
        textView.setPadding(0, 40, 0, text_chart_padding)
        cardView.setPadding(0, 0, 0, text_chart_padding)
        v.setPadding(0, 0, 0, padding20)
    }

    /**
     * Creates the centred x-axis title, appends it to mainsub and returns it so the caller can
     * adjust its padding. The second text-size call, in pixels from a dimension, overrides the 15
     * sp set first.
     */
    private fun setAxesNames(): TextView {
        val textView = TextView(activity)
        val rowParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.setText(xAxesName)
        textView.setTextSize(15.0f)
        textView.setLayoutParams(rowParams)
        textView.gravity = Gravity.CENTER_HORIZONTAL
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            requireContext().resources.getDimensionPixelSize(R.dimen.widget_preview_table_font_size).toFloat()
        )
        binding.mainsub.addView(textView)
        return textView
    }

    /* Area Chart */
    //inflate the Multi line Chart Layout & style it
    private fun getChartCard(vo: View): CardView {
        val cardView = getAllChartLayout()
        cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        cardView.setCardBackgroundColor(Color.TRANSPARENT)
        val params: ViewGroup.LayoutParams =
            AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 5 * 3)
        vo.layoutParams = params
        cardView.removeAllViews()
        cardView.addView(vo, params)
        return cardView
    }
// heatmap for ipam

    private fun createGridMap(gridValues: JSONArray, producttype: Int, isNFA_WLC: Boolean,heatmaptype:String): GridLayout {
        /**
         * producttype 1 for inventory top view
         * producttype 2 for ipam monitored interface row
         * producttype 3 for ipam heatmap
         */
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels

        //Inflating the InventoryGrid layout
        val mainGrid = GridLayout(context)
        mainGrid.setPadding(35, 50, 35, 50)
        // Usable width is the display width minus the 35 px left and right padding set just above.
        val heightRemovePadding = width - 35 - 35
        // The column count is the usable width divided by the square size, and the leftover pixels
        // are spread over the columns. For example, 1440 px gives 1370; a 60 px square then gives
        // 22 columns with 50 px left over, 50 / 22 = 2, so each square is 62 px wide. A square
        // dimension wider than the usable width gives 0 columns and divides by zero at the next
        // step.
        val square_widht =
            heightRemovePadding / requireContext().resources.getDimension(R.dimen.heatmap_sqaure)
                .toInt()
        val total_margin = heightRemovePadding % requireContext().resources
            .getDimension(R.dimen.heatmap_sqaure)
            .toInt()
        val add_margin_to_square = total_margin / square_widht
        val column = heightRemovePadding / requireContext().resources
            .getDimension(R.dimen.heatmap_sqaure)
            .toInt()
        mainGrid.setColumnCount(column)
        val dynamic_width = requireContext().resources
            .getDimension(R.dimen.heatmap_sqaure)
            .toInt() + add_margin_to_square
        for (i in 0 until gridValues.length()) {
            val textView = View(context)
            val gridObj = gridValues.optJSONObject(i)
            val innergridParams = LinearLayout.LayoutParams(
                dynamic_width,
                requireContext().resources.getDimension(R.dimen.heatmap_sqaure).toInt()
            )
            // These are status colours indexed 0–7. The health palette maps statusNum 3→0, 1→1,
            // 2→2, 4→4, 5→5, 7→6 and 8→7.
            val z = intArrayOf(
                Constants.colorAttention,
                Constants.colorCritical,
                Constants.colorTrouble,
                Constants.colorAttention,
                Constants.colorServiceDown,
                Constants.colorClear,
                Constants.colorUnknown,
                Color.rgb(127, 127, 127)
            )
            innergridParams.gravity = Gravity.CENTER
            val ll = GradientDrawable()
            innergridParams.setMargins(0, 0, 0, 0)
            textView.layoutParams = innergridParams
            // In the palette branch a statusNum outside 1 to 5, 7 and 8 sets no fill colour,
            // leaving only the white stroke. The fixed-colour branch instead sends every unlisted
            // status to the last palette entry.
            if((heatmaptype.equals("health") || heatmaptype.equals("")) ) {
                if (gridObj.optInt("statusNum") == 2) {
                    ll.setColor(z[2])
                } else if (gridObj.optInt("statusNum") == 7) {
                    ll.setColor(z[6])
                } else if (gridObj.optInt("statusNum") == 1) {
                    ll.setColor(z[1])
                } else if (gridObj.optInt("statusNum") == 4) {
                    ll.setColor(z[4])
                } else if (gridObj.optInt("statusNum") == 5) {
                    ll.setColor(z[5])
                } else if (gridObj.optInt("statusNum") == 3) {
                    ll.setColor(z[0])
                } else if (gridObj.optInt("statusNum") == 8) {
                    ll.setColor(z[7])
                }
            }
            else {
                if (gridObj.optInt("statusNum") == 2) {
                    ll.setColor(Color.parseColor("#fa5b5a"))
                } else if (gridObj.optInt("statusNum") == 7) {
                    ll.setColor(z[6])
                } else if (gridObj.optInt("statusNum") == 1) {
                    ll.setColor(Color.parseColor("#46bb7d"))
                } else if (gridObj.optInt("statusNum") == 4) {
                    ll.setColor(Color.parseColor("#ffc0cb"))
                } else if (gridObj.optInt("statusNum") == 5) {
                    ll.setColor(Color.parseColor("#7f7f7f"))
                } else if (gridObj.optInt("statusNum") == 3) {
                    ll.setColor(Color.parseColor("#e8de65"))
                } else {
                    ll.setColor(z[7])
                }
            }
            ll.cornerRadius = 5f
            ll.setStroke(2, Color.WHITE)
            textView.background = ll
            mainGrid.addView(textView)
            textView.setOnClickListener {
                // Taps do nothing for type 2, or for type 3 when the WLC/NFA flag is set. Type 1
                // first adds "isNFAWLC": true to the element itself when the flag is on, so the
                // change stays in gridValues, and then opens inventory details. Type 3 opens port
                // details for an element with "ifIndex" and IP details by "deviceName" otherwise.
                if (!(isNFA_WLC && producttype == 3)) {
                    if (producttype == 1) {
                        if (isNFA_WLC) {
                            gridObj?.put("isNFAWLC", true)
                        }
                        callback.onInventoryDetailSelected(gridObj)
                    } else if (producttype == 3) {
                        if(gridObj.has("ifIndex")){
                            if (::oputil_switchaddress.isInitialized) {
                                callback.onPortDetailsSelected(oputil_switchaddress,gridObj.optString("ifIndex"))
                            }
                        } else{
                            val deviceName = gridObj.optString("deviceName")
                            callback.onIPDetailsSelected(deviceName)
                        }
                    }
                }
            }
            // A long press draws a small label/value table offscreen into a bitmap and shows it as
            // a centred short toast. Type 1 shows four inventory rows. Type 2 shows interface
            // name, IP and status without the " : " prefix. Any other type shows three rows chosen
            // by whether the element has "ifIndex". Returning true consumes the long press, so the
            // click handler does not also fire.
            textView.setOnLongClickListener { v: View? ->
                val popupView = LinearLayout(context)
                popupView.orientation = LinearLayout.VERTICAL
                if (producttype == 1) { //inventory top view
                    for (j in 0..3) {
                        val rowlayout = LinearLayout(context)
                        rowlayout.orientation = LinearLayout.HORIZONTAL
                        // Labels take a quarter of the display width and values three quarters;
                        // for example 1080 px gives 270 and 810 px.
                        val reg = TableRow.LayoutParams(width / 4, TableRow.LayoutParams.WRAP_CONTENT)
                        val textview = TextView(context)
                        textview.layoutParams = reg
                        when (j) {
                            0 -> textview.setText(R.string.widget_ipam_heatmap_devicename)
                            1 -> textview.setText(R.string.widget_ipam_heatmap_category)
                            2 -> textview.setText(R.string.widget_ipam_heatmap_status)
                            3 -> textview.setText(R.string.widget_ipam_heatmap_type)
                        }
                        textview.setTextColor(Color.WHITE)
                        val reg1 = TableRow.LayoutParams(
                            width * 3 / 4,
                            TableRow.LayoutParams.WRAP_CONTENT
                        )
                        val textview1 = TextView(context)
                        textview1.layoutParams = reg1
                        textview1.maxLines=1
                        when (j) {
                            0 -> textview1.text = " : " + gridObj.optString("deviceName")
                            1 -> textview1.text = " : " + gridObj.optString("category")
                            2 -> textview1.text = " : " + gridObj.optString("statusStr")
                            3 -> textview1.text = " : " + gridObj.optString("type")
                        }
                        textview1.setTextColor(Color.WHITE)
                        rowlayout.addView(textview)
                        rowlayout.addView(textview1)
                        popupView.addView(rowlayout)
                    }
                } else if (producttype != 2) { //ipam heat map
                    for (j in 0..2) {
                        val rowlayout = LinearLayout(context)
                        rowlayout.orientation = LinearLayout.HORIZONTAL
                        val reg = TableRow.LayoutParams(width / 4, TableRow.LayoutParams.WRAP_CONTENT)
                        val textview = TextView(context)
                        textview.layoutParams = reg
                        if (gridObj.has("ifIndex")) {
                            when (j) {
                                0 -> textview.setText(R.string.widget_ipam_heatmap_ifindex)
                                1 -> textview.setText(R.string.widget_ipam_heatmap_mac)
                                2 -> textview.setText(R.string.widget_ipam_heatmap_status)
                            }
                        } else {
                            when (j) {
                                0 -> textview.setText(R.string.widget_ipam_heatmap_ip_address)
                                1 -> textview.setText(R.string.widget_ipam_heatmap_dns_name)
                                2 -> textview.setText(R.string.widget_ipam_heatmap_status)
                            }
                        }
                        textview.setTextColor(Color.WHITE)
                        val reg1 = TableRow.LayoutParams(
                            width * 3 / 4,
                            TableRow.LayoutParams.WRAP_CONTENT
                        )
                        val textview1 = TextView(context)
                        textview1.layoutParams = reg1
                        textview1.maxLines=1
                        if (gridObj.has("ifIndex")) {
                            when (j) {
                                0 -> textview1.text = " : " + gridObj.optString("ifIndex")
                                1 -> textview1.text =" : "+gridObj.optString("connected-mac")
                                2 -> textview1.text = " : " + gridObj.optString("statusStr")
                            }
                        } else {
                            when (j) {
                                0 -> textview1.text = " : " + gridObj.optString("deviceName")
                                1 -> textview1.text = " : " + gridObj.optString("displayName")
                                2 -> textview1.text = " : " + gridObj.optString("statusStr")
                            }
                        }
                        textview1.setTextColor(Color.WHITE)
                        rowlayout.addView(textview)
                        rowlayout.addView(textview1)
                        popupView.addView(rowlayout)
                    }
                } else {
                    for (j in 0..2) {
                        val rowlayout = LinearLayout(context)
                        rowlayout.orientation = LinearLayout.HORIZONTAL
                        val reg = TableRow.LayoutParams(width / 4, TableRow.LayoutParams.WRAP_CONTENT)
                        val textview = TextView(context)
                        textview.layoutParams = reg
                        when (j) {
                            0 -> textview.text = getString(R.string.interface_name)
                            1 -> textview.text = getString(R.string.interfaceip)
                            2 -> textview.text = getString(R.string.monitoring_interfaces_status)
                        }
                        textview.setTextColor(Color.WHITE)
                        val reg1 = TableRow.LayoutParams(
                            width * 3 / 4,
                            TableRow.LayoutParams.WRAP_CONTENT
                        )
                        val textview1 = TextView(context)
                        textview1.layoutParams = reg1
                        when (j) {
                            0 -> textview1.text = gridObj.optString("displayName")
                            1 -> textview1.text = gridObj.optString("rName")
                            2 -> textview1.text = gridObj.optString("statusStr")
                        }
                        textview1.setTextColor(Color.WHITE)
                        rowlayout.addView(textview)
                        rowlayout.addView(textview1)
                        popupView.addView(rowlayout)
                    }
                }
                // The popup is laid out and drawn at the full display width and the toast_height
                // dimension, matching the bitmap it is drawn into; content taller than that is cut
                // off.
                val p = RelativeLayout.LayoutParams(width, resources.getDimension(R.dimen.toast_height).toInt())
                p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                popupView.setPadding(0, 0, 0, 0)
                popupView.layoutParams = p
                popupView.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                popupView.layout(0, 0, width, resources.getDimension(R.dimen.toast_height).toInt())
                val bitmap = Bitmap.createBitmap(
                    width,
                    resources.getDimension(R.dimen.toast_height).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val c = Canvas(bitmap)
                popupView.draw(c)
                val layout = layoutInflater.inflate(R.layout.toast, null)
                val image = layout.findViewById<View>(R.id.image) as ImageView
                image.setImageBitmap(bitmap)
                toast = Toast(context)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.setDuration(Toast.LENGTH_SHORT)
                toast.setView(layout)
                toast.show()
                true
            }
        }
        return mainGrid
    }

    //To create the View for Alarms.
    @Throws(JSONException::class)
    private fun createAlarmsView(alarmslist: JSONArray?, l: LinearLayout, isNFA: Boolean) {
        var alarmsdata: JSONObject? = null
        if (alarmslist != null) {
            val inflater = LayoutInflater.from(activity)
            for (i in 0 until alarmslist.length()) {
                val v = inflater.inflate(R.layout.layout_alarm_list_preview, null)
                val parentCardView = v.findViewById<CardView>(R.id.acard_view)
                val alarmListMessage = v.findViewById<TextView>(R.id.alarm_message)
                val alarmListDisplayname = v.findViewById<TextView>(R.id.onetext)
                val alarmListTTime = v.findViewById<TextView>(R.id.fourtext)
                val alarmStatusView = v.findViewById<View>(R.id.theme_status_bar)
                alarmListDisplayname.setTypeface(fontRobotoMedium)
                alarmListMessage.setTypeface(fontRobotoRegular)
                alarmListTTime.setTypeface(fontRobotoRegular)
                alarmsdata = alarmslist.optJSONObject(i)
                if (alarmsdata != null) {
                    val message = alarmsdata!!.optString("message")
                    val displayName = alarmsdata!!.optString("displayName")
                    val ttime = alarmsdata!!.optString("ttime")
                    var severity = 0
                    severity = if (isNFA) {
                        alarmsdata!!.optInt("sevCode")
                    } else {
                        alarmsdata!!.optInt("severity")
                    }
                    alarmListDisplayname.text = displayName
                    alarmListMessage.text = message
                    alarmListTTime.text = ttime
                    var colors: IntArray? = null
                    var severityObj: JSONObject? = null
                    severityObj = CredUtil.severityColors
                    // Only key "1" is checked up front. The palette is read from keys "7", "1" to
                    // "5", "7", "7", so a missing key or an unparsable colour throws and falls
                    // back to the whole default palette.
                    if (CredUtil.severityColors.has("1")) {
                        try {
                            colors = intArrayOf(
                                Color.parseColor(severityObj.getString("7")),
                                Color.parseColor(severityObj.getString("1")),
                                Color.parseColor(severityObj.getString("2")),
                                Color.parseColor(severityObj.getString("3")),
                                Color.parseColor(severityObj.getString("4")),
                                Color.parseColor(severityObj.getString("5")),
                                Color.parseColor(severityObj.getString("7")),
                                Color.parseColor(severityObj.getString("7"))
                            )
                        } catch (e: Exception) {
                            colors = defaultAlarmColors
                        }
                    } else {
                        colors = defaultAlarmColors
                    }
                    // Severity picks the colour index; for example severity 7 uses index 6, while
                    // 0, 6 or any unlisted value uses index 7. With the server palette, indexes 6
                    // and 7 both come from key "7", so severity 7 and unknown severities look the
                    // same.
                    when (severity) {
                        1 -> {
                            alarmStatusView.setBackgroundColor(colors!![1])
                        }
                        2 -> {
                            alarmStatusView.setBackgroundColor(colors!![2])
                        }
                        3 -> {
                            alarmStatusView.setBackgroundColor(colors!![3])
                        }
                        4 -> {
                            alarmStatusView.setBackgroundColor(colors!![4])
                        }
                        5 -> {
                            alarmStatusView.setBackgroundColor(colors!![5])
                        }
                        7 -> {
                            alarmStatusView.setBackgroundColor(colors!![6])
                        }
                        else -> {
                            alarmStatusView.setBackgroundColor(colors!![7])
                        }
                    }
                }
                // Rows are added even for elements that are not objects, leaving them blank;
                // tapping such a row fails the non-null assertion in its listeners.
                val finalAlarmsdata = alarmsdata
                v.tag = i
                alarmListMessage.setOnClickListener {
                    callback.onAlarmdDetailMessageClick(finalAlarmsdata!!)
                }
                alarmListDisplayname.setOnClickListener {
                    callback.onAlarmdDetailDeviceClick(finalAlarmsdata!!)
                }
                l.addView(v)
            }
        }
    }

    /* Add view to Layout*/
    private fun addView_to_layout(vo: View) {
        val horizontalscrollview = HorizontalScrollView(context)
        horizontalscrollview.overScrollMode = View.OVER_SCROLL_NEVER
        horizontalscrollview.isScrollbarFadingEnabled = false
        horizontalscrollview.addView(vo)
        horizontalscrollview.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.chartArea.addView(horizontalscrollview)
    }

    /**
     * Reapplies the stored title on each resume; the cast requires the host to be an
     * AppCompatActivity, and a missing action bar simply skips the call.
     */
    override fun onResume() {
        super.onResume();
        ((requireActivity()) as AppCompatActivity).supportActionBar?.setTitle(detailpageTitle)
    }

    companion object {
        /**
         * Returns a fragment with no arguments; the caller must add the Bundle keys read in
         * onActivityCreated before the fragment is attached.
         */
        fun newInstance(): WidgetDetailFragment {
            return WidgetDetailFragment()
        }
    }
}
