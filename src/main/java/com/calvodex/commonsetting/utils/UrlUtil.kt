package com.calvodex.commonsetting.utils

import android.content.Context
import com.calvodex.commonsetting.R

/**
 * Opens links the way SettingUtil.OpenLinkInBrowser does: a custom tab, or DynamicWebViewActivity
 * where no browser handles it.
 */
object UrlUtil {
    fun urlClicked(context: Context?, url: String) {
        if (context != null) SettingUtil.OpenLinkInBrowser(context, url)
    }

    fun linkedinClicked(context: Context) {
        urlClicked(context, context.getString(R.string.linked_in_url))
    }
}
