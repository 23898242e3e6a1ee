/*
 * Hooks the host app implements so this module can reload preferences and record events.
 */
package com.calvodex.oputils.core.android

interface MainAppCallback {
   fun loadPreference()
   fun addAppticsEvents(eventName: String)
}
