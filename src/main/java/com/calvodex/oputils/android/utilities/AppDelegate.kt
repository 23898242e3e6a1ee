/*
 * Sets up process-wide state at app start and acts as the tools module's navigation callback.
 * onCreate registers this object in Instance and OPUtil and opens an encrypted preferences store.
 * It then copies the saved login, or fixed demo values when isDemoConnected is "true", into both
 * LoginUtil.INSTANCE and OPUtil, which other code reads. A root check runs at startup and again
 * when the process returns to the foreground; if it finds root, it wipes the store and app-lock
 * data and opens SecurityAlertActivity. Logout removes selected login keys and re-runs
 * loadPreferences so the in-memory values match what remains.
 */
package com.calvodex.oputils.android.utilities

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.findNavController
import com.calvodex.commonsetting.utils.SettingUtil
import com.calvodex.oputils.R
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.tools.Utils.ServerDetailsUtil
import com.calvodex.tools.Utils.ToolsUtil
import com.calvodex.tools.fragments.MacIpListFragmentDirections
import com.calvodex.tools.interfaces.ToolsModuleCallback
import com.zoho.applock.AppLockUtil
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import java.util.HashMap
import module.login.ui.SecurityAlertActivity
import module.login.ui.utilities.LoginHelper
import module.login.ui.utilities.LoginModuleUtil
import module.login.ui.utilities.PreferencesUtil

/**
 * Implements ToolsModuleCallback; onCreate sets this object as ToolsUtil.INSTANCE.delegate, so the
 * tools module routes its navigation requests to the overrides below.
 */
class AppDelegate : Application(), ToolsModuleCallback {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var Instance: AppDelegate

