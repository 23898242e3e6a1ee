/*
 * Loads dashboards and their widgets for the current CredUtil.type over the network and publishes
 * them to the UI through LiveData fields. loadWidgetModels requests the dashboard list, and the
 * three-argument onReceivingValue parses it. getTabDetails then fills dashboard_storage, and
 * FillDashBoardinTab builds the dropdown and loads tab 0. FromTabListLoader switches secondrequest
 * to 1 so the next reply is read as a widget list, which setupAdapter and FetchFromWidgetTable
 * turn into placeholder WidgetModels and one data request per widget. Each widget reply returns
 * through the five-argument onReceivingValue, which may send an apiUrl follow-up before
 * storeResult appends to the parallel widgetKeylist, widgetdataList and widgetextradataList.
 */
package viewmodels

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.R
import com.pelvivo.android.datatables.DashboardTable
import com.pelvivo.android.datatables.Product
import com.pelvivo.android.datatables.WidgetTable
import com.pelvivo.android.utils.JSONUtil
import com.pelvivo.android.utils.OPMUtil
import interfaces.NetworkResonseListener
import java.net.MalformedURLException
import java.sql.SQLException
import model.WidgetModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.CredUtil
import utils.OpmKutils

/**
 * Acts as its own NetworkResonseListener through responseListener: the three-argument callback
 * handles dashboard and widget lists, and the five-argument one handles per-widget data replies.
 */
class WidgetViewModel(val type : String) : ViewModel(), NetworkResonseListener {

    /**
     * Receives user-facing error text from both list stages: the server's response body, an
     * exception message, CredUtil.message or a fixed string.
     */
    val errorMessage by lazy { MutableLiveData<String?>() }
    /**
     * Gets one WidgetModel per displayable widget of the current tab, posted before any widget
     * data arrives, each with the loading bitmap.
     */
    val widgetadapter_observer by lazy { MutableLiveData<MutableList<WidgetModel>>() }
    /**
     * Set after every stored widget result: null for a plain result, or the follow-up response
     * text for an NCM result. Observers can read the newest entries of widgetKeylist,
     * widgetdataList and widgetextradataList, which are appended just before.
     */
    val widget_extradata_listener by lazy { MutableLiveData<String?>() }
    /**
     * Receives the response text when a widget request reports an exception, or the message (or
     * exception class name) when handling a widget response fails.
     */
    val widget_exceptiondata_listener by lazy { MutableLiveData<String?>() }
    /**
     * Receives the indexes 0 until widgetKeylist.size from callfromStorage, one per stored widget
     * result.
     */
    val listener_storage by lazy { MutableLiveData<Int>() }
    /**
     * Dropdown labels, index-aligned with parseList, so a chosen label's index can be passed to
     * FromTabListLoader.
     */
    val dropdowndata by lazy { MutableLiveData<List<String>>() }
    private val users by lazy {
        MutableLiveData<List<WidgetModel>>().also {
            loadWidgetModels()
        }
    }
    lateinit var widgetkey: String
    lateinit var widgetdata : String
    lateinit var wT : WidgetTable
    /**
     * Dashboard names collected by getTabDetails; the one-argument overload replaces it with a new
     * list on each call.
     */
    var cf: MutableList<String>?= null
    var isNCM = false
    lateinit var widget_keys : MutableList<String>
    /**
     * Every dashboard known so far across requests; getTabDetails inserts into it, and
     * FillDashBoardinTab and setupAdapter look entries up by dashboardName.
     */
    var dashboard_storage : MutableList<DashboardTable>
    var products_storage: MutableList<Product>


    /**
     * dashboardName per dropdown entry; FromTabListLoader and setupAdapter index it with the tab
     * position.
     */
    var parseList: MutableList<String>
    var spinnerList: MutableList<String>

    /**
     * Maps a widget id to its slot in the current tab's WidgetModel list, counting only widgets
     * whose type is not skipped. It is cleared on every tab load.
     */
    var jpos: HashMap<String?, Int> = HashMap()

    /**
     * Widget rows of the current tab, replaced by setupAdapter for each widget-list reply.
     */
    var widgettable_storage : MutableList<WidgetTable> = ArrayList()

    var widgetTitles : MutableList<String> = ArrayList()
    var widgetTitlesR : MutableList<String> = ArrayList()
    var bitmap_Adapter1 : MutableList<Bitmap> = ArrayList()
    var secondrequest = 0
    /**
     * Gets null placeholders appended in FetchFromWidgetTable, one per displayable widget;
     * getWidgetModels reads it by the same index as the titles.
     */
    private val twidgetdata: MutableList<JSONObject?>
    private val i_ExtradataList: MutableList<String?>

