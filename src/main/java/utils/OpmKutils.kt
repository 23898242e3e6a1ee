package utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import com.pelvivo.R
import interfaces.NetworkResonseListener
import model.WidgetModel

/**
 * The dashboard's requests: URLs built from the strings and CredUtil's server and key, sent on a
 * background thread; the answer comes back on the main thread.
 */
object OpmKutils {
    private val pool = Executors.newCachedThreadPool()
    private var deviceSummaryWidget: WidgetModel? = null

    /** GETs the URL; the body reaches done as (text, null) for status 200, else (error text, exception). */
    private fun get(url: String, done: (String, Exception?) -> Unit) {
        pool.execute {
            var text: String
            var error: Exception? = null
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                val ok = connection.responseCode == 200
                text = ((if (ok) connection.inputStream else connection.errorStream)?.use { it.readBytes() }?.let { String(it) }) ?: ""
                if (!ok) error = java.io.IOException("HTTP ${connection.responseCode}")
            } catch (e: Exception) {
                text = e.toString()
                error = e
            } finally {
                connection?.disconnect()
            }
            Handler(Looper.getMainLooper()).post { done(text, error) }
        }
    }

    fun getURLString(path: String?): String =
        "${CredUtil.domainString}://${CredUtil.serverName}:${CredUtil.port}$path"

    fun getDashListData(type: String): String =
        String.format(CredUtil.context!!.getString(R.string.url_dashlist), CredUtil.apikey)

    fun getoverviewlist(type: String): String =
        String.format(CredUtil.context!!.getString(R.string.url_overviewlist), type, CredUtil.apikey)

    fun getWidgetsListData(dashboardName: String): String =
        String.format(CredUtil.context!!.getString(R.string.url_widgetlist), dashboardName, CredUtil.apikey)

    /** A reply reaches the listener as (body, null, true); a failure as (its text, null, false). */
    fun sendNetworkRequest(url: String, listener: NetworkResonseListener) {
        get(url) { text, error -> listener.onReceivingValue(text, null, error == null) }
    }

    /** Like sendNetworkRequest, with the widget's keys handed back; a failure comes with its exception. */
    fun sendNetworkRequest_widget(url: String, listener: NetworkResonseListener, data: String, key: String, ncm: Boolean) {
        get(url) { text, error -> listener.onReceivingValue(text, error, data, key, ncm) }
    }

    fun isDeviceOnline(activity: FragmentActivity?): Boolean =
        (activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.isNetworkAvailable() ?: false

    /** The category's name string for an inventory image name such as "Server" or "router.png". */
    fun getInventoryImage(category: String): Int {
        val c = category.lowercase()
        return when {
            c.contains("desktop") -> R.string.catg_desktop
            c.contains("domain") -> R.string.catg_domaincrtl
            c.contains("firewall") -> R.string.catg_firewall
            c.contains("loadbalancer") -> R.string.catg_loadbalancer
            c.contains("printer") -> R.string.catg_printer
            c.contains("router") -> R.string.catg_router
            c.contains("server") -> R.string.catg_server
            c.contains("storage") -> R.string.catg_storage
            c.contains("switch") -> R.string.catg_switch
            c.contains("virtual") -> R.string.catg_virtualdevice
            c.contains("voip") -> R.string.catg_voip
            c.contains("wanacc") -> R.string.catg_wanacc
            c.contains("wanrtt") -> R.string.catg_wanrtt
            c.contains("wireless") -> R.string.catg_wireless
            else -> R.string.catg_unknw
        }
    }

    fun setDeviceSummaryWidget(widgetModel: WidgetModel) {
        deviceSummaryWidget = widgetModel
    }
}
