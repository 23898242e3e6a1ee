// Stand-in for the maker's analytics library: the settings that its screens read.
package com.zoho.apptics.core

import java.util.Locale

object AppticsModule {
    var locale: Locale? = null
    var themeRes = 0
    var popupThemeRes = 0
    var dynamicTheming = false
    var statusBarAppearance = false
}