    var height: Int = 0
    var width: Int = 0
    /**
     * First-stage widget responses, saved under their widget key when they point to an apiUrl, so
     * storeResult can pair them with the follow-up response.
     */
    var key_response: HashMap<String, JSONObject> = HashMap()
    /**
     * Tab index of the last FromTabListLoader call; the widget-list reply is applied to this tab.
     */
    var position = 0
    private var k = 0
    /**
     * Must be assigned before a widget list arrives, because FetchFromWidgetTable adds it once per
     * displayable widget and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bmloading:Bitmap
    private var listDashboardDataAny: List<*>? = null
    private var listDashboardDataSpecific: List<JSONArray>? = null
    val responseListener: NetworkResonseListener = this
    val dutils: OpmKutils = OpmKutils
    /**
     * Product matched to CredUtil.type by queryProduct or FillDashBoardinTab. It is attached to
     * each DashboardTable only when the app-name check passes; otherwise tables get null.
     */
    var p: Product? =null
    /**
     * For FWA, NFA and NCM, false means the next dashboard-list reply is parsed with
     * parseDashListSpecificProduct, and true means it is parsed with parseDashList.
     */
    private var nfa2nd = false
    /**
     * Incremented by every FromTabListLoader call; each widget-list request captures its value to
     * tell whether it is still the newest.
     */
    private var tabRequest = 0
    /**
     * These three lists grow in step, one entry per stored widget result, so index i in each
     * refers to the same response. FromTabListLoader resets all three.
     */
    var widgetKeylist: MutableList<String> = ArrayList()
    var widgetdataList: MutableList<String> = ArrayList()
    var widgetextradataList: MutableList<String?> = ArrayList()


    /**
     * Starts the same dashboard-list load as loadWidgetModels. Results arrive through
     * dropdowndata, widgetadapter_observer and the other LiveData fields, not through the returned
     * instance.
     */
    fun getUsers_2(): LiveData<List<WidgetModel>> {
        return MutableLiveData<List<WidgetModel>>().also {
            loadWidgetModels()
        }
    }


    /**
     * Resets secondrequest and nfa2nd so the reply is read as the first dashboard-list stage, then
     * sends one request whose URL depends on CredUtil.type. OPUTILS asks for the dashboard list
     * directly, NFA adds "&collOpt=1" to the overview list, and any other type asks for the
     * overview list.
     */
    private fun loadWidgetModels() {
        secondrequest = 0
        nfa2nd = false
        val listDashboardListUrl: String?
        if (CredUtil.type== "OPUTILS") {
            listDashboardListUrl = dutils.getURLString(dutils.getDashListData(CredUtil.type))
            dutils.sendNetworkRequest(listDashboardListUrl, responseListener)


        } else if (CredUtil.type== "NFA") {
            listDashboardListUrl = dutils.getURLString(dutils.getoverviewlist(CredUtil.type) + "&collOpt=1")
            dutils.sendNetworkRequest(listDashboardListUrl, responseListener)
        } else {
            listDashboardListUrl = dutils.getURLString(dutils.getoverviewlist(CredUtil.type))
            dutils.sendNetworkRequest(listDashboardListUrl, responseListener)
        }
    }

