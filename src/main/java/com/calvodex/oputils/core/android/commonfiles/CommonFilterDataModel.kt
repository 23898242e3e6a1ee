/*
 * One filter row: shown key, delegate value, and header flag.
 */
package com.calvodex.oputils.core.android.commonfiles

data class CommonFilterDataModel(var key : String , var value : String , var isHeader : Boolean)
