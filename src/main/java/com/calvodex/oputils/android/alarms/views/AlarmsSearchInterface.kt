/*
 * Lets the host hide or show its tab layout while search is expanded.
 */
package com.calvodex.oputils.android.alarms.views

interface AlarmsSearchInterface{

    fun hideTabLayout(isGone:Boolean)
}