    /**
     * Reads the general dashboard list: waitList[0] must be a JSONObject whose defaultDashboards
     * and customDashboards fields are JSON array strings. A null or empty list, a missing field or
     * invalid JSON throws, and the catch below reports it through errorMessage, as it does any
     * exception from FillDashBoardinTab.
     */
    private fun getTabDetails(waitList: List<*>?) {
        try {
            val object1: JSONObject
            var displayersv: DashboardTable
            val custom_array: JSONArray
            val default_array: JSONArray
            object1 = waitList?.get(0) as JSONObject
            default_array = JSONArray(object1.optString("defaultDashboards"))
            custom_array = JSONArray(object1.optString("customDashboards"))
            var dname_dispname: JSONObject?

            var dname: String?
            var dispname: String?


            dname_dispname = null
            dname = null
            // A fresh list, so cf holds only the names added in this call, in array order.
            cf = ArrayList()
            dispname = null

            // New dashboards are appended after the ones already stored
            val defaultStart = dashboard_storage.size
            // Example: with 3 dashboards stored and 2 defaults, index runs 3..4 and reads array
            // items 0 and 1; with an empty array the range 3..2 is empty and nothing is added.
            for (index in defaultStart..defaultStart
                    + default_array.length() - 1) {
                dname_dispname = default_array.optJSONObject(index - defaultStart)

                dname = dname_dispname.optString("dashboardName")
                dispname = dname_dispname.optString("displayName")
                cf!!.add(dname_dispname.optString("dashboardName"))

                // The product is attached only when the app name matches; otherwise the table has
                // no product, which FillDashBoardinTab's other branch never reads.
                displayersv = if (CredUtil.appname.equals("opManager", ignoreCase = true)) {
                    DashboardTable(p, dname, dispname, "")
                } else {
                    DashboardTable(null, dname, dispname, "")
                }

                dashboard_storage!!.add(index, displayersv)
            }
            // Custom dashboards go after the defaults just added; for example, 3 stored plus 2
            // defaults gives a start of 5.
            val customStart = dashboard_storage.size
            for (index in customStart..customStart
                    + custom_array.length() - 1) {
                dname_dispname = custom_array.optJSONObject(index - customStart)
                dname = dname_dispname!!.optString("dashboardName")
                dispname = dname_dispname.optString("displayName")
                cf!!.add(dname_dispname.optString("dashboardName"))

                displayersv = if (CredUtil.appname.equals("opManager", ignoreCase = true)) {
                    DashboardTable(p, dname, dispname, "")
                } else {
                    DashboardTable(null, dname, dispname, "")
                }

                dashboard_storage!!.add(index, displayersv)
            }

            // When p's displayName is "DPI", a "NFADB.dpi" summary dashboard is inserted at index
            // 0, making it the first entry in storage and in the product-filtered dropdown.
            if (CredUtil.appname.equals("opManager", ignoreCase = true)) {
                if (p?.displayName.equals("DPI", ignoreCase = true)) {
                    if (cf != null) {
                        cf!!.add("NFADB.dpi")
                    }
                    displayersv = DashboardTable(p, "NFADB.dpi", "Summary", "")
                    dashboard_storage!!.add(0, displayersv)
                }
            }

            // Builds the dropdown and starts loading tab 0.
            FillDashBoardinTab(CredUtil.type)
        } catch (e: Exception) {
            errorMessage.value = (e.message)
        }
    }

    /**
     * Reads a product-specific dashboard list: each item of waitList[0] gives a dashboardName and
     * a dataDName label. Items are inserted at indexes 0..n-1, so they come before anything
     * already stored and before the general dashboards the other overload appends later.
     */
    private fun getTabDetails(waitList: List<JSONArray>?, appname: String) {
        try {
            var displayersv: DashboardTable
            val array: JSONArray
            array = waitList!![0]
            var dname: String?
            var dispname: String?
            for (index in 0..array.length() - 1) {
                val object1 = array.optJSONObject(index)
                dname = object1.optString("dashboardName")
                dispname = object1.optString("dataDName")
                if (cf != null) {
                    cf!!.add(object1.optString("dashboardName"))
                }

                displayersv = if (CredUtil.appname.equals("opManager", ignoreCase = true)) {
                    DashboardTable(p, dname, dispname, "")
                } else {
                    DashboardTable(null, dname, dispname, "")
                }

                dashboard_storage.add(index, displayersv)
            }
            // With nfa2nd false, which is how onReceivingValue calls this overload, it sends the
            // general dashboard-list request and sets nfa2nd. That reply is then parsed by
            // parseDashList and handled by the one-argument overload, which fills the tabs.
            if (appname != "NFA" && nfa2nd) {
                FillDashBoardinTab(CredUtil.type)
                nfa2nd = false
            } else {
                val url = dutils.getURLString(dutils.getDashListData(CredUtil.type))
                dutils.sendNetworkRequest(url, responseListener)
                nfa2nd = true
            }
        } catch (e: Exception) {
            errorMessage.value = (e.message)
        }
    }


