/*
 * Hosts the app's single navigation activity. It builds the toolbar, side drawer and navigation
 * graph, and routes drawer clicks, detail requests from fragments and settings-screen callbacks to
 * graph destinations. The drawer starts locked closed and is unlocked by onSuccessFulLogin. That
 * method copies the login module's credentials into LoginUtil, OPUtil, CredUtil and
 * ServerDetailsUtil, stores a few preferences and moves to the dashboard. Logout, app-lock logout
 * and a handled configuration change each relaunch this activity in a fresh task, while a device
 * judged rooted gets a blocking dialog whose only button wipes saved values and ends the process.
 */
package com.calvodex.oputils.android.activities

import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.calvodex.commonsetting.interfaces.Listeners
import com.calvodex.commonsetting.utils.AppticsSettingsUtil
import com.calvodex.commonsetting.utils.SettingUtil
import com.calvodex.oputils.R
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.android.utilities.AppDataBindingComponent
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.PromotionViewDialogFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.core.android.MainAppCallback
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.ip.view.IPDetailsFragment
import com.calvodex.oputils.core.android.ports.PortDetailsFragment
import com.calvodex.tools.Utils.ServerDetailsUtil
import com.zoho.applock.AppLockUtil
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.oputils.ZAEvents

import fragments.WidgetDetailFragment

import interfaces.FragmentTransactionInterface

import module.login.ui.login.interfaces.EventsMonitoring
import module.login.ui.login.interfaces.SuccessfulLoginInterface
import module.login.ui.utilities.LoginHelper
import module.login.ui.utilities.LoginModuleUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import utils.CredUtil

/**
 * Registered in initializeListener as the callback of CredUtil and of the login module, and in
 * onCreate as the login module's event callback, so login results and login events arrive through
 * the overrides below.
 */
