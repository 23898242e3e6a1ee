/*
 * Receives the chosen row's value when a filter is applied.
 */
package com.calvodex.oputils.core.android.commonfiles

interface CommonFilterDelegate {
    fun applyFilter(severity : String)
}