    /**
     * Rebuilds parseList and spinnerList from dashboard_storage, posts the labels and loads the
     * first tab. The type parameter only selects the product in the app-name branch;
     * filter(...)[0] throws when no product matches, and the exception reaches the caller's catch.
     */
    private fun FillDashBoardinTab(type: String) {
        parseList = ArrayList()
        spinnerList = ArrayList()
        products_storage = CredUtil.productStorage
        if (CredUtil.appname.equals("opManager", ignoreCase = true)) {
            p = products_storage!!.filter { e -> e.productType == type }[0]
        }

        // In this branch only dashboards of the current product are listed, keeping their storage
        // order and stored labels.
        if (CredUtil.appname.equals("opManager", ignoreCase = true)) {
            for (dstorage in dashboard_storage!!.filter { e -> e.product.displayName == p!!.displayName }) {
                parseList.add(dstorage.dashboardName!!)
                spinnerList.add(dstorage.displayName)
            }
        } else {
            for (dstorage in dashboard_storage!!) {
                // Skips the "NFADB.dpi" entry and any dashboardName already listed, so a name
                // found in both list stages appears once, under its first label.
                if (!dstorage.dashboardName.equals("NFADB.dpi") && !parseList.contains(dstorage.dashboardName)) {
                    // Entries labelled "NFA" or "FWA" show as "Overview"; other labels come from
                    // CredUtil.properties keyed by dashboardName, falling back to the stored
                    // displayName.
                    if (dstorage.displayName == "NFA" || dstorage.displayName == "FWA") {
                        parseList.add(dstorage.dashboardName!!)
                        spinnerList.add("Overview")
                    } else {
                        parseList.add(dstorage.dashboardName!!)
                        var propertyValue: String? = CredUtil.properties.getProperty(dstorage.dashboardName)
                        propertyValue = propertyValue ?: dstorage.displayName
                        spinnerList.add(propertyValue)
                    }
                }
            }

        }

        dropdowndata.value = spinnerList

        // Tab 0 is loaded right away; with an empty parseList, FromTabListLoader returns without
        // sending a request.
        FromTabListLoader(0)
    }


    /**
     * Loads the widget list for dropdown index p; this parameter hides the Product field p. It
     * resets the per-tab map and result lists, then sends the request through a wrapper listener.
     */
    fun FromTabListLoader(p: Int) {
        jpos.clear()
        widgetKeylist = mutableListOf<String>()
        widgetdataList = mutableListOf<String>()
        widgetextradataList = mutableListOf<String?>()
        if (parseList.size == 0) {
            return
        }
        val dashboardName = parseList[p] as String
        // Spaces become %20 for the URL, so "My Dash" becomes "My%20Dash"; other characters pass
        // through unchanged.
        val dashboard_name = if (dashboardName.contains(" ")) dashboardName.replace(" ".toRegex(), "%20") else dashboardName
        val listDashboardListUrl = dutils.getURLString(dutils.getWidgetsListData(dashboard_name))
        // From here on, the three-argument callback treats replies as widget lists, including any
        // dashboard-list reply that arrives late.
        secondrequest =1
        // setupAdapter receives this value as its position when the reply arrives.
        position = p
        val request = ++tabRequest
        dutils.sendNetworkRequest(listDashboardListUrl, object : NetworkResonseListener {
            override fun onReceivingValue(response: String, exception: Exception?, isResponseAvailable: Boolean) {
                // A reply for a tab that is no longer the latest one is ignored.
                if (request == tabRequest) {
                    responseListener.onReceivingValue(response, exception, isResponseAvailable)
                }
            }

            // Widget-data replies are forwarded without the tab check, so they still reach the
            // ViewModel after another tab is chosen.
            override fun onReceivingValue(response: String, exception: Exception?, data: String, key: String, ncm: Boolean) {
                responseListener.onReceivingValue(response, exception, data, key, ncm)
            }
        })

    }

    /**
     * Turns the widgetList of a tab's reply into WidgetTable rows for the dashboard at
     * parseList[position], then hands them to FetchFromWidgetTable. A reply without widgetList
     * changes nothing. A dashboard name not in storage makes filter(...)[0] throw, which the
     * caller reports as "Data could not be loaded".
     */
    @Throws(JSONException::class, SQLException::class)
    fun setupAdapter(result: JSONObject, position: Int) {
        if (result.has("widgetList")) {
            val array = result.optJSONArray("widgetList")
            val dashboard = dashboard_storage.filter { e -> e.dashboardName == parseList[position] }[0]

            widgettable_storage = java.util.ArrayList()
            k = array.length()
            for (i in 0 until k) {
                val object1 = array.optJSONObject(i)
                val id = object1.optString("id")
                val desc = object1.optString("desc")
                val name = object1.optString("name")
                val type = object1.optString("type")
                val widgetid = object1.optString("widgetID")
                val widgetuname = object1.optString("widgetUniqueName")
                val colId = object1.optString("colID")
                wT = WidgetTable(dashboard, id, desc, name, colId, widgetid, type, widgetuname)
                // Rows keep the reply's order, and missing fields become empty strings through
                // optString.
                widgettable_storage.add(i, wT)
            }
            FetchFromWidgetTable(position)
        }
    }

