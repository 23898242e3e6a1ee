// Stand-in for the maker's analytics library: records the events the app adds, while usage tracking is on.
package com.zoho.apptics.analytics

import com.zoho.apptics.common.AppticsSettings

object AppticsEvents {
    val events = mutableListOf<String>()

    fun addEvent(event: String) {
        if (AppticsSettings.usageTrackingEnabled) events.add(event)
    }

    fun addEvent(event: EventProtocol) {
        addEvent("$event-${event.javaClass.simpleName}")
    }
}
