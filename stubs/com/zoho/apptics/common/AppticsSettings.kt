// Stand-in for the maker's analytics library: the feedback screens' theme and the user's analytics choices.
package com.zoho.apptics.common

import android.content.Context
import com.zoho.apptics.core.AppticsModule

object AppticsSettings {
    private val prefs get() = Apptics.application?.getSharedPreferences("apptics_settings", Context.MODE_PRIVATE)

    var crashReportingEnabled: Boolean
        get() = prefs?.getBoolean("crash_reporting", false) ?: false
        set(value) { prefs?.edit()?.putBoolean("crash_reporting", value)?.apply() }

    var usageTrackingEnabled: Boolean
        get() = prefs?.getBoolean("usage_tracking", false) ?: false
        set(value) { prefs?.edit()?.putBoolean("usage_tracking", value)?.apply() }

    fun setThemeRes(themeRes: Int) {
        AppticsModule.themeRes = themeRes
    }

    fun setPopupThemeRes(popupThemeRes: Int) {
        AppticsModule.popupThemeRes = popupThemeRes
    }

    fun setStatusBarAppearance(light: Boolean) {
        AppticsModule.statusBarAppearance = light
    }
}