    /**
     * Keeps widgets whose type is not one of nine skipped types (matched case-insensitively),
     * posts a placeholder WidgetModel for each, then requests each one's data. Because
     * setupAdapter builds every row with the dashboard at parseList[position], the filter keeps
     * all rows when called from there.
     */
    @Throws(SQLException::class, JSONException::class)
    fun FetchFromWidgetTable(position: Int) {
        val list_widgettable = widgettable_storage!!.filter { e -> e.dashBoard.dashboardName == parseList[position] }
        k = list_widgettable!!.size
        try {
            var i = 0
            widget_keys = ArrayList()
            widgetTitles = ArrayList()
            widgetTitlesR = ArrayList()
            bitmap_Adapter1 = ArrayList()
            for (index in list_widgettable.indices) {
                val widgettable = list_widgettable[index] as WidgetTable
                val type = widgettable.type
                if (type.equals("BarGraph", ignoreCase = true)
                        || type.equals("GoogleMap", ignoreCase = true)
                        || type.equals("BusinessView", ignoreCase = true)
                        || type.equals("Dial", ignoreCase = true)
                        || type.equals("Rack", ignoreCase = true)
                        || type.equals("Germs", ignoreCase = true)
                        || type.equals("Floor", ignoreCase = true)
                        || type.equals("Dynamic", ignoreCase = true)
                        || type.equals("Layer2map", ignoreCase = true)) {
                } else {
                    widgetTitles.add(widgettable.widgetUniqueName)
                    widgetTitlesR.add(widgettable.name)
                    // i counts only kept widgets; for example, types Table, Dial and Chart give
                    // the first id slot 0 and the third slot 1.
                    jpos[widgettable.id] = i
                    widget_keys.add(widgettable.id)
                    bitmap_Adapter1.add(bmloading)
                    twidgetdata.add(null)
                    i_ExtradataList.add(null)
                    i++
                }
            }

            // Display title per kept widget: the CredUtil.properties value for its name when
            // present, else the name itself. index advances with the iterator, so
            // widgetTitlesR[index] is the same name.
            val combine_W = mutableListOf<String>()
            val iterator = widgetTitlesR.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val localName = iterator.next()
                if (CredUtil.properties.getProperty(localName) == null){
                    combine_W.add( widgetTitlesR[index])
                } else {
                    combine_W.add(CredUtil.properties.getProperty(localName))
                }

                index++
            }
            // Placeholders are posted before any data request is sent, so each widget first
            // appears with the loading bitmap.
            getWidgetModels(combine_W, bitmap_Adapter1, twidgetdata)
            for (i1 in 0 until list_widgettable.size) {
                val widgettable = list_widgettable[i1] as WidgetTable
                val id = widgettable.id
                val type2 = widgettable.type
                if (!(type2.equals("BarGraph", ignoreCase = true)
                        || type2.equals("GoogleMap", ignoreCase = true)
                        || type2.equals("BusinessView", ignoreCase = true)
                        || type2.equals("Dial", ignoreCase = true)
                        || type2.equals("Rack", ignoreCase = true)
                        || type2.equals("Germs", ignoreCase = true)
                        || type2.equals("Floor", ignoreCase = true)
                        || type2.equals("Dynamic", ignoreCase = true)
                        || type2.equals("Layer2map", ignoreCase = true))) {
                    // The widget id serves as both request key and result key. The same nine types
                    // are excluded here, so the requests line up with the posted placeholders.
                    GetResponseForWidgets(id!!, false, id, null, type2)
                }
            }

        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }



    /**
     * Builds a widget-data URL and sends it with widgetkey, key and isNCM attached. When isNCM is
     * false, widgetkey is a widget id formatted with CredUtil.apikey into url_widgetdata (plus
     * "&collOpt=1" for NFA). When true, widgetkey is an already built apiUrl formatted into
     * url_nfadata_values. CredUtil.context must be set, or the !! throws.
     */
    @Throws(MalformedURLException::class)
    fun GetResponseForWidgets(widgetkey: String, isNCM: Boolean, key: String, nothing: JSONObject?,type2: String?) {

        var urlString : String? = null
            urlString = if (isNCM) {
                String.format(CredUtil.context!!.getString(R.string.url_nfadata_values), widgetkey)
            } else {
                val url2: String = if (CredUtil.type== "NFA") {
                    CredUtil.context!!.getString(R.string.url_widgetdata) + "&collOpt=1"
                } else {
                    CredUtil.context!!.getString(R.string.url_widgetdata)
                }
                String.format(url2, widgetkey, CredUtil.apikey)
            }
        val fullxmlString = dutils.getURLString(urlString)

        dutils.sendNetworkRequest_widget(fullxmlString, responseListener, widgetkey, key, isNCM)
    }


