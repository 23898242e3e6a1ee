/*
 * Wraps one PortModel for data binding and replaces each empty string field with " - ", so bound
 * views never show a blank value.
 */
package com.calvodex.oputils.android.ports

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PortItemViewModel(private val model: PortModel) : BaseObservable() {

    val ifIndex: String
        @Bindable get() = if (!TextUtils.isEmpty(model.ifIndex)) model.ifIndex else " - "

    val port: String
        @Bindable get() = if (!TextUtils.isEmpty(model.portNumber)) model.portNumber else " - "

    val ifspeed: String
        @Bindable get() = if (!TextUtils.isEmpty(model.ifSpeed)) model.ifSpeed else " - "

    val ifname: String
        @Bindable get() = if (!TextUtils.isEmpty(model.ifName)) model.ifName else " - "

    val name: String
        /**
         * name shows the model's switch_IP, which PortViewModel fills from the switch-name field
         * of each row.
         */
        @Bindable get() = if (!TextUtils.isEmpty(model.switch_IP)) model.switch_IP else " - "

    val status: String
        @Bindable get() = if (!TextUtils.isEmpty(model.status)) model.status else " - "
}
