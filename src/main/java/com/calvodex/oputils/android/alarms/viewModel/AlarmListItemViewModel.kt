/*
 * Wraps one DataItem for data binding, giving each text field a bindable getter that reads the
 * wrapped item on every call. A null or empty field falls back to a dash, so the bound view never
 * shows a blank value.
 */
package com.calvodex.oputils.android.alarms.viewModel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.android.alarms.model.DataItem

class AlarmListItemViewModel(private val dataItem: DataItem) : BaseObservable() {

    @get:Bindable
    val name: String?
        get() = if (!TextUtils.isEmpty(dataItem.alarmName)) dataItem.alarmName else "-"

    @get:Bindable
    val desc: String?
        get() = if (!TextUtils.isEmpty(dataItem.alarmDescription)) dataItem.alarmDescription else "-"

    /**
     * Unlike the other fields, a missing time falls back to an empty string rather than a dash.
     */
    @get:Bindable
    val time: String?
        get() = if (!TextUtils.isEmpty(dataItem.generatedTime)) dataItem.generatedTime else ""

    @get:Bindable
    val detail1: String?
        get() = if (!TextUtils.isEmpty(dataItem.otherDetail1)) dataItem.otherDetail1 else "-"

    @get:Bindable
    val detail2: String?
        get() = if (!TextUtils.isEmpty(dataItem.otherDetail2)) dataItem.otherDetail2 else "-"

}