    /**
     * Sets p to the first product whose productType equals productType; with no match, p keeps its
     * previous value.
     */
    @Throws(SQLException::class, JSONException::class)
    fun queryProduct(productType: String) {

        products_storage = CredUtil.productStorage

        val list = products_storage!!.filter { p -> p.productType == productType }

        if (list.isNotEmpty()) {
            p = list[0]
        }


    }


    /**
     * Builds one WidgetModel per title, pairing it with the bitmap, data and extra data at the
     * same index, and posts the list. Each of the other three lists must be at least as long as
     * widgetTitles, or indexing throws.
     */
    private fun getWidgetModels(widgetTitles: List<String>, bitmap_Adapter1: List<Bitmap>, datalist: List<JSONObject?>) {
        val list: MutableList<WidgetModel> = java.util.ArrayList()
        for (i in widgetTitles.indices) {
            list.add(WidgetModel(widgetTitles[i], bitmap_Adapter1[i], datalist[i], i_ExtradataList[i]))
        }

        widgetadapter_observer.value = list


    }

    /**
     * Reads the screen size from the system Resources and gives the properties declared without
     * initializers their first values; this block runs after the property initializers above it.
     */
    init {
        val metrics = Resources.getSystem().displayMetrics
        height = metrics.heightPixels
        width = metrics.widthPixels
        secondrequest=0
        dashboard_storage = java.util.ArrayList()
        products_storage = java.util.ArrayList()
        parseList = java.util.ArrayList()
        spinnerList = java.util.ArrayList()
        jpos = HashMap()
        twidgetdata = ArrayList()
        i_ExtradataList = ArrayList()
    }