        /**
         * Set to true by setRootedAlert together with LoginModuleUtil.setLogoutClicked(true);
         * nothing in this class sets it back to false.
         */
        var isLogoutClicked: Boolean = false

    }

    /**
     * Backs readEncryptedValue, writeSharedPreferences and both clear methods; it is created in
     * onCreate, so those calls need onCreate to have run first.
     */
    private lateinit var sharedPreferences: PreferencesUtil
    /**
     * Holds the remote-config value for opmplus_ad_oputils; it stays null until the fetch callback
     * in onCreate assigns it.
     */
    var prefOPMPlusPromotionBanner: String? = null
    var isAppLockInitialized = false


    override fun onCreate() {
        super.onCreate()

        // Set first so that isRootedDevice and setRootedAlert, which go through Instance, find
        // this object later in onCreate.
        Instance = this
        OPUtil.application = this
        ServerDetailsUtil.userAgent = "OpUtilsMobileAppAndroid"
        LoginHelper.initSharedPreferences(this)
        OPUtil.initSharedPreferences(applicationContext)

        sharedPreferences = PreferencesUtil(applicationContext, "oputils_shared_preferences", "PREFERENCES_KEY_PLACEHOLDER")

        // Copies productContext from LoginHelper's reader, with Probe as the default, into
        // OPUtil's preferences.
        OPUtil.writeSharedPreferences("productContext", LoginHelper.readEncryptedValue(applicationContext, "productContext", "Probe"))

        // Observes the whole process rather than one activity, so ON_START fires when the app
        // comes back from the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())


        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        ToolsUtil.INSTANCE.setContext(this)
        ToolsUtil.INSTANCE.delegate = this

        LoginModuleUtil.setProductName("opu")

        LoginUtil.INSTANCE.apikey = readEncryptedValue("login_api","")
        OPUtil.apiKey = LoginUtil.INSTANCE.apikey!!

        // The demo flag overrides the saved login: with "true", the fixed admin account over https
        // on port 443 is loaded and the saved username, server and port are ignored.
        if (readEncryptedValue("isDemoConnected", "false") == "true") {
            LoginUtil.INSTANCE.userName = "admin"
            LoginUtil.INSTANCE.serverName = "demo.vendor.example"
            LoginUtil.INSTANCE.domainString = "https"
            LoginUtil.INSTANCE.port = "443"
            OPUtil.writeSharedPreferences("isDemoConnected", "true")
            OPUtil.userName = "admin"
            OPUtil.serverName = "demo.vendor.example"
            OPUtil.domainString = "https"
            OPUtil.serverPort = "443"

        } else {
            LoginUtil.INSTANCE.userName = readEncryptedValue("login_username", "")
            LoginUtil.INSTANCE.serverName =  readEncryptedValue("login_server_name","")
            LoginUtil.INSTANCE.domainString =readEncryptedValue("domain_string","")
            val port = readEncryptedValue("login_port_name","")
            LoginUtil.INSTANCE.port = port
            OPUtil.writeSharedPreferences("isDemoConnected", "false")
            OPUtil.userName = LoginUtil.INSTANCE.userName
            OPUtil.serverName = LoginUtil.INSTANCE.serverName
            OPUtil.domainString = LoginUtil.INSTANCE.domainString
            OPUtil.serverPort = port
        }

        LoginUtil.INSTANCE.licensedTo = readEncryptedValue("serverdetail_licensedto","")
        LoginUtil.INSTANCE.licenseType = readEncryptedValue("serverdetail_licenseType","")
        LoginUtil.INSTANCE.expiresOn = readEncryptedValue("serverdetail_expiry","")
        LoginUtil.INSTANCE.buildno = readEncryptedValue("serverdetail_buildno","")
        // The build number is read through LoginHelper, not this class's store, and defaults to
        // "0".
        OPUtil.buildNoStr = LoginHelper.readEncryptedValue(this, "build_no", "0")

        SettingUtil.INSTANCE.setZAnalytics(this)

        // Runs on every process start whatever the saved ISROOTED flag says, unlike the foreground
        // check.
        isRootedDevice()

        // Only the opmplus_ad_oputils key is requested and kept; any other key in the returned map
        // is ignored.
        AppticsRemoteConfig.fetchValues(hashMapOf("opmplus_ad_oputils" to null)) { map: HashMap<String, String> ->
            map.forEach {
                val key = it.key
                val value = it.value
                when (key) {
                    "opmplus_ad_oputils" -> prefOPMPlusPromotionBanner = value
                }
            }
        }
    }

    /**
     * Repeats the credential and license loading from onCreate without the other startup work.
     * clearValuesOnLogout calls it so that LoginUtil.INSTANCE and OPUtil match the keys that
     * remain; for example, once login_username is removed, userName becomes the empty default.
     */
    fun loadPreferences(){
        LoginModuleUtil.setProductName("opu")

        LoginUtil.INSTANCE.apikey = readEncryptedValue("login_api","")
        OPUtil.apiKey = LoginUtil.INSTANCE.apikey!!

        if (readEncryptedValue("isDemoConnected", "false") == "true") {
            LoginUtil.INSTANCE.userName = "admin"
            LoginUtil.INSTANCE.serverName = "demo.vendor.example"
            LoginUtil.INSTANCE.domainString = "https"
            LoginUtil.INSTANCE.port = "443"
            OPUtil.writeSharedPreferences("isDemoConnected", "true")
            OPUtil.userName = "admin"
            OPUtil.serverName = "demo.vendor.example"
            OPUtil.domainString = "https"
            OPUtil.serverPort = "443"

        } else {
            LoginUtil.INSTANCE.userName = readEncryptedValue("login_username", "")
            LoginUtil.INSTANCE.serverName =  readEncryptedValue("login_server_name","")
            LoginUtil.INSTANCE.domainString =readEncryptedValue("domain_string","")
            val port = readEncryptedValue("login_port_name","")
            LoginUtil.INSTANCE.port = port
            OPUtil.writeSharedPreferences("isDemoConnected", "false")
            OPUtil.userName = LoginUtil.INSTANCE.userName
            OPUtil.serverName = LoginUtil.INSTANCE.serverName
            OPUtil.domainString = LoginUtil.INSTANCE.domainString
            OPUtil.serverPort = port
        }

        LoginUtil.INSTANCE.licensedTo = readEncryptedValue("serverdetail_licensedto","")
        LoginUtil.INSTANCE.licenseType = readEncryptedValue("serverdetail_licenseType","")
        LoginUtil.INSTANCE.expiresOn = readEncryptedValue("serverdetail_expiry","")
        LoginUtil.INSTANCE.buildno = readEncryptedValue("serverdetail_buildno","")
        OPUtil.buildNoStr = LoginHelper.readEncryptedValue(this, "build_no", "0")
    }

    fun writeSharedPreferences(key: String, value: String) {
        sharedPreferences.writeEncryptedValue(key, value)
    }

    fun readEncryptedValue(key: String, defaultValue: String): String {
        return sharedPreferences.readEncryptedValue(key, defaultValue)
    }

    /**
     * An inner class, so its callbacks can reach readEncryptedValue and isRootedDevice on the
     * enclosing instance.
     */
    inner class AppLifecycleListener : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForegrounded() {
            // Re-checks only while the stored flag is "false"; after setRootedAlert writes "true",
            // later foreground events skip the check until the flag is rewritten.
            if (readEncryptedValue("ISROOTED", "false")
                == "false"
            ) isRootedDevice()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackgrounded() {
        }
    }

    /**
     * Indexes 0, 1, 2, 10, 11 and 12 map to tool destinations; any other index, or a null
     * fragment, does nothing.
     */
    override fun navigateToRespectiveFragment(fragmentIndex: Int, fragment: Fragment?) {
        if (fragment != null) {
            when (fragmentIndex) {
                0 -> {
                    fragment.findNavController().navigate(R.id.tools_ping)
                }

                1 -> {
                    fragment.findNavController().navigate(R.id.tools_snmp_ping)
                }
                2 -> {
                    fragment.findNavController().navigate(R.id.tools_trace_route)
                }
                10 -> {
                    fragment.findNavController().navigate(R.id.tools_mac_address_resolver)
                }
                11 -> {
                    fragment.findNavController().navigate(R.id.tools_dns_resolver)
                }
                12 -> {
                    fragment.findNavController().navigate(R.id.tools_mac_ip_list)
                }
            }
        }
    }

    /**
     * Navigates only when all three arguments are non-null; otherwise the request is dropped
     * without notice.
     */
    override fun openMacAddressDetails(ip: String?, macAddress: String?, fragment: Fragment?) {
        if (ip != null && macAddress != null && fragment != null) {
            val directions = MacIpListFragmentDirections.openMacAddressDetails(ip, macAddress)
            fragment.findNavController().navigate(directions)
        }
    }

    /**
     * Treats the device as rooted when starting an su process succeeds; if exec throws, ISROOTED
     * is recorded as "false".
     */
    private fun isRootedDevice() {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("su")
            setRootedAlert()
        } catch (ignore: Exception) {
            Instance.writeSharedPreferences("ISROOTED", "false")
        } finally {
            try {
                // The su process only serves as a probe, so it is destroyed right away; it is null
                // when exec threw.
                process?.destroy()
            } catch (ignored: Exception) {
            }
        }
    }

    private fun setRootedAlert() {
        isLogoutClicked = true
        LoginModuleUtil.setLogoutClicked(true)
        // The whole store is cleared before isDemoConnected and ISROOTED are written, so those two
        // flags survive the wipe.
        forceClearAllSavedValues()
        AppLockUtil.clearAllAppLockSettings()
        AppLockUtil.clearAppLockData()
        writeSharedPreferences("isDemoConnected", "false")
        Instance.writeSharedPreferences("ISROOTED", "true")
        val secIntent = Intent(
            applicationContext,
            SecurityAlertActivity::class.java
        )
        // Needed because the activity is started from the Application context, which has no task
        // of its own.
        secIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(secIntent)
    }

    @SuppressLint("CommitPrefEdits")
    fun forceClearAllSavedValues() {
        // commit writes synchronously, so the store is already empty when setRootedAlert goes on
        // to write its flags.
        val editor = sharedPreferences.preferences.edit()
        editor.clear().commit()
    }

    @SuppressLint("CommitPrefEdits")
    fun clearValuesOnLogout() {

        try {
            val editor = sharedPreferences.preferences.edit()
            editor.remove("login_api")
            editor.remove("isDemoConnected")
            editor.remove("login_server_name")
            editor.remove("login_port_name")
            editor.remove("domain_string")
            editor.remove("build_no")
            editor.remove("Radius Authentication")
            editor.remove("timezone")
            editor.remove("serverdetail_licensedto")
            editor.remove("serverdetail_expiry")
            editor.remove("serverdetail_licenseType")
            editor.remove("serverdetail_buildno")
            editor.remove("domainNames")
            editor.remove("login_username")
            // Only the listed keys are removed. Others, such as ISROOTED, keep their values; the
            // loaded login is read again from what is left. Exceptions are swallowed, so a failed
            // removal goes unreported.
            editor.apply()
            loadPreferences()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Pushes the saved login into LoginModuleUtil. Demo mode sets fixed values; otherwise nothing
     * is set unless a non-empty login_api is stored.
     */
    fun fetch_login_values_from_helper() {
        if (LoginHelper.readEncryptedValueForLogin(
                this,
                "isDemoConnected",
                "false"
            ) == "true"
        ) {
            LoginModuleUtil.setUserName("admin")
            LoginModuleUtil.setServerName("demo.vendor.example")
            LoginModuleUtil.setDomainString("https")
            LoginModuleUtil.setPort(443)
        } else {
            if (LoginHelper.readEncryptedValue(this, "login_api", "").length > 0) {

                LoginModuleUtil.setServerName(
                    LoginHelper.readEncryptedValueForLogin(
                        this,
                        "login_server_name",
                        ""
                    )
                )

                val loginport = LoginHelper.readEncryptedValueForLogin(
                    this,
                    "login_port_name",
                    ""
                )
                // An empty port leaves LoginModuleUtil's port unchanged instead of parsing an
                // empty string.
                if (loginport.length > 0) {
                    LoginModuleUtil.setPort(loginport.toInt())
                }

                LoginModuleUtil.setBuildNo(
                    LoginHelper.readEncryptedValue(
                        this,
                        "build_no",
                        ""
                    )
                )

                LoginModuleUtil.setApikey(
                    LoginHelper.readEncryptedValue(
                        this,
                        "login_api",
                        ""
                    )
                )

                // The default here is null, not empty, so a missing timezone reaches setTimeZone
                // as null.
                LoginModuleUtil.setTimeZone(
                    LoginHelper.readEncryptedValue(
                        this,
                        "timezone",
                        null
                    )
                )

            }
        }
    }

}
