// Stand-in for the maker's analytics library: gives its screens the locale set in AppticsModule.
package com.zoho.apptics.core

import android.content.Context
import android.content.res.Configuration

object LocaleContextWrapper {
    fun wrap(context: Context): Context {
        val locale = AppticsModule.locale ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
