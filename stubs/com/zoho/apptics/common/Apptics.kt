// Stand-in for the maker's analytics library: remembers the application it was started with.
package com.zoho.apptics.common

import android.app.Application

object Apptics {
    var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }
}
