/*
 * Callback that receives the value of the tapped filter row.
 */
package com.calvodex.oputils.android.commonfiles

interface CommonFilterDelegate {
    fun applyFilter(severity:String)
}
