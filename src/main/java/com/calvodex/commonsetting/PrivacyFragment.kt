/*
 * Inflates fragment_privacy_p and ties its two switches to the analytics library's crash reporting
 * and usage tracking settings through AppticsSettingsUtil.
 */
package com.calvodex.commonsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.calvodex.commonsetting.utils.AppticsSettingsUtil

/**
 * The privacy screen: its switches show and set crash reporting and usage tracking.
 */
class PrivacyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy_p, container, false)
        val crash = view.findViewById<SwitchCompat>(R.id.crash_switch)
        // The switch is set from the stored value before its listener is attached, so this first
        // assignment does not write the setting back.
        crash.isChecked = AppticsSettingsUtil.isCrashReportingEnabled()
        // Each toggle writes straight to the library setting; the fragment keeps no copy of its
        // own.
        crash.setOnCheckedChangeListener { _, on -> AppticsSettingsUtil.setCrashReportingEnabled(on) }
        val usage = view.findViewById<SwitchCompat>(R.id.usage_switch)
        usage.isChecked = AppticsSettingsUtil.isUsageTrackingEnabled()
        usage.setOnCheckedChangeListener { _, on -> AppticsSettingsUtil.setUsageTrackingEnabled(on) }
        return view
    }
}
