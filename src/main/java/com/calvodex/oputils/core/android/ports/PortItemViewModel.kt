/*
 * Wraps one PortModel for data binding. Each bindable getter reads the model on every call and
 * returns " - " when the field is null or empty.
 */
package com.calvodex.oputils.core.android.ports

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PortItemViewModel(private val model: PortModel) : BaseObservable() {

    val ifIndex: String
        @Bindable
        get() = if (!TextUtils.isEmpty(model.ifIndex)) model.ifIndex else " - "

    val port: String
        @Bindable
        get() = if (!TextUtils.isEmpty(model.portNumber)) model.portNumber else " - "

    val ifspeed: String
        @Bindable
        get() = if (!TextUtils.isEmpty(model.ifSpeed)) model.ifSpeed else " - "

    val ifname: String
        @Bindable
        get() = if (!TextUtils.isEmpty(model.ifName)) model.ifName else " - "

    /**
     * Backed by the model's switch_IP field.
     */
    val name: String
        @Bindable
        get() = if (!TextUtils.isEmpty(model.switch_IP)) model.switch_IP else " - "

    val status: String
        @Bindable
        get() = if (!TextUtils.isEmpty(model.status)) model.status else " - "

}
