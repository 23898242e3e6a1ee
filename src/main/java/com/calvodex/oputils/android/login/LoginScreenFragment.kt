/*
 * Runs a two-page login screen: a view flipper whose page 0 takes a server name, port and
 * http/https choice, and whose page 1 takes a username, a password and an authentication type.
 * Button listeners set up in observeUI start server and login checks on a LoginViewModel shared at
 * activity scope. Observers registered in onViewCreated answer its LiveData by switching pages,
 * showing error dialogs, or navigating to the dashboard or troubleshoot screen. Connection values
 * pass between steps through this fragment's fields, the LoginUtil.INSTANCE singleton and
 * preferences kept through AppDelegate, and setPelviVoRequirements copies the final values into
 * CredUtil and ServerDetailsUtil before the dashboard opens. A stored isDemoConnected flag makes
 * the fragment log in on its own with fixed credentials.
 */
package com.calvodex.oputils.android.login

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.calvodex.oputils.R
import com.calvodex.oputils.android.activities.MainActivity
import com.calvodex.oputils.android.login.model.LoginInfo
import com.calvodex.oputils.android.login.viewmodel.LoginViewModel
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentLoginscreenBinding
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.tools.Utils.ServerDetailsUtil
import utils.CredUtil

/**
 * binder and loginViewModel are lateinit and set in onCreateView, so every helper called from
 * onViewCreated, onResume or a listener relies on onCreateView having run first for the current
 * view.
 */
