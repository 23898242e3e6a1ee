package com.calvodex.commonsetting.interfaces

import com.calvodex.commonsetting.utils.SettingUtil

/**
 * What the settings screens hand back to the app: each settings row calls its callback here.
 */
interface Listeners {
    fun logoutClicked()
    fun timeoutIntervalClicked(timeoutvalue: String)
    fun applockClicked()
    fun personalizeClicked()
    fun notificationSettingsClicked()
    fun logoutForApplock()
    fun onThemeChanged(currentTheme: String)
    fun serverDetailPageClicked()
    fun linkedinClickedEvent(linkedinBannerstate: SettingUtil.FollowOnLinkedIn)
    fun aboutUsClicked()
    fun librariesClicked()
    fun analyticsClicked()
}
