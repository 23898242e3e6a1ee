/*
 * Builds the settings screen from layout_settings_p. It fills the server address and timeout from
 * the fragment arguments and SettingUtil.INSTANCE, and shows or hides the optional rows and the
 * LinkedIn banner by SettingUtil's flags. Every row's click goes to SettingUtil's listeners. The
 * screenshot switch is the one row acted on here: it changes the activity window's secure flag
 * directly.
 */
package com.calvodex.commonsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.calvodex.commonsetting.utils.SettingUtil

/**
 * The settings screen: shows the server the app is connected to (arguments servername, port and
 * domainstring), and each row hands its click to SettingUtil's listeners.
 */
class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_settings_p, container, false)
        val settings = SettingUtil.INSTANCE
        val listeners = settings.listeners
        // requireArguments throws if the fragment was created without arguments.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.server_name).text =
            args.getString("domainstring") + "://" + args.getString("servername") + ":" + args.getInt("port")
        view.findViewById<TextView>(R.id.time_out_interval).text = settings.timeoutValueforAPM.toString()

        // Each optional row and its divider share one visibility, so a hidden row leaves no stray
        // divider.
        val personalize = if (settings.isPersonaliseViewEnabled) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.personalize).visibility = personalize
        view.findViewById<View>(R.id.personalize_divider).visibility = personalize
        val pushNotifications = if (settings.isPushNotificationsViewEnabled) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.push_notifications).visibility = pushNotifications
        view.findViewById<View>(R.id.push_notifications_divider).visibility = pushNotifications

        // The banner state shows at most one of the two LinkedIn views: NONE hides the container,
        // BANNER shows the full card, MINI the small one.
        val banner = settings.linkedInBannerState
        view.findViewById<View>(R.id.linked_in_container).visibility =
            if (banner == SettingUtil.FollowOnLinkedIn.NONE) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.follow_linked_in).visibility =
            if (banner == SettingUtil.FollowOnLinkedIn.BANNER) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.follow_linked_in_mini).visibility =
            if (banner == SettingUtil.FollowOnLinkedIn.MINI) View.VISIBLE else View.GONE
        // Both LinkedIn views share this listener, which reports the banner state read when the
        // view was built.
        val linkedIn = View.OnClickListener {
            SettingUtil.OpenLinkedIn(requireContext())
            listeners.linkedinClickedEvent(banner)
        }
        view.findViewById<View>(R.id.follow_linked_in).setOnClickListener(linkedIn)
        view.findViewById<View>(R.id.follow_linked_in_mini).setOnClickListener(linkedIn)

        val screenshot = view.findViewById<SwitchCompat>(R.id.screenshot_status)
        // Set before the listener is attached, so loading the stored value does not trigger the
        // window change below.
        screenshot.isChecked = settings.screenshotstatus
        screenshot.setOnCheckedChangeListener { _, allowed ->
            settings.screenshotstatus = allowed
            // Marks that the choice was toggled; this fragment only ever sets it, never clears it.
            settings.screenshotstatuschanged = true
            // FLAG_SECURE keeps the window out of screenshots and screen recordings, so allowing
            // screenshots clears it and refusing adds it, on the current activity at once.
            if (allowed) requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            else requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        view.findViewById<View>(R.id.server_details).setOnClickListener { listeners.serverDetailPageClicked() }
        view.findViewById<View>(R.id.applock).setOnClickListener { listeners.applockClicked() }
        view.findViewById<View>(R.id.time_out_layout).setOnClickListener {
            // The timeout is read at click time, so the listener gets the current value rather
            // than the one shown when the view was built.
            listeners.timeoutIntervalClicked(settings.timeoutValueforAPM.toString())
        }
        view.findViewById<View>(R.id.personalize).setOnClickListener { listeners.personalizeClicked() }
        view.findViewById<View>(R.id.push_notifications).setOnClickListener { listeners.notificationSettingsClicked() }
        view.findViewById<View>(R.id.about_us).setOnClickListener { listeners.aboutUsClicked() }
        view.findViewById<View>(R.id.analytics).setOnClickListener { listeners.analyticsClicked() }
        view.findViewById<View>(R.id.btn_libraries).setOnClickListener { listeners.librariesClicked() }
        view.findViewById<View>(R.id.btn_logout).setOnClickListener { listeners.logoutClicked() }
        return view
    }
}