class LoginScreenFragment : BaseFragment() {
    lateinit var binder: FragmentLoginscreenBinding
    lateinit var loginViewModel: LoginViewModel
    private val appDelegate : AppDelegate = AppDelegate.Instance
    /**
     * Mirrors httpCheckbox through its change listener; true means https is used on the next Save
     * and when the accepted server's domain string is stored.
     */
    var isDomainSelected = false
    var title = arrayOf(String())
    /**
     * Reloaded from the isDemoConnected preference in onCreate and IsDemoSelected, and set false
     * directly on Save; every later observer callback checks it to choose the demo path or the
     * custom-server path.
     */
    var isDemoSelected: Boolean = false
    /**
     * Last values typed on the server page when Save was pressed; they stay empty until then, and
     * onResume and setToolbar fall back to stored values while they are empty.
     */
    var server : String = ""
    /**
     * Scheme used by the last Save, "http" or "https", passed to the troubleshoot screen together
     * with server and port.
     */
    var domain : String = "http"
    var port : String = ""
    /**
     * Authentication type sent with a manual login; it starts as the single local option and is
     * replaced by the spinner selection once domainList arrives.
     */
    var authenticationString :String = "Local Authentication"
    lateinit var adapter: ArrayAdapter<String>
    /**
     * Holds only the Connection Failed dialog built by the error observer, so onResume and onPause
     * can cancel it; dialogs from createAlertDialog are never stored here.
     */
    var dialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value = AppDelegate.Instance.readEncryptedValue("isDemoConnected", "false")
        // A plain string comparison: any stored value other than "true", including the default
        // "false", leaves demo mode off.
        isDemoSelected = value == "true"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Scoped to the activity, so the same LoginViewModel and its LiveData values outlive this
        // fragment's view and are seen again when the view is recreated.
        loginViewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel::class.java)
        binder =
            DataBindingUtil.inflate(inflater, R.layout.fragment_loginscreen, container, false)
        // A fresh LoginInfo for each view; onResume, the login observer and the configure-server
        // touch listener read or write it, so it must be bound before any of them runs.
        val model = LoginInfo()
        binder?.setModel(model)
        binder?.lifecycleOwner = this
        // Runs before the listeners are attached, so with demo mode stored the demo login starts
        // as soon as the view is built.
        IsDemoSelected()
        observeUI()
        // Back on this screen closes every activity in the task rather than popping the back
        // stack; the callback is tied to viewLifecycleOwner, so it is removed along with the view.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finishAffinity()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return binder?.root
    }

    /**
     * Re-reads the demo flag; when it is set and the device is online, the form is hidden behind
     * the progress layout and a login with fixed credentials starts, its result arriving through
     * the loginStatus or exceptionfromError observers. Offline, the form is shown with a
     * no-network dialog. With the flag off nothing happens.
     */
    private fun IsDemoSelected() {
        val value = AppDelegate.Instance.readEncryptedValue("isDemoConnected", "false")
        isDemoSelected = value == "true"
        if (isDemoSelected) {
            if (Util.INSTANCE.isDeviceOnline(activity)) {
                binder?.loadingProgressLayout?.setVisibility(View.VISIBLE)
                binder?.actualLayout?.setVisibility(View.GONE)
                binder?.loadingProgressLayout?.setVisibility(View.VISIBLE)
                binder?.actualLayout?.setVisibility(View.GONE)
                OPUtil.loadPreference()
                loginViewModel?.validateLoginCredentials(requireContext(),"admin","admin","Local Authentication")
            } else {
                binder?.actualLayout?.setVisibility(View.VISIBLE)
                binder?.loadingProgressLayout?.setVisibility(View.GONE)
                val ExceptionforLoginusername = getString(R.string.no_network)
                createAlertDialog(ExceptionforLoginusername)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A stored login_api value skips the login screen entirely, once MainActivity has its
        // drawer (posted: the view is made while MainActivity inflates its layout). The drawer is
        // opened, the dashboard plugin values are filled, and navigation goes straight to the
        // dashboard.
        if (AppDelegate.Instance.readEncryptedValue("login_api", "").isNotEmpty()) view.post {
            (requireActivity() as MainActivity).startNavDrawer()
            (requireActivity() as MainActivity).openDrawer()
            setPelviVoRequirements()
            val action = LoginScreenFragmentDirections.goToDashboard()
            findNavController().navigate(action)
        }
        // A single local option so the spinner is not empty before the view model publishes
        // domainList.
        val domainList = listOf("Local Authentication")
        adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner, android.R.id.text1, domainList
        )
        adapter?.setDropDownViewResource(R.layout.spinner_dropdown)
        binder?.loginSpinner?.setAdapter(adapter)
        /**
         * Once the server details are accepted, show the login page;
         * on the demo server, log in straight away
         */
        loginViewModel?.isServerCredentialsValid?.observe(viewLifecycleOwner, Observer { aBoolean ->
            if (aBoolean == true) {
                // In demo mode a successful server check goes straight on to the fixed-credential
                // login; offline, it only reveals the form, with no alert.
                if (isDemoSelected) {
                    if (Util.INSTANCE.isDeviceOnline(activity)) {
                        loginViewModel?.validateLoginCredentials(requireContext(),"admin","admin","Local Authentication")
                    } else {
                        binder?.actualLayout?.setVisibility(View.VISIBLE)
                        binder?.loadingProgressLayout?.setVisibility(View.GONE)
                    }
                }else{
                    // Custom server accepted: the server page is unlocked, the flipper moves to
                    // the login page, and the checked values are copied into LoginUtil from the
                    // text fields as they are when the result arrives, not from the server and
                    // port captured on Save.
                    serverpage_enabler(true)
                    binder?.viewFlipper?.displayedChild = 1
                    LoginUtil.INSTANCE.serverName = binder?.serverName?.text.toString()
                    LoginUtil.INSTANCE.port = binder?.portNo?.text.toString()
                    // Example: with the https box ticked the domain string becomes the
                    // domain_https resource, otherwise domain_http.
                    if (isDomainSelected) {
                        LoginUtil.INSTANCE.domainString = getString(R.string.domain_https)
                    } else {
                        LoginUtil.INSTANCE.domainString = getString(R.string.domain_http)
                    }
                    // The argument is ignored; because the flipper now shows page 1, this shows
                    // the login header and the server details line.
                    setToolbar(1)
                    // Stored so that setToolbar and onResume can refill the server page and
                    // LoginUtil after the fragment is recreated.
                    appDelegate?.writeSharedPreferences("login_server_name",LoginUtil.INSTANCE.serverName)
                    appDelegate?.writeSharedPreferences("login_port_name",LoginUtil.INSTANCE.port)
                    appDelegate?.writeSharedPreferences("domain_string", LoginUtil.INSTANCE.domainString)
                }

            }
        })

        //*********************************[Handled exception and loading alert Dialog]********************************************

        loginViewModel?.exceptionfromError?.observe(viewLifecycleOwner, Observer { s ->
            if (!s.isNullOrEmpty()) {
                // Demo errors reveal the form and show a generic dialog; the view model's message
                // is not shown.
                if (isDemoSelected){
                    binder?.actualLayout?.setVisibility(View.VISIBLE)
                    binder?.loadingProgressLayout?.setVisibility(View.GONE)
                    createAlertDialog("Something went wrong, please try after sometime")
                }else {
                    // Resets the server check so a stale true is not acted on again; postValue
                    // delivers false later to the observer above, which ignores it.
                    loginViewModel?.isServerCredentialsValid?.postValue(false)

                    loginpage_enabler(true)
                    serverpage_enabler(true)
                    binder?.actualLayout?.setVisibility(View.VISIBLE)
                    binder?.loadingProgressLayout?.setVisibility(View.GONE)

                    val builder = AlertDialog.Builder(context)
                    // Set the alert dialog title
                    builder.setTitle("Connection Failed")
                    // Display a message on alert dialog
                    builder.setMessage(s)
                    builder.setPositiveButton("Troubleshoot"){dialog, _ ->
                        dialog.cancel()
                        // Troubleshoot gets the values from the last Save when there are any,
                        // otherwise the ones held in LoginUtil, which setToolbar and the server
                        // observer fill.
                        if (server.isNotEmpty()){
                            val action = LoginScreenFragmentDirections.goToTroubleshoot(server,port,domain)
                            findNavController().navigate(action)

                        }else{
                            val action = LoginScreenFragmentDirections.goToTroubleshoot(LoginUtil.INSTANCE.serverName,LoginUtil.INSTANCE.port,
                                LoginUtil.INSTANCE.domainString)
                            findNavController().navigate(action)
                        }
                    }
                    builder.setNegativeButton("Dismiss"){dialog,_->
                        dialog.cancel()
                    }
                    // Kept so the lifecycle callbacks can cancel it; the buttons are fetched and
                    // styled only after show, once the dialog has built them.
                    dialog = builder.create()
                    dialog?.show()
                    val positiveButtonOk = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    val positiveButtonCancel=dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                    positiveButtonOk?.setBackgroundColor(
                        resources.getColor(R.color.color_white))
                    positiveButtonCancel?.setBackgroundColor(
                        resources.getColor(R.color.color_white))
                    positiveButtonOk?.setTextColor(
                        resources.getColor(R.color.theme_color))
                    positiveButtonCancel?.setTextColor(
                        resources.getColor(R.color.theme_color))
                    // Gives the Dismiss button a 20-pixel left margin to separate it from
                    // Troubleshoot.
                    val layoutParams= LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(20,0,0,0)
                    positiveButtonCancel?.layoutParams=layoutParams
                }
            }
        })

        // Clears any message left in the activity-scoped view model from an earlier view, so the
        // observer just attached does not show it again as a new dialog; null fails its
        // isNullOrEmpty check.
        loginViewModel?.exceptionfromError?.setValue(null)

        //************************************************[END]********************************************************************

        loginViewModel?.loginStatus?.observe(viewLifecycleOwner, Observer { s ->
            if (s == "Success") {
                // The username comes from the bound model; in demo mode it is kept in LoginUtil
                // but not written to preferences.
                LoginUtil.INSTANCE.userName = binder?.model!!.userName.toString()
                if (!isDemoSelected) {
                    appDelegate?.writeSharedPreferences("login_username", LoginUtil.INSTANCE.userName)
                }
                (activity as MainActivity).openDrawer()
                (activity as MainActivity).openDialog()
                (activity as MainActivity).storeInstallTimes()

                // Must run before navigating, since the dashboard reads the connection values it
                // puts into CredUtil and ServerDetailsUtil.
                setPelviVoRequirements()
                val runnable = Runnable { }
                Handler().postDelayed(runnable, 1000)
                 val action = LoginScreenFragmentDirections.goToDashboard()
                 findNavController().navigate(action)

            }
            // Each value, success or not, is reset so that a later view on the same view model
            // does not log in again; the posted null comes back through this observer and matches
            // nothing.
            loginViewModel?.loginStatus?.postValue(null)
        })

        // Replaces the placeholder adapter with the server's list. The listener captures that
        // list, so a position indexes the list it was built from: selecting position 1 of a
        // two-item list sets both authenticationString and LoginUtil.INSTANCE.defaultDomain to the
        // second entry.
        loginViewModel?.domainList?.observe(viewLifecycleOwner, Observer { domainlist ->
            adapter =
                ArrayAdapter<String>(requireContext(), R.layout.spinner, android.R.id.text1, domainlist!!)
            adapter?.setDropDownViewResource(R.layout.spinner_dropdown)
            binder?.loginSpinner?.setAdapter(adapter)
            binder?.loginSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    authenticationString = domainlist[position]
                    LoginUtil.INSTANCE.defaultDomain = domainlist[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
        })
    }

    /**
     * Copies the chosen connection into CredUtil and ServerDetailsUtil: demo mode takes
     * LoginUtil's demo fields, otherwise the custom server's fields and the logged-in username.
     * toString().toInt() throws NumberFormatException for an empty or non-numeric port.
     * CredUtil.setProperty runs after the context is assigned and before the remaining CredUtil
     * fields are set.
     */
    private fun setPelviVoRequirements() {
        if (isDemoSelected) {
            CredUtil.domainString = LoginUtil.INSTANCE.demoDomain
            CredUtil.serverName = LoginUtil.INSTANCE.demoServer
            CredUtil.port = LoginUtil.INSTANCE.demoPort.toString().toInt()
            CredUtil.userName = LoginUtil.INSTANCE.demoUsername
        }else {
            CredUtil.domainString = LoginUtil.INSTANCE.domainString
            CredUtil.serverName = LoginUtil.INSTANCE.serverName
            // LoginUtil.INSTANCE.port must already hold a numeric port at this point, for the same reason.
            CredUtil.port = LoginUtil.INSTANCE.port.toString().toInt()
            CredUtil.userName = LoginUtil.INSTANCE.userName
        }
        CredUtil.context = requireContext()
        CredUtil.setProperty()
        CredUtil.application = appDelegate as Application
        CredUtil.appname = "OPUTILS"
        CredUtil.title = "Dashboard"
        CredUtil.type = "OPUTILS"
        CredUtil.apikey = LoginUtil.INSTANCE.apikey
        OPUtil.loadPreference()
        // ServerDetailsUtil's key comes from OPUtil after loadPreference, while CredUtil's comes
        // from LoginUtil; the other ServerDetailsUtil values are read back from CredUtil.
        ServerDetailsUtil.apikey = OPUtil.apiKey
        ServerDetailsUtil.serverName = CredUtil.serverName
        ServerDetailsUtil.portNo = CredUtil.port
        ServerDetailsUtil.domainString = CredUtil.domainString
        ServerDetailsUtil.productType = "oputils"
    }

    /**
     * Attaches the click, touch, check and focus listeners; called once per view from
     * onCreateView, before onViewCreated registers the observers that answer the requests started
     * here.
     */
    private fun observeUI() {
        // Stores the flag first, because IsDemoSelected reads it back from preferences to decide
        // whether to start the demo login.
        binder?.connectToDemo?.setOnClickListener{_ ->
            val isDemoConnected = "true"
            AppDelegate.Instance.writeSharedPreferences("isDemoConnected", isDemoConnected)
            IsDemoSelected()
        }
        binder?.saveButton?.setOnClickListener{ _ ->
            server = binder?.serverName?.text.toString()
            port = binder?.portNo?.text.toString()
            // Both fields are required; otherwise each empty field gets its own error and no
            // request is made.
            if (server.isNotEmpty() && port.isNotEmpty()) {
                val isDemoConnected = "false"
                AppDelegate.Instance.writeSharedPreferences("isDemoConnected", isDemoConnected)
                // Leaving demo mode here makes later server-check and error results take the
                // custom-server path.
                isDemoSelected = false
                hideKeyboard(activity)
                // Locks the server page and shows its progress bar until an
                // isServerCredentialsValid or exceptionfromError result unlocks it.
                serverpage_enabler(false)
                domain=if (isDomainSelected) "https" else "http"
                if (Util.INSTANCE.isDeviceOnline(activity)) {
                    loginViewModel?.validateServerCedentials(server.toString(),port.toString(),domain)
                } else {
                    // createAlertDialog unlocks both pages, which undoes the lock applied just
                    // above.
                    val ExceptionforLoginserver = getString(R.string.no_network)
                    createAlertDialog(ExceptionforLoginserver)

                }
            } else {
                // Clearing focus first means the focus listener below, which hides the errors,
                // fires again when the user taps back into the field.
                if (binder?.serverName?.text?.isEmpty()!!) {
                    binder?.serverName?.clearFocus()
                    binder?.serverBg?.setError(getString(R.string.server_field_error))
                    binder?.serverBg?.setErrorTextAppearance(R.style.InputError)
                }
                if (binder?.portNo?.text?.isEmpty()!!) {
                    binder?.portNo?.clearFocus()
                    binder?.portBg?.setError(getString(R.string.port_field_error))
                    binder?.portBg?.setErrorTextAppearance(R.style.InputError)
                }
            }
        }
        binder?.loginButton?.setOnClickListener{_ ->
            val username = binder?.userName?.text
            val password = binder?.passWord?.text
            // Both fields must be non-empty; the length checks use !!, which holds while the
            // binding exists.
            if (binder?.userName?.text?.length!! > 0 && binder?.passWord?.text?.length!! > 0) {
                hideKeyboard(activity)
                loginpage_enabler(false)
                if (Util.INSTANCE.isDeviceOnline(activity)) {
                    // A login needs a server that was already accepted; with no server name in
                    // LoginUtil, the login page is unlocked and the user is sent back to the
                    // server page.
                    if (LoginUtil.INSTANCE.serverName.isNotEmpty()) {
                        binder?.loadingProgressLayout?.setVisibility(View.VISIBLE)
                        binder?.actualLayout?.setVisibility(View.GONE)
                        loginViewModel?.validateLoginCredentials(requireContext(),
                            username.toString(),
                            password.toString(),
                            authenticationString)
                    } else {
                        loginpage_enabler(true)
                        binder?.viewFlipper?.setDisplayedChild(0)
                        setToolbar(0)
                    }

                } else {
                    binder?.actualLayout?.setVisibility(View.VISIBLE)
                    binder?.loadingProgressLayout?.setVisibility(View.GONE)
                    val ExceptionforLoginusername = getString(R.string.no_network)
                    createAlertDialog(ExceptionforLoginusername)

                }
            } else {
                // username is the field's live text, so this length matches the one checked above.
                if (username?.length?.toInt() == 0) {
                    binder?.userName?.clearFocus()
                    binder?.userBg?.setError(getString(R.string.username_field_error))
                    binder?.userBg?.setErrorTextAppearance(R.style.InputError)
                }
                if (password?.length?.toInt() == 0) {
                    binder?.passWord?.clearFocus()
                    binder?.passBg?.setError(getString(R.string.password_field_error))
                    binder?.passBg?.setErrorTextAppearance(R.style.InputError)
                }
            }

        }
        // Loaded from resources each time the listeners are set up.
        title = resources.getStringArray(R.array.details_list)

        // Only records the choice; it takes effect on the next Save.
        binder?.httpCheckbox?.setOnCheckedChangeListener { _, _ ->
            isDomainSelected = binder?.httpCheckbox?.isChecked!!
        }
        // Touching the configure-server area puts the accepted server and port into the bound
        // model and flips back to the server page; returning true consumes the touch.
        binder?.configureServerLayout?.setOnTouchListener { _, _ ->
            binder?.model!!.serverName = LoginUtil.INSTANCE.serverName
            binder?.model!!.portNo = LoginUtil.INSTANCE.port
            binder?.viewFlipper?.setDisplayedChild(0)
            setToolbar(binder?.viewFlipper?.displayedChild!!)
            true
        }
        // Focusing either server field clears both server errors; the two login fields below work
        // the same way as a pair.
        binder?.serverName?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binder?.serverBg?.setErrorEnabled(false)
                binder?.portBg?.setErrorEnabled(false)
            }
        }
        binder?.portNo?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binder?.serverBg?.setErrorEnabled(false)
                binder?.portBg?.setErrorEnabled(false)
            }
        }
        binder?.userName?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binder?.userBg?.setErrorEnabled(false)
                binder?.passBg?.setErrorEnabled(false)
            }
        }
        binder?.passWord?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binder?.userBg?.setErrorEnabled(false)
                binder?.passBg?.setErrorEnabled(false)
            }
        }
    }

    /**
     * Re-enables both pages and shows a "Connection Failed" dialog
     * @param connectionFailedString message to show
     */
    private fun createAlertDialog(connectionFailedString: String?) {

        // enable the login page
        loginpage_enabler(true)

        // enable the server page
        serverpage_enabler(true)
        // Built from the fragment's context and shown at once; it is not stored in dialog, so
        // onResume and onPause leave it open.
        val builder = AlertDialog.Builder(context)
        // Set the alert dialog title
        builder.setTitle("Connection Failed")
        // Display a message on alert dialog
        builder.setMessage(connectionFailedString)
        builder.show()
    }

    /**
     * Sets up the header for the page the flipper currently shows
     *
     * @param count not used; the flipper's current page decides
     */
    private fun setToolbar(count: Int) {
        // Hides the action bar on every call; onStop shows it again.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar!!.hide()

        if (binder?.viewFlipper!!.displayedChild != 0) {
            binder?.logoLayout?.setVisibility(View.VISIBLE)
            binder?.toolbarMock?.setVisibility(View.GONE)
            binder?.noteLayout?.setVisibility(View.GONE)
            binder?.serverDetailsLayout?.setVisibility(View.VISIBLE)
            binder?.loginSpinner?.setVisibility(View.VISIBLE)
            if (LoginUtil.INSTANCE.serverName.isNotEmpty()) {
                binder?.serverDetailsString?.setText("Server Details - " + LoginUtil.INSTANCE.domainString + "://" + LoginUtil.INSTANCE.serverName + ":" + LoginUtil.INSTANCE.port)
            }
        } else {
            binder?.loginSpinner?.setVisibility(View.GONE)
            binder?.logoLayout?.setVisibility(View.GONE)
            binder?.toolbarMock?.setVisibility(View.VISIBLE)
            binder?.noteLayout?.setVisibility(View.VISIBLE)
            // The server page reloads the stored values each time it is shown. An empty stored
            // port leaves LoginUtil.INSTANCE.port as it was.
            LoginUtil.INSTANCE.serverName = appDelegate.readEncryptedValue("login_server_name","")
            LoginUtil.INSTANCE.domainString = appDelegate.readEncryptedValue("domain_string","")
            val portNo = appDelegate.readEncryptedValue("login_port_name","")
            if (portNo.isNotEmpty()) {
                LoginUtil.INSTANCE.port = portNo
            }
            // With no stored server name, the fields fall back to the last typed server and port.
            if (LoginUtil.INSTANCE.serverName.isNotEmpty()) {
                binder?.serverName?.setText(LoginUtil.INSTANCE.serverName)
                binder?.portNo?.setText(LoginUtil.INSTANCE.port)
            }
            else {
                binder?.serverName?.setText(server)
                binder?.portNo?.setText(port)
            }
            // The back listener is set again each time page 0 is shown; it flips to the login page
            // and sets that page's header both through setToolbar(1) and directly.
            binder?.backButton?.setOnClickListener{_ ->
                binder?.viewFlipper?.setDisplayedChild(1)
                setToolbar(1)
                binder?.logoLayout?.setVisibility(View.VISIBLE)
                binder?.toolbarMock?.setVisibility(View.GONE)
                binder?.noteLayout?.setVisibility(View.GONE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the argument is ignored, this reloads LoginUtil from preferences only when the
        // flipper is already on page 0.
        setToolbar(0)
        val isDemoConnected = AppDelegate.Instance.readEncryptedValue("isDemoConnected", "false")
        // Custom-server mode only: the bound model gets the typed values when there are any,
        // otherwise the stored ones.
        if (isDemoConnected == "false") {
            if (server.isNotEmpty()) {
                binder!!.model!!.serverName = server
            } else {
                binder!!.model?.serverName = 
                    appDelegate.readEncryptedValue("login_server_name", "")
                
            }
            if (port.isNotEmpty()) {
                binder!!.model!!.portNo = port
            } else {
                binder!!.model?.portNo = 
                    appDelegate.readEncryptedValue("login_port_name", "")
                
            }
            if (isDomainSelected) {
                binder!!.model?.domainString = "https"
                binder!!.httpCheckbox.setChecked(true)
            }
            // A stored https domain ticks the box when nothing has been typed yet; once a server
            // was typed, the box follows isDomainSelected.
            if (LoginUtil.INSTANCE.domainString == "https") {
                if (server.isEmpty()) {
                    binder!!.httpCheckbox.setChecked(true)
                } else {
                    binder!!.httpCheckbox.setChecked(isDomainSelected)
                }
            }
            // && binds tighter than ||, so this holds when either the username or the server name
            // is non-empty and not the text "null". In that case the server is checked again when
            // online, and the login page is shown either way.
            if (LoginUtil.INSTANCE.userName.length > 0 && LoginUtil.INSTANCE.userName != "null" || LoginUtil.INSTANCE.serverName.length > 0 && LoginUtil.INSTANCE.serverName != "null") {
                if (Util.INSTANCE.isDeviceOnline(activity)) {
                    loginViewModel?.validateServerCedentials(
                        LoginUtil.INSTANCE.serverName,
                        LoginUtil.INSTANCE.port.toString(),
                        LoginUtil.INSTANCE.domainString)
                }
                binder?.viewFlipper?.setDisplayedChild(1)
                setToolbar(1)
            }
        }
        // Closes a Connection Failed dialog still showing from before the fragment was paused.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.cancel()
        }
    }

    override fun onStop() {
        super.onStop()
        // Shows again the action bar that setToolbar and onPause hide.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar!!.show()
    }

    /**
     * Hides the soft keyboard for whichever view has focus in the given activity; a null activity
     * fails the !! inside the try, and nothing is hidden.
     */
    fun hideKeyboard(activity: FragmentActivity?) {
        try {
            val inputMethodManager = activity!!.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocusedView = activity.currentFocus
            if (currentFocusedView != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (ex: Exception) {
            // the keyboard is left as it is
        }
    }

    /**
     * Hides the action bar and opens MainActivity's drawer when the screen is left, and cancels
     * the stored dialog whether or not it is showing.
     */
    override fun onPause() {
        super.onPause()
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar!!.hide()
        (requireActivity() as MainActivity).openDrawer()
        if (dialog != null) {
            dialog!!.cancel()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Opens MainActivity's drawer again when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        (requireActivity() as MainActivity).openDrawer()
    }

    /**
     * Locks (false) or unlocks (true) the server page: the fields stop taking focus from touch,
     * the https box, back and demo buttons stop taking clicks, and the progress bar shows while
     * the page is locked.
     */
    private fun serverpage_enabler(enable: Boolean) {
        binder!!.serverName.setFocusableInTouchMode(enable)
        binder!!.portNo.setFocusableInTouchMode(enable)
        binder!!.httpCheckbox.setClickable(enable)
        binder!!.backButton.setClickable(enable)
        binder!!.connectToDemo.setClickable(enable)
        if (enable) {
            binder!!.serverPgBar.setVisibility(View.GONE)
        } else {
            binder!!.serverName.clearFocus()
            binder!!.portNo.clearFocus()
            binder!!.serverPgBar.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Locks or unlocks the login page in the same way; it has no progress bar of its own, so
     * callers switch the loading layout separately.
     */
    private fun loginpage_enabler(enable: Boolean) {
        binder!!.loginSpinner.setClickable(enable)
        binder!!.passWord.setFocusableInTouchMode(enable)
        binder!!.userName.setFocusableInTouchMode(enable)
        binder!!.configureServerLayout.setClickable(enable)
        if (!enable) {
            binder!!.userName.clearFocus()
            binder!!.passWord.clearFocus()
        }
    }
}
