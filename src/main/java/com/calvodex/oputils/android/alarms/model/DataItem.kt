/*
 * Plain mutable holder for one alarm's text fields, every field starting null.
 */
package com.calvodex.oputils.android.alarms.model

class DataItem {

    var alarmName: String? = null
    var alarmDescription: String? = null
    var generatedTime: String? = null
    var otherDetail1: String? = null
    var otherDetail2: String? = null
}
