/*
 * Builds the About screen by inflating its data-bound layout, setting the action bar title and
 * filling the version line from the installed package's versionName. One click handler is shared
 * by all the link rows and dispatches on the clicked view's id. It opens the privacy page in an
 * external viewer, navigates to the library destination, or opens feedback. The feedback row gets
 * the listener but is hidden straight away. A back-press callback tied to the view lifecycle is
 * registered, so it is dropped when this fragment's view is destroyed.
 */
package com.calvodex.oputils.android.aboutus

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.calvodex.commonsetting.utils.AppticsSettingsUtil
import com.calvodex.oputils.R
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.databinding.FragmentAboutUsBinding

class AboutUs : BaseFragment(), OnClickListener {


    lateinit var binding: FragmentAboutUsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initActionBar("About Us")

        binding= DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_about_us,
            container,
            false
        )

        binding.PrivacyPolicy.setOnClickListener(this)
        binding.ThirdpartyLicense.setOnClickListener(this)
        binding.sendFeedback.setOnClickListener(this)
        binding.sendFeedback.visibility = View.GONE


        // Swallows back presses while this screen is shown
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }

        // getPackageInfo can throw if the package lookup fails, and in that case the error is only
        // logged and the version text keeps whatever the layout set.
        try {
            val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = pInfo.versionName
            var Appversion=resources.getString(R.string.serverdetails_app_version)
            Appversion+=" $version"
            binding.version.text = Appversion
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.PrivacyPolicy -> {
                val uri: Uri = Uri.parse("https://www.vendor.example/privacy.html")
                // ACTION_VIEW hands the address to whichever installed app handles it, so the page
                // opens outside this activity.
                val intent1 = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent1)
            }

            R.id.Thirdparty_License -> {
                findNavController().navigate(R.id.nav_library)
            }
            R.id.send_feedback -> AppticsSettingsUtil.openFeedback(requireActivity() as AppCompatActivity)
        }
    }

}
