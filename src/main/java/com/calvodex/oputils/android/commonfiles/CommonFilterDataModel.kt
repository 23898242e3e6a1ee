/*
 * One filter row: shown text, filter value, and header flag.
 */
package com.calvodex.oputils.android.commonfiles

data class CommonFilterDataModel(
    var key: String,
    var value: String,
    var isHeader : Boolean
)