    // secondrequest 0: dashboard list response, 1: widget list response
    override fun onReceivingValue(response: String, exception: Exception?, isResponseAvailable: Boolean) {
        // secondrequest picks how a response is read: 0 means the dashboard list and 1 means a
        // widget list. FromTabListLoader sets it to 1, and init and loadWidgetModels set it back to 0.
        // LiveData.setValue must run on the main thread, so these callbacks have to arrive there.
        when (secondrequest) {
            // Dashboard-list stage. With an exception, the response text is shown as the error;
            // otherwise p is set first, so the DashboardTables built next get the current product.
            0 -> {
                if (isResponseAvailable) {
                    if (exception != null) {
                        errorMessage.value = (response)
                    } else {
                        queryProduct(CredUtil.type)
                        // An empty body is reported as "UnKnown error". FWA, NFA and NCM go
                        // through the two-step load chosen by nfa2nd, and any other type parses
                        // the general list in one step.
                        if (response != "") {

                            if (CredUtil.type.equals("FWA")) {
                                if (nfa2nd) {
                                    listDashboardDataAny = JSONUtil.INSTANCE.parseDashList(response)
                                    if (listDashboardDataAny == null) {
                                        errorMessage.value =  CredUtil.message
                                    } else {
                                        getTabDetails(listDashboardDataAny)
                                    }
                                } else {
                                    listDashboardDataSpecific = JSONUtil.INSTANCE.parseDashListSpecificProduct(response)
                                    if (listDashboardDataSpecific == null) {
                                        errorMessage.value = (CredUtil.message)
                                    } else {
                                        getTabDetails(listDashboardDataSpecific, CredUtil.appname)
                                    }
                                }
                            } else if (CredUtil.type.equals("NFA")) {
                                if (nfa2nd) {
                                    listDashboardDataAny = JSONUtil.INSTANCE.parseDashList(response)
                                    if (listDashboardDataAny == null) {
                                        errorMessage.value = (CredUtil.message)
                                    } else {
                                        getTabDetails(listDashboardDataAny)
                                    }
                                } else {
                                    listDashboardDataSpecific = JSONUtil.INSTANCE.parseDashListSpecificProduct(response)
                                    if (listDashboardDataSpecific == null) {
                                        errorMessage.value =  (CredUtil.message)
                                    } else {
                                        getTabDetails(listDashboardDataSpecific, CredUtil.appname)
                                    }
                                }
                            } else if (CredUtil.type.equals("NCM")) {
                                if (nfa2nd) {
                                    listDashboardDataAny = JSONUtil.INSTANCE.parseDashList(response)
                                    if (listDashboardDataAny == null) {
                                        errorMessage.value = (CredUtil.message)
                                    } else {
                                        getTabDetails(listDashboardDataAny)
                                    }
                                } else {
                                    listDashboardDataSpecific = JSONUtil.INSTANCE.parseDashListSpecificProduct(response)
                                    if (listDashboardDataSpecific == null) {
                                        errorMessage.value = (CredUtil.message)
                                    } else {
                                        getTabDetails(listDashboardDataSpecific, CredUtil.appname)
                                    }
                                }
                            } else {
                                listDashboardDataAny = JSONUtil.INSTANCE.parseDashList(response)
                                if (listDashboardDataAny == null) {
                                    errorMessage.value = (CredUtil.message)
                                } else {
                                    getTabDetails(listDashboardDataAny)
                                }
                            }
                        } else {
                            errorMessage.value = ("UnKnown error")
                        }

                    }
                } else {
                    // A failed request without an exception shows "Request timed out" when the
                    // text contains "Timeout", and the text itself otherwise; with an exception,
                    // nothing is posted.
                    if (exception == null) {
                        if (response.contains("Timeout")) {
                            errorMessage.value = ("Request timed out")
                        } else {
                            errorMessage.value = (response)
                        }


                    }
                }

            }
            // Widget-list stage. The body must be a JSON object, and an "error" string or an error
            // object's "message" blocks the list. For example, {"error":{"code":5}} gives an empty
            // message, so setupAdapter still runs. Any exception, including one from setupAdapter
            // or the requests it starts, becomes "Data could not be loaded".
            1 -> {
                if (isResponseAvailable) {
                    if (exception != null) {
                        errorMessage.value = (response)
                    } else {
                        try {
                            var error_msg0: Any
                            val result= JSONObject(response);
                            var error_msg: String? = ""
                            if (result.has("error")) {
                                error_msg0 = result.get("error")
                                if (error_msg0 is String) {
                                    error_msg = error_msg0
                                } else if (error_msg0 is JSONObject) {
                                    error_msg = error_msg0!!.optString("message")
                                }
                            }
                            if (error_msg?.length == 0) {
                            setupAdapter(result, position)
                            } else {
                                errorMessage.value = (error_msg)
                            }
                        }
                        catch (e:Exception){
                            errorMessage.value = ("Data could not be loaded")
                        }
                    }
                } else {
                    if (exception == null) {
                        if (response.contains("Timeout")) {
                            errorMessage.value = ("Request timed out")
                        } else {
                            errorMessage.value = (response)
                        }


                    }
                }

            }
        }
    }

    /**
     * Handles one widget-data reply, passing the data and key arguments on as widgetkey and key.
     * Passing "" rather than null as the last argument selects callWidgetResponseParser's apiUrl
     * branch. Failures are reported with their message, or with the exception class name when the
     * message is null.
     */
    override fun onReceivingValue(response: String, exception: Exception?, data: String, key: String, ncm: Boolean) {

        if(exception!=null){
            widget_exceptiondata_listener.value = response
        }else {
            try {
                callWidgetResponseParser(JSONObject(response), data, key, ncm, "")
            } catch (e: Exception) {
                if (e.message != null) {
                    widget_exceptiondata_listener.value = e.message
                } else {
                    widget_exceptiondata_listener.value = e::class.java.toString()
                }
            }
        }
    }

