/*
 * Shows the connected server, port and user name, along with license details and the app version,
 * and offers a toggle that masks the user name. Each view creation builds a new
 * ServerDetailsViewModel, which requests server details straight away. Its raw JSON reply is
 * copied into LoginUtil and shared preferences, and the license fields are then redrawn from
 * LoginUtil. Values come from the demo settings when the stored demo flag is "true"; otherwise
 * they come from LoginUtil, with an encrypted-preference fallback for the user name. Back presses
 * close the whole activity.
 */
package com.calvodex.oputils.android.serverdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

import com.calvodex.oputils.R
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.databinding.ServerDetailsFragmentBinding

import org.json.JSONObject

class ServerDetailsFragment : BaseFragment() {

    private var serverDetailsViewModel: ServerDetailsViewModel? = null
    lateinit var binding: ServerDetailsFragmentBinding
    private val appDelegate = AppDelegate.Instance

    lateinit var fragmentTitle: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentTitle = getString(R.string.server_details)

        initActionBar(fragmentTitle)

        // Setting a callback for the back button
        val callback = object : OnBackPressedCallback(true) {
            // This finishes the activity rather than popping the fragment back stack. Because it
            // is registered with viewLifecycleOwner, the callback is dropped when the view is
            // destroyed.
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        // Adding the callback to the back press dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        binding = ServerDetailsFragmentBinding.inflate(inflater, container, false)
        // The demo flag is stored as text, so any value other than "true", including a missing
        // one, selects the normal server fields.
        if (AppDelegate.Instance
                .readEncryptedValue("isDemoConnected", "false") == "true"
        ) {
            binding.serverName.setText(LoginUtil.INSTANCE.demoServer)
            binding.portNumber.setText(LoginUtil.INSTANCE.demoPort)
            binding.userName.setText(LoginUtil.INSTANCE.demoUsername)
        } else {
            binding.serverName.setText(LoginUtil.INSTANCE.serverName)
            binding.portNumber.setText(LoginUtil.INSTANCE.port)

            val username = "username" + LoginUtil.INSTANCE.userName
            println(username)
            // Only the literal text "null" triggers the fallback to the encrypted "user_name"
            // value; an empty name is shown as it is.
            if (LoginUtil.INSTANCE.userName == "null") {
                val userName: String? =
                    AppDelegate.Instance.readEncryptedValue("user_name", "")
                binding.userName.setText(userName)
            } else {
                binding.userName.setText(LoginUtil.INSTANCE.userName)
            }
        }

        // A non-empty stored licensee draws LoginUtil's current license fields at once, before the
        // new reply arrives.
        val licensedTo: String? =
            appDelegate.readEncryptedValue("serverdetail_licensedto", "")
        if (licensedTo!!.length > 0) {
            setLicenseDetails()
        }

        // Constructing it already sends the license request. A reply that arrives before the
        // observer below is attached is still delivered, because LiveData hands its latest value
        // to new observers.
        serverDetailsViewModel = ServerDetailsViewModel()

        binding.visibilityIcon.setOnClickListener {
            serverDetailsViewModel?.toggleVisibility()
        }

        // The value starts at false, so the visibility_off icon shows first.
        serverDetailsViewModel?.isContentVisible?.observe(viewLifecycleOwner) { isVisible ->
            binding.visibilityIcon.setImageResource(
                if (isVisible) R.drawable.visibility else R.drawable.visibility_off
            )
        }

        // isContentVisible starts as false, so this runs once at start and masks the username
        // set above, in demo mode too. Hidden names keep their first and last characters, e.g.
        // "administrator" shows as "a•••••r". Names of 4 characters or fewer become "•••••".
        val shownUserName = binding.userName.text.toString()
        // The name is captured once, so each toggle restores this captured text and overwrites any
        // edit made in the field in the meantime.
        serverDetailsViewModel?.isContentVisible?.observe(viewLifecycleOwner) { isVisible ->

            val username = if (isVisible) {
                shownUserName
            } else {
                if (shownUserName.length > 4) {
                    shownUserName.first() + "•••••" + shownUserName.last()
                } else {
                    "•••••"
                }
            }

            binding.userName.setText(username)
        }

        try {
            // If the lookup fails, the version field keeps its layout text and the exception is
            // dropped.
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            binding.appVersion.text = packageInfo.versionName

        } catch (e: Exception) {
        }

        // optString turns each missing key into an empty string, so a reply without UserName
        // stores an empty licensee and skips the redraw at the end.
        serverDetailsViewModel?.licenseDetailstatus?.observe(viewLifecycleOwner, Observer { licensedetails ->
            try {
                // Invalid JSON throws here, and the catch below drops it, leaving the earlier
                // license text in place.
                val jsonResponse = JSONObject(licensedetails)
                val licenseTo = jsonResponse.optString("UserName")
                val expiresOn = jsonResponse.optString("EvaluationExpiryDate")
                val licenseType = jsonResponse.optString("LicenseTypeString")
                val buildNo = jsonResponse.optString("BUILD_NUMBER")
                // LoginUtil is filled before setLicenseDetails runs, because that method reads
                // LoginUtil and not this reply.
                LoginUtil.INSTANCE.licenseType = licenseType
                LoginUtil.INSTANCE.expiresOn = expiresOn
                LoginUtil.INSTANCE.licensedTo = licenseTo
                LoginUtil.INSTANCE.buildno = buildNo

                // Storing the licensee lets the check near the top of onCreateView draw the
                // license fields on the next view creation.
                appDelegate.writeSharedPreferences(
                    "serverdetail_licensedto", jsonResponse
                        .optString("UserName")
                )
                appDelegate.writeSharedPreferences(
                    "serverdetail_expiry", jsonResponse
                        .optString("EvaluationExpiryDate")
                )
                appDelegate.writeSharedPreferences(
                    "serverdetail_licenseType", jsonResponse
                        .optString("LicenseTypeString")
                )
                appDelegate.writeSharedPreferences(
                    "serverdetail_buildno", jsonResponse
                        .optString("BUILD_NUMBER")
                )

                if (appDelegate.readEncryptedValue(
                        "serverdetail_licensedto", ""
                    ).length > 0
                ) {
                    setLicenseDetails()
                }
            } catch (e: Exception) {

            }
        })

        return binding.root
    }

    /**
     * Copies the four license fields from LoginUtil into their views, so callers must update
     * LoginUtil first.
     */
    private fun setLicenseDetails() {
        binding.licenseType.text = LoginUtil.INSTANCE.licenseType
        binding.licensedTo.text = LoginUtil.INSTANCE.licensedTo
        binding.expiresOn.text = LoginUtil.INSTANCE.expiresOn
        binding.buildNo.text = LoginUtil.INSTANCE.buildno
    }
}
