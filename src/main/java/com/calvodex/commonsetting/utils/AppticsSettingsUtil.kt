package com.calvodex.commonsetting.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.calvodex.commonsetting.R
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity

/**
 * The settings module's way into the analytics library: the feedback form and the user's crash
 * report and usage tracking choices.
 */
object AppticsSettingsUtil {
    fun openFeedback(activity: Activity) {
        activity.startActivity(Intent(activity, IZAFeedbackActivity::class.java))
    }

    fun setCrashReportingEnabled(enabled: Boolean) {
        AppticsSettings.crashReportingEnabled = enabled
    }

    fun setUsageTrackingEnabled(enabled: Boolean) {
        AppticsSettings.usageTrackingEnabled = enabled
    }

    fun isCrashReportingEnabled(): Boolean = AppticsSettings.crashReportingEnabled

    fun isUsageTrackingEnabled(): Boolean = AppticsSettings.usageTrackingEnabled

    /**
     * Asks for consent: OK turns crash reports and usage tracking on, No thanks turns them off;
     * onDismiss runs whenever the dialog closes.
     */
    fun showPrivacySettingsDialog(activity: Activity, onAccept: () -> Unit, onDecline: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_dialog_title)
            .setMessage(R.string.privacy_dialog_consent)
            .setPositiveButton(R.string.ok_label) { _, _ ->
                setCrashReportingEnabled(true)
                setUsageTrackingEnabled(true)
                onAccept()
            }
            .setNegativeButton(R.string.no_thanks) { _, _ ->
                setCrashReportingEnabled(false)
                setUsageTrackingEnabled(false)
                onDecline()
            }
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