    /**
     * When exception is non-null, a response that points to another API through apiUrl triggers a
     * second, NCM request, and everything else is stored. When exception is null, the whole object
     * is recorded with no extra data.
     */
    private fun callWidgetResponseParser(
        data: JSONObject,
        widgetkey: String,
        key: String,
        ncm: Boolean,
        exception: String?
    ) {

        var object1: JSONObject
        if(exception!= null) {
            // A text check over the whole serialized object; the nested checks below decide
            // whether a follow-up is actually sent.
            if (data.toString().contains("apiUrl")) {
                try {
                    if (data.has("" + widgetkey)) {
                        object1 = data.optJSONObject("" + widgetkey)
                        if (object1.has("WidgetData")) {
                            val array = object1.optJSONArray("WidgetData")
                            // Only the first WidgetData element is examined. An empty or missing
                            // array throws here, and since only MalformedURLException is caught
                            // below, onReceivingValue's catch reports it.
                            val responseData1 = array!!.optJSONObject(0)
                            if (responseData1.has("apiUrl")) {
                                val urlandroid =
                                    responseData1.optString("apiUrl")
                                // For example, "/client/api/json/list" becomes "/api/json/list"
                                // before the query string is added.
                                var urlandroid_1 = urlandroid.replace("client/api", "api")
                                // Saved under widgetkey so storeResult can later pair this first
                                // response with the follow-up's data.
                                key_response!!.put(widgetkey, data)
                                // Two ids add jqgridLoad, the API key and an encoded
                                // advancedFilters selecting change type "0" or "1"; all other ids
                                // add only the API key.
                                if (responseData1.optString("id") == "DEConfigsChangeAuthList") {
                                    urlandroid_1 =
                                        "$urlandroid_1?jqgridLoad=true&apiKey=${CredUtil.apikey}&advancedFilters=${OPMUtil.INSTANCE.getEncodedString("{\"NCMVersion__CHANGE_TYPE\":[\"0\"]}")}"
                                } else if (responseData1.optString("id") == "DEConfigsChangeUnAuthList") {
                                    urlandroid_1 =
                                        "$urlandroid_1?jqgridLoad=true&apiKey=${CredUtil.apikey}&advancedFilters=${OPMUtil.INSTANCE.getEncodedString("{\"NCMVersion__CHANGE_TYPE\":[\"1\"]}")}"
                                } else if (responseData1.optString("id") == "DEBackupScheduleList") {
                                    urlandroid_1 = "$urlandroid_1?apiKey=${CredUtil.apikey}"
                                } else
                                    urlandroid_1 = "$urlandroid_1?apiKey=${CredUtil.apikey}"

                                // isNCM true marks the follow-up request, and widgetkey is passed
                                // as its key, matching the key_response entry saved above.
                                GetResponseForWidgets(
                                    urlandroid_1,
                                    true,
                                    widgetkey,
                                    key_response!!.get(key),
                                    CredUtil.type
                                )
                            } else {
                                storeResult(data, key, ncm)
                            }

                        } else {
                            // A widget object without WidgetData is recorded as it is, with no
                            // extra data.
                            this.widgetkey= key;

                            this.widgetdata = data.toString();
                            widgetKeylist.add(this.widgetkey);
                            widgetdataList.add(widgetdata)
                            widgetextradataList.add(null)
                            widget_extradata_listener.value = null
                        }


                    } else {
                        storeResult(data, key, ncm)
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
            } else {
                // Errors while storing are discarded here, so nothing is posted for this widget if
                // storeResult throws.
                try {
                    storeResult(data, key, ncm)
                } catch (e: Exception) {
                }


            }
        } else{

            this.widgetkey= key;

            this.widgetdata = data.toString();
            widgetKeylist.add(this.widgetkey);
            widgetdataList.add(widgetdata)
            widgetextradataList.add(null)
            widget_extradata_listener.value = null
        }
    }

    /**
     * Stores one result under key. An NCM follow-up (ncm) keeps the first response, held in
     * key_response, as the widget's data and itself as the extra data.
     */
    private fun storeResult(data: JSONObject, key: String, ncm: Boolean) {
        // isNCM keeps the flag of the last stored result.
        isNCM = ncm;
        if (ncm) {
            this.widgetkey= key;

            // If no first response was saved under key, get returns null and toString gives the
            // text "null".
            this.widgetdata = key_response.get(key).toString()
            widgetKeylist.add(this.widgetkey);
            widgetdataList.add(widgetdata)
            widgetextradataList.add(data.toString())
            // Observers get the follow-up text here; for plain results they get null.
            this.widget_extradata_listener.value = data.toString()

        } else {
            this.widgetkey= key;

            this.widgetdata  = data.toString();
            widgetKeylist.add(this.widgetkey);
            widgetdataList.add(widgetdata)
            widgetextradataList.add(null)
            widget_extradata_listener.value = null

        }
    }

    /**
     * Replays the stored results by posting each index of widgetKeylist in order. Because setValue
     * runs on the main thread, active observers receive every index, while an observer that
     * becomes active later sees only the last one.
     */
    fun callfromStorage() {
        for (i in 0 until widgetKeylist.size) {
            listener_storage.value = i
        }

    }


}