class MainActivity : AppCompatActivity(),
    FragmentTransactionInterface,
    NavigationView.OnNavigationItemSelectedListener,
    SuccessfulLoginInterface,
    EventsMonitoring{
    private lateinit var mAppBarConfiguration: AppBarConfiguration
    /**
     * Set by isRootedDevice during onCreate; when true, onSuccessFulLogin skips all credential
     * copying, preference writes and navigation.
     */
    private var isrooted = false
    /**
     * Becomes true once onSuccessFulLogin has finished its full setup; nothing in this class reads
     * it back.
     */
    var limitLoginSuccessCallback = false
    private var mActionBar: ActionBar? = null
    lateinit var drawer: DrawerLayout
    lateinit var navigationView: NavigationView
    public var isbackpressed = false
    /**
     * App-wide singletons held as fields; the code below also calls AppDelegate.Instance and
     * SettingUtil.INSTANCE directly, so both paths reach the same objects.
     */
    var delegate: AppDelegate = AppDelegate.Instance
    var settingUtil: SettingUtil = SettingUtil.INSTANCE
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that CredUtil and the login module already hold this
        // activity as callback, and the product header is set, before the base class restores any
        // fragments.
        initializeListener()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Decides isrooted before any login callback can arrive; on a rooted device the
        // undismissable alert opens at once.
        isRootedDevice()

        // The settings screen reports user actions through these listeners; handlers with empty
        // bodies ignore their event.
        settingUtil.listeners = object : Listeners{
            override fun logoutClicked() {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@MainActivity)
                builder.setTitle("Are you sure you want to logout?")
                // The negative button carries Logout and the positive one Cancel, and the colours
                // below follow that: red on Logout. Logout sets both logout flags, clears the
                // delegate's values and all app lock data, and resets isDemoConnected to "false".
                builder.setNegativeButton("Logout") { dialogInterface: DialogInterface, i: Int ->
                    AppDelegate.isLogoutClicked = true
                    LoginModuleUtil.setLogoutClicked(true)
                    AppDelegate.Instance.clearValuesOnLogout()
                    AppLockUtil.clearAllAppLockSettings()
                    AppLockUtil.clearAppLockData()
                    AppDelegate.Instance
                        .writeSharedPreferences("isDemoConnected", "false")
                    // CLEAR_TASK together with NEW_TASK removes every activity of the current
                    // task, so a brand-new MainActivity is built with a locked drawer and no back
                    // stack.
                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@MainActivity.startActivity(intent)
                }
                builder.setPositiveButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                val dialog = builder.create()
                // Dialog buttons exist only once the dialog is shown, so their colours are set in
                // the show listener; getButton called earlier would return null.
                dialog.setOnShowListener {
                    (dialog.getButton(DialogInterface.BUTTON_POSITIVE))
                        .setTextColor(this@MainActivity.resources.getColor(R.color.theme_button1))
                    (dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
                        .setTextColor(this@MainActivity.resources.getColor(R.color.text_red))
                }
                dialog.show()
            }

            override fun timeoutIntervalClicked(timeoutvalue: String) {

            }

            override fun applockClicked() {
                // The !! throws a NullPointerException if appLockInstance has not been set on
                // SettingUtil.
                SettingUtil.INSTANCE.appLockInstance!!.startSettingsActivity(this@MainActivity)
            }

            override fun personalizeClicked() {

            }

            override fun notificationSettingsClicked() {

            }

            // Performs the same wipe as the dialog logout but without confirmation and without
            // resetting isDemoConnected; doLogout then clears the app lock data a second time.
            override fun logoutForApplock() {
                AppLockUtil.clearAllAppLockSettings()
                AppLockUtil.clearAppLockData()
                doLogout()
            }

            override fun onThemeChanged(currentTheme: String) {

            }

            override fun serverDetailPageClicked() {
                // Navigates inside the existing host, so the chosen page stacks on top of settings
                // and back returns there.
                this@MainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_server)
            }

            override fun linkedinClickedEvent(linkedinBannerstate: SettingUtil.FollowOnLinkedIn) {

            }

            override fun aboutUsClicked() {
                this@MainActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_about)
            }

            override fun librariesClicked() {

            }

            override fun analyticsClicked() {
                this@MainActivity.findNavController(R.id.nav_host_fragment)
                    .navigate(R.id.nav_privacy)
            }

        }

        // Both fields are assigned after the listener object. The cast throws ClassCastException
        // if AppDelegate.Instance is not an Application.
        settingUtil.application = AppDelegate.Instance as Application
        settingUtil.activity = this

        // Lets the OPUtil module reach back into the app to reload preferences and log analytics
        // events.
        OPUtil.setMainAppCallback(object: MainAppCallback{
            override fun loadPreference() {
                AppDelegate.Instance.loadPreferences()
            }

            override fun addAppticsEvents(eventName: String) {
                // Empty event names are dropped, so "" never reaches the analytics call.
                if(eventName.isNotEmpty()) {
                    AppticsEvents.addEvent(eventName)
                }
            }

        })

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val resId = R.drawable.back_black
        // getDrawable can return null; then the tint is skipped and the toolbar gets no collapse
        // icon.
        val drawable = ContextCompat.getDrawable(this, resId)
        drawable?.setTint(ContextCompat.getColor(baseContext, R.color.text_primary))
        toolbar.collapseIcon = drawable
        setSupportActionBar(toolbar)
        //AppbarLayout elevation
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        // A null outline provider removes the elevation shadow drawn under the app bar.
        appBarLayout.outlineProvider = null

        drawer = findViewById(R.id.drawer_layout)
        // The drawer stays locked closed, so it cannot be swiped open, until openDrawer or
        // startNavDrawer unlocks it after login or on a back press.
        lockDrawer()
        navigationView = findViewById(R.id.nav_view)
        navigationView.setBackgroundColor(ContextCompat.getColor(this, R.color.text_white))

        // Recolours the whole title of the others entry, from index 0 to its length, with the
        // table-header colour; flag 0 applies the default span behaviour.
        navigationView.menu.findItem(R.id.nav_others).let {
            val s = SpannableString(it.title)
            s.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_table_header)),
                0,
                s.length,
                0
            )
            it.title = s
        }
        // These nine destinations count as top level: the toolbar shows the drawer icon there
        // instead of an up arrow, and navigateUp from them tries to open the drawer instead of
        // popping.
        mAppBarConfiguration = AppBarConfiguration.Builder(
            R.id.nav_dashboard, R.id.nav_ip,R.id.nav_subnet,
                R.id.nav_switch,R.id.nav_port,
                R.id.nav_tools,R.id.nav_alarms,
                R.id.nav_settings,R.id.nav_rateus
        )
            .setDrawerLayout(drawer)
            .build()
        val navController = findNavController(R.id.nav_host_fragment)
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration)
        // setupWithNavController installs its own item listener, which the
        // setNavigationItemSelectedListener call below replaces, so onNavigationItemSelected
        // handles every drawer click.
        NavigationUI.setupWithNavController(navigationView, navController)
        // Becomes the default data-binding component for every binding inflated after this point.
        DataBindingUtil.setDefaultComponent(AppDataBindingComponent())

        navigationView.setNavigationItemSelectedListener(this)
        navigationView.bringToFront()
        // Triggers one up-navigation during startup; its result is ignored.
        onSupportNavigateUp()
        // The flag lives on the app-wide delegate, so the app lock is set up only for the first
        // MainActivity instance, not again after a logout or configuration relaunch.
        if (!delegate.isAppLockInitialized){
            initiateAppLock()
            delegate.isAppLockInitialized = true
        }
        // Routes login-module events to the analytics overrides near the end of this class.
        LoginModuleUtil.setEventcallback(this)
        local_follow_linkedin()
    }

    /**
     * Android calls this only for configuration changes the manifest marks as handled by the
     * activity. Each such change relaunches MainActivity in a cleared task, so any on-screen state
     * not kept in preferences is lost.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val intent = Intent(this@MainActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun initiateAppLock(){
        SettingUtil.INSTANCE.setApplock()

        // Passes the launcher foreground drawable as the icon; the cast has the same
        // ClassCastException risk as in onCreate.
        SettingUtil.INSTANCE.initAppLockInstance(AppDelegate.Instance as Application,
            R.drawable.ic_launcher_foreground)
    }

    /**
     * Used by logoutForApplock. Any exception during the wipe or relaunch is swallowed, leaving
     * the user on the current screen with whatever part of the wipe already ran.
     */
    private fun doLogout(){
        try {
            LoginModuleUtil.setLogoutClicked(true)
            AppDelegate.isLogoutClicked = true
            AppDelegate.Instance.clearValuesOnLogout()
            AppLockUtil.clearAllAppLockSettings()
            AppLockUtil.clearAppLockData()
            val intent = Intent(this@MainActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@MainActivity.startActivity(intent)
        }catch (e : Exception){
        }
    }

    private fun initializeListener(){
        CredUtil.callback = this
        LoginModuleUtil.setCallback(this)
        LoginModuleUtil.setProductName("opu")
        try {
            var pInfo: PackageInfo? = null
            // The header combines a fixed prefix with the installed versionName; for example,
            // versionName 2.5 gives OPUTILS_ANDROID_2.5.
            pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            LoginModuleUtil.setProductHeader("OPUTILS_ANDROID_$version")
        }catch (e: PackageManager.NameNotFoundException){
            // Reached only if this app's own package cannot be found; a fixed header with a
            // built-in version is used instead.
            LoginModuleUtil.setProductHeader("OPUTILS_ANDROID_1.2.1")
            e.printStackTrace()
        }
    }

    /**
     * NavigationUI pops to the previous destination or, at a top-level one, opens the drawer; when
     * it does neither, the default up handling decides.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        return (NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp())
    }

    override fun onIPDetailsSelected(ip: String) {
        val fragment: Fragment = IPDetailsFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("id", ip)
        (fragment as IPDetailsFragment).arguments = bundle
        // The IP details destination receives the address under key "id" through the bundle passed
        // to navigate.
        findNavController(R.id.nav_host_fragment).navigate(R.id.ip_details, bundle)
    }

    override fun onPortDetailsSelected(id: String, ifindex: String) {
        val fragment: Fragment = PortDetailsFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("IFIndex", ifindex)
        (fragment as PortDetailsFragment).arguments = bundle
        // Port details receives the id under "id" and the interface index under "IFIndex", both as
        // strings.
        findNavController(R.id.nav_host_fragment).navigate(R.id.port_details, bundle)
    }

    override fun onInventoryDetailSelected(response_object: JSONObject) {
    }

    override fun onWidgetDetailSelected(title: String?, data: String, extradata: String?) {
        val fragment: Fragment = WidgetDetailFragment.newInstance()
        val bundle = Bundle()
        // title and extradata may be null and are stored as null entries; only data is always a
        // non-null string.
        bundle.putString("title", title)
        bundle.putString("data", data)
        bundle.putString("extradata", extradata)
        (fragment as WidgetDetailFragment).arguments = bundle
        findNavController(R.id.nav_host_fragment).navigate(R.id.nav_widgetdetail, bundle)
    }

    override fun onAlarmdDetailMessageClick(response_object: JSONObject) {
    }

    override fun onDeviceSummaryNFAClicked(
        finalWlcStatus: Int,
        response_object: JSONObject
    ) {
    }

    override fun onAPIKeyExpired() {
    }

    override fun onAlarmdDetailDeviceClick(response_object: JSONObject) {
    }

    private fun lockDrawer() {
        drawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Only unlocks the drawer; it stays closed until the user swipes or startNavDrawer opens it.
     */
    fun openDrawer() {
        drawer!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun startNavDrawer() {
        // Unlocks first, then slides the drawer out from the start edge.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        drawer.openDrawer(GravityCompat.START)
    }
    /**
     * Returning true marks the item as selected and lets the drawer close. Feedback, feature
     * request and rate us return false early, so for them the drawer stays open and the checked
     * item does not change.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menu = navigationView.menu
        when (item.itemId) {
            R.id.nav_settings -> {
                val bundle = Bundle()
                // The stored port is a string parsed here. A stored value that is not a number
                // throws NumberFormatException, while the missing-key default "0" yields port 0.
                bundle.putString("servername", LoginHelper.readEncryptedValueForLogin(this, "login_server_name",""))
                bundle.putInt("port", Integer.parseInt(LoginHelper.readEncryptedValueForLogin(this, "login_port_name","0")))
                bundle.putString("domainstring", LoginHelper.readEncryptedValueForLogin(this, "domain_string",""))
                // In demo mode, the saved server values are overwritten with https, a fixed demo
                // host and port 443, so settings always shows the demo server.
                if (LoginModuleUtil.isDemoSelected()){
                    bundle.putString("domainstring", "https")
                    bundle.putString("servername", "demo.vendor.example")
                    bundle.putInt("port", 443)
                }
                this.findNavController(R.id.nav_host_fragment)
                    .navigate(R.id.nav_settings, bundle)
            }
            R.id.nav_ip -> {
                this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_ip)
                // The banner call follows the navigation on the same controller and happens only
                // for the IP, port, subnet and switch screens.
                PromotionViewDialogFragment.showOpmPlusBanner(Navigation.findNavController(this, R.id.nav_host_fragment))
            }
            R.id.nav_port -> {
                this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_port)
                PromotionViewDialogFragment.showOpmPlusBanner(Navigation.findNavController(this, R.id.nav_host_fragment))
            }
            R.id.nav_subnet -> {
                val bundle = Bundle()
                // The subnet and switch screens get their title from this bundle argument, unlike
                // the other destinations, which take no arguments.
                bundle.putString("title", "Subnets")
                this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_subnet,bundle)
                PromotionViewDialogFragment.showOpmPlusBanner(Navigation.findNavController(this, R.id.nav_host_fragment))
            }
            R.id.nav_switch-> {
                val bundle = Bundle()
                bundle.putString("title", "Switches")
                this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_switch,bundle)
                PromotionViewDialogFragment.showOpmPlusBanner(Navigation.findNavController(this, R.id.nav_host_fragment))
            }
            R.id.nav_tools -> this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_tools)
            R.id.nav_server -> this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_server)
            R.id.nav_alarms -> this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_alarms)
            R.id.nav_dashboard -> this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_dashboard)
            R.id.nav_about-> this.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_about)
            R.id.nav_feedback -> {
                AppticsSettingsUtil.openFeedback(this)
                return false
            }
            R.id.nav_raise_feature_request -> {
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor.example/products/roadmap.html?featureID=17009")
                )
                startActivity(i)
                return false
            }
            R.id.nav_rateus -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                    )
                )
                return false
            }
            else -> { }
        }
        // Reached by every item except the three external actions, including ids the when does not
        // list.
        drawer.closeDrawer(GravityCompat.START)
        return  true
    }
    /**
     * Full setup runs only when the device is not judged rooted and the login module has an API
     * key. The ServerDetailsUtil block at the end runs in every case, rooted or not.
     */
    public override fun onSuccessFulLogin(){
        supportActionBar?.show()
        if (!isrooted) {
            if (LoginModuleUtil.getApikey() != null) {
                openDrawer()
                AppDelegate.Instance.fetch_login_values_from_helper()
                // Copies the login module's credentials into LoginUtil and OPUtil.
                // setPelviVoRequirements reads LoginUtil afterwards, so this must come
                // first.
                LoginUtil.INSTANCE.apikey = LoginModuleUtil.getApikey()
                LoginUtil.INSTANCE.serverName = LoginModuleUtil.getServerName()
                LoginUtil.INSTANCE.port = LoginModuleUtil.getPort().toString()
                LoginUtil.INSTANCE.userName = LoginModuleUtil.getUserName()
                LoginUtil.INSTANCE.domainString = LoginModuleUtil.getDomainString()
                OPUtil.apiKey = LoginModuleUtil.getApikey().toString()
                OPUtil.serverName = LoginModuleUtil.getServerName()
                OPUtil.serverPort = LoginModuleUtil.getPort().toString()
                OPUtil.userName = LoginModuleUtil.getUserName()
                OPUtil.domainString = LoginModuleUtil.getDomainString()
                // Falls back to "0" when no build number was saved by the login flow.
                OPUtil.buildNoStr = 
                    LoginHelper.readEncryptedValue(
                        this,
                        "build_no",
                        "0"
                    )
                
                // Defaults to "false" when missing; the same value is written below to both
                // OPUtil's and the delegate's preferences.
                val isDemoConnected =
                    LoginHelper.readEncryptedValueForLogin(
                        applicationContext,
                        "isDemoConnected",
                        "false"
                    )
                // When present, login_response must hold a JSON object: JSONObject throws
                // JSONException for other text, and this method does not catch it. Only a userName
                // key is copied, into user_name.
                val loginresp = LoginHelper.readEncryptedValue(applicationContext, "login_response", "")
                System.out.println("login resp obtained")
                if (loginresp != ""){
                    val respJObj = JSONObject(loginresp)
                    if(respJObj.has("userName")){
                        val uname:String = respJObj.optString("userName")
                        println("uname" + uname)
                        delegate.writeSharedPreferences("user_name",uname)
                    }
                }
                OPUtil.writeSharedPreferences("isDemoConnected", isDemoConnected)
                delegate.writeSharedPreferences("isDemoConnected", isDemoConnected)
                // login_api must be written before openDialog, which acts only when that
                // preference is non-empty; the !! throws if the key has since become null.
                delegate.writeSharedPreferences("login_api",LoginModuleUtil.getApikey()!!)
                openDialog()
                supportActionBar?.show()
                // Reads the LoginUtil values copied above, both directly and through isAllowed.
                setPelviVoRequirements()
                // The dashboard is opened after the dialog call, so the privacy dialog or the
                // opened drawer appear over it.
                findNavController(R.id.nav_host_fragment).navigate(R.id.nav_dashboard)
                limitLoginSuccessCallback = true
                storeInstallTimes()
            }
        }
        // These copies run even when the block above was skipped, so on a rooted device, or
        // without a key, ServerDetailsUtil gets whatever the login module returns, possibly a null
        // key.
        ServerDetailsUtil.apikey = LoginModuleUtil.getApikey();
        ServerDetailsUtil.domainString = LoginModuleUtil.getDomainString();
        ServerDetailsUtil.serverName = LoginModuleUtil.getServerName();
        ServerDetailsUtil.portNo = LoginModuleUtil.getPort();
        ServerDetailsUtil.productType = "oputils";
        ServerDetailsUtil.timeout = LoginModuleUtil.getTimeOutInterval()
        // Enabled only when isAllowed returns "true" in any letter case; an empty result leaves it
        // false.
        ServerDetailsUtil.SSLTrustOverrideEnabled = isAllowed().equals("true", ignoreCase = true);
        OPUtil.isAllowed = Util.INSTANCE.isAllowed
    }

    /**
     * Each timestamp is written only while its key is empty, so later logins keep the first value.
     * For example, a first login at 1000 ms and a second at 5000 ms leave both keys at "1000".
     */
    fun storeInstallTimes() {
        if(AppDelegate.Instance.readEncryptedValue("installed_time", "").isEmpty())
            AppDelegate.Instance.writeSharedPreferences("installed_time",System.currentTimeMillis().toString())
        if(AppDelegate.Instance.readEncryptedValue("OPM_PROMO_INS_TIME", "").isEmpty())
            AppDelegate.Instance.writeSharedPreferences("OPM_PROMO_INS_TIME",System.currentTimeMillis().toString())
    }

    /**
     * In demo mode, the connection fields come from the login module's demo values with the fixed
     * user name admin; otherwise they come from LoginUtil. Either port is parsed, so a non-numeric
     * value throws NumberFormatException.
     */
    private fun setPelviVoRequirements() {
        if (LoginModuleUtil.isDemoSelected()) {
            CredUtil.domainString = LoginModuleUtil.getDemoDomain()
            CredUtil.serverName = LoginModuleUtil.getDemoServername()
            CredUtil.port = Integer.parseInt(LoginModuleUtil.getDemoPortNumber().toString())
            CredUtil.userName = "admin"
            CredUtil.buildNo = LoginHelper.readEncryptedValue(this, "build_no", "0")
        } else {
            CredUtil.domainString = LoginUtil.INSTANCE.domainString
            CredUtil.serverName = LoginUtil.INSTANCE.serverName
            CredUtil.port = Integer.parseInt(LoginUtil.INSTANCE.port)
            CredUtil.userName = LoginUtil.INSTANCE.userName
            CredUtil.buildNo = LoginHelper.readEncryptedValue(this, "build_no", "0")
        }
        // setProperty runs after the context and connection fields are set but before application,
        // the names, the API key and the user agent.
        CredUtil.context = this
        CredUtil.setProperty()
        CredUtil.application = AppDelegate.Instance as Application
        CredUtil.appname = "OPUTILS"
        CredUtil.title = "Dashboard"
        CredUtil.type = "OPUTILS"
        CredUtil.apikey = LoginUtil.INSTANCE.apikey
        CredUtil.userAgent = "OpUtilsMobileAppAndroid"
        // This only ever sets isAllowed to true; an empty or other result leaves whatever value
        // CredUtil already had.
        if (isAllowed().equals("true", ignoreCase = true)) {
            CredUtil.isAllowed = true
        }
    }

    // Looks up the stored SSL decision for the current https server; empty when none is stored
    private fun isAllowed(): String {
        var allowed = ""
        try {
            // ssl_list holds a JSON array of two-element arrays, the server URL first and the
            // stored decision second. When nothing is stored, an empty array is used and the
            // result stays empty.
            val sslList = if (LoginHelper.readEncryptedValueForLogin(applicationContext, "ssl_list", null) == null) {
                JSONArray()
            } else {
                JSONArray(LoginHelper.readEncryptedValueForLogin(applicationContext, "ssl_list", null))
            }
            // Servers reached over plain http never get a decision here; the method returns "".
            if (LoginUtil.INSTANCE.domainString == "https") {
                // The key joins the prefix, server name, a colon and the parsed port. Parsing
                // drops leading zeros, so a stored port 08443 matches an entry written with 8443.
                val serverUrl = "https:\\" + LoginUtil.INSTANCE.serverName + ":" + Integer.parseInt(LoginUtil.INSTANCE.port)
                for (i in 0 until sslList.length()) {
                    val entry = sslList.optJSONArray(i)
                    // Non-array or empty entries are skipped, URLs compare case-insensitively, and
                    // if several entries match, the last one's second element wins.
                    if (entry != null && entry.length() > 0 && entry.optString(0).equals(serverUrl, ignoreCase = true)) {
                        allowed = entry.optString(1)
                    }
                }
            }
        } catch (e: JSONException) {
        } catch (e: NumberFormatException) {
        }
        return allowed
    }

    override fun onTFASuccess(handler: String) {
        // The handler argument is not recorded; only the event name is.
        AppticsEvents.addEvent(ZAEvents.TFA.TFA_Login_Success)
    }

    override fun onTFAFailed() {
        AppticsEvents.addEvent(ZAEvents.TFA.TFA_Failed)
    }

    override fun onTFAOpened(handler: String) {
        AppticsEvents.addEvent(ZAEvents.TFA.TFA_Page_Opened)
    }

    /**
     * Does nothing until login_api holds a value, which onSuccessFulLogin writes just before
     * calling this.
     */
    fun openDialog(){
        if (AppDelegate.Instance.readEncryptedValue("login_api","").isNotEmpty()) {
            // On the first login without a recorded consent, the privacy dialog is shown, and the
            // drawer is not opened. Later logins open the drawer instead.
            if(AppDelegate.Instance.readEncryptedValue("userConsent_v_1_8", "false") == "false") {
                PrivacyPolicyDialog()
            }
            else{
                openDrawer()
                startNavDrawer()
            }
        }
    }

    /**
     * The first callback records consent and logs crash reporting and usage stats as on; the
     * second records consent with both off. The third does nothing, so consent stays "false" and
     * the dialog returns on the next login.
     */
    private fun PrivacyPolicyDialog() {
        AppticsSettingsUtil.showPrivacySettingsDialog(
            this,
            {
                AppDelegate.Instance.writeSharedPreferences("userConsent_v_1_8", "true")
                AppticsEvents.addEvent(ZAEvents.Apptics.CrashReport_On)
                AppticsEvents.addEvent(ZAEvents.Apptics.UsageStats_On)
            },
            {
                AppDelegate.Instance.writeSharedPreferences("userConsent_v_1_8", "true")
                AppticsEvents.addEvent(ZAEvents.Apptics.CrashReport_Off)
                AppticsEvents.addEvent(ZAEvents.Apptics.UsageStats_Off)
            },
            {

            }
        )
    }

    /**
     * On the eight screens listed, a back press with the drawer closed unlocks and opens it, and
     * the next press, with it open, falls to the default handling. Elsewhere one destination is
     * popped from the nav back stack.
     */
    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        val currentId = navController.currentDestination?.id
        val topLevelIds = intArrayOf(
            R.id.nav_dashboard, R.id.nav_ip, R.id.nav_subnet, R.id.nav_switch,
            R.id.nav_port, R.id.nav_tools, R.id.nav_alarms, R.id.nav_settings
        )
        val showBackDrawer = topLevelIds.any { it == currentId }
        if(showBackDrawer) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                super.onBackPressed()
            } else {
                openDrawer()
                startNavDrawer()
            }
            return
        }

        if (!navController.popBackStack()) {
            // If there are no fragments to go back to from the stack then it will finish the activity
            super.onBackPressed()
        }
    }



    /**
     * The card sits inside the drawer, so it is looked up through the drawer view. A click first
     * targets the LinkedIn app via setPackage, then, if no activity handles that, opens the same
     * URL in any viewer; a second failure is ignored.
     */
    private fun local_follow_linkedin() {

        drawer.findViewById<MaterialCardView>(R.id.follow_linked_in).setOnClickListener(View.OnClickListener {
            var intent: Intent? = null
            val linked_in_url = "https://www.vendor.example/network-monitoring/follow-linkedin.html?utm_source=MobileApp&utm_medium=SettingsMobileApp&utm_campaign=MobileApp"
            val uri = Uri.parse(linked_in_url)
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                intent.setPackage("com.linkedin.android")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (ee: Exception) {
                }
            }
        })

        // Looks the card up a second time to give it a white background.
        drawer.findViewById<MaterialCardView>(R.id.follow_linked_in).setBackgroundColor(resources.getColor(R.color.text_white))
    }

    /**
     * Treats the device as rooted when starting su succeeds; exec throws when no such command can
     * be run, which leaves isrooted false. The started process is destroyed in finally either way.
     */
    private fun isRootedDevice() {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("su")
            isrooted = true
            setRootedAlert()
        } catch (e: Exception) {
            isrooted = false
        } finally {
            if (process != null) {
                try {
                    process.destroy()
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so Quit App is the only way out.
     * It force-clears saved values and app lock data, resets isDemoConnected, finishes and exits
     * the process with status 0.
     */
    private fun setRootedAlert() {
        val alert = AlertDialog.Builder(this)
        alert.setCancelable(false)
        alert.setMessage(getString(R.string.rooted_device_alert))
            .setNeutralButton("Quit App") { dialogInterface, i ->
                AppDelegate.isLogoutClicked = true
                LoginModuleUtil.setLogoutClicked(true)
                AppDelegate.Instance.forceClearAllSavedValues()
                AppLockUtil.clearAllAppLockSettings()
                AppLockUtil.clearAppLockData()

                AppDelegate.Instance.writeSharedPreferences("isDemoConnected","false")
                finish()
                System.exit(0)
            }
        val alertDialog = alert.create()
        alertDialog.setOnShowListener {
            (alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)).setTextColor(this@MainActivity.resources.getColor(R.color.theme_button1))
        }
        alertDialog.show()
    }

    /**
     * Each override from here through visitWebsiteClicked records exactly one analytics event and
     * does nothing else.
     */
    override fun SAMLAuthDetailsReceived() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED)
    }

    override fun SAMLAuthFailureResponse() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE)
    }

    override fun SAMLAuthFailureUnknown() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN)
    }

    override fun SAMLAuthTokenReceived() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED)
    }

    override fun SAMLAuthTokenSentViaAPI() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API)
    }

    override fun SAML_OtherAuthDisabled() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAML_OTHER_AUTH_DISABLED)
    }

    override fun accountLockedinLogin() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT)
    }

    override fun accountLockedinTFA() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR)
    }

    override fun autoLogin() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_AUTO_LOGIN)
    }

    override fun configureTOTP() {
        AppticsEvents.addEvent(ZAEvents.TFA.TFA_Configure_In_Web)
    }

    override fun connectVPN() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_CHECKVPN_CLICKED)
    }

    override fun emailUsClicked() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.email_us_clicked)
    }

    override fun httpsSecurityAlertClosed() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.https_security_recommendation_closed)
    }

    override fun httpsSecurityAlertShown() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.https_security_recommendation_shown)
    }

    override fun invalidOTPinTFA() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_TFA_INVALID_OTP_ERROR)
    }

    override fun saveSuccessWithVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_SUCCESS_WITH_VPN)
    }

    override fun saveSuccessNoVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_SUCCESS_NO_VPN)
    }

    override fun loginSuccessWithVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_SUCCESS_WITH_VPN)
    }

    override fun loginSuccessNoVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_SUCCESS_NO_VPN)
    }

    override fun saveErrorWithVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_FAILURE_WITH_VPN)
    }

    override fun saveErrorNoVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_FAILURE_NO_VPN)
    }

    override fun loginErrorWithVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_FAILURE_WITH_VPN)
    }

    override fun loginErrorNoVPN() {
        AppticsEvents.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_FAILURE_NO_VPN)
    }

    override fun loginPingSuccessful() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PING_SUCCESSFUL)
    }

    override fun loginPingfailure() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PING_FAILURE)
    }

    override fun loginClicked() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_LOGIN_BUTTON_CLICKED)
    }

    override fun loginSuccessful() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL)
    }

    /**
     * The error code is not recorded; every failure logs the same event.
     */
    override fun loginFailure(errorCode: String) {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_LOGIN_BUTTON_FAILURE)
    }

    override fun onDemoFailure() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_DEMO_FAILURE)
    }

    override fun onDemoSuccessful() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_DEMO_SUCCESSFUL)
    }

    override fun onDemoTried() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.Demo)
    }

    override fun onSelfSignedAllowed() {
        AppticsEvents.addEvent(ZAEvents.SelfSigned.Allowed)
    }

    override fun onSSLExpiryAllowed() {
        AppticsEvents.addEvent(ZAEvents.SSL.ExpiryAllowed)
    }

    override fun onTroubleshoot() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.TroubleShoot)
    }

    override fun passWordEncryptionFailureNoSuchAlgorithm() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM)
    }

    override fun passWordEncryptionFailureUnknown() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN)
    }

    override fun passWordEncryptionInvalidKey() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY)
    }

    override fun passWordEncryptionKeyReceived() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED)
    }

    override fun passWordEncryptionSuccessful() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL)
    }

    override fun serverSaved() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAVE_BUTTON_CLICKED)
    }

    /**
     * As with loginFailure, the error code is dropped and only the generic save-failure event is
     * logged.
     */
    override fun serverSavedFailure(errorCode: String) {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAVE_BUTTON_FAILURE)
    }

    override fun serverSavedSuccessful() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL)
    }

    override fun sessionExpiredTFA() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR)
    }

    override fun updateAppTFA() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.ZA_LOGIN_TFA_UPDATE_APP_ERROR)
    }

    override fun visitWebsiteClicked() {
        AppticsEvents.addEvent(ZAEvents.LOGIN.visit_website_clicked)
    }

    /**
     * The license edition is ignored.
     */
    override fun opmLicense(licenseEdition: String) {

    }

}
