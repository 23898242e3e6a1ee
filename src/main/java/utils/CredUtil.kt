/*
 * Keeps process-wide settings and shared references in one mutable singleton that callers assign
 * directly. Its lateinit fields throw if read before assignment. setProperty picks a translation
 * properties file from the app assets by device language and loads it into properties, so context
 * must be set first.
 */
package utils

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelvivo.android.datatables.Product
import interfaces.FragmentTransactionInterface
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Properties
import org.json.JSONObject

/**
 * A single object, so INSTANCE holds this state once per process.
 */
object CredUtil {

    lateinit var appname: String
    lateinit var type: String
    lateinit var title: String
    var port:Int = 0
    var userName: String = ""
    var apikey: String? = null
    var userAgent: String? = null
    var inputStream: InputStream? = null
    lateinit var application: Application
    var limit = 10
    var message: String = ""
    lateinit var callback: FragmentTransactionInterface
    lateinit var productStorage: MutableList<Product>
    var isAllowed: Boolean = false
    var context: Context? = null
    var liveData: MutableLiveData<String>?= null
    var serverName: String = ""
    var buildNo: String = "0"
    var domainString: String = "http"
    var severityColors: JSONObject = JSONObject()
    /**
     * An empty string is ignored, so the previous zone stays in effect.
     */
    var timeZone: String = "Asia/Kolkata"
        set(value) {// custom setter
            if (value.isNotEmpty()) {
                field = value
            }
        }
    /**
     * Same rule as timeZone: an empty format keeps the current one.
     */
    var timeFormat: String = "dd MMM yyyy hh:mm a z"
        set(value) {// custom setter
            if (value.isNotEmpty()) {
                field = value
            }
        }
    var properties: Properties = Properties()

    fun setProperty(languages:List<String> = listOf("en","ja","zh")){
        try {
            // A default language of "fr" is not in languages, so it becomes "en" and the en_US
            // file opens. A listed language other than ja or zh also falls to en_US.
            var locale = Locale.getDefault().language
            if (locale !in languages) {
                locale = "en"
            }
            if (locale == "ja") {
                // A null context throws NullPointerException here, which the IOException catch
                // does not handle.
                inputStream = context!!.getResources().getAssets().open("EnglishToNative_ja_JP.properties")
            } else if (locale == "zh") {
                inputStream = context!!.getResources().getAssets().open("EnglishToNative_zh_CN.properties")
            }else {
                inputStream = context!!.getResources().getAssets().open("EnglishToNative_en_US.properties")
            }
            // Loading merges into the existing properties, so a repeat call overwrites matching
            // keys and keeps the others.
            properties.load(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try { inputStream?.close() } catch (e: IOException) { e.printStackTrace() }
        }
    }
}
