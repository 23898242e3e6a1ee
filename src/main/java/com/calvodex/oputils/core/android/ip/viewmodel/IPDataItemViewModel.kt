/*
 * Exposes one IPModel to data binding as four read-only strings, read from the model on every
 * access, with "-" shown for any value that is null or empty. No change notifications are sent, so
 * updates show only when bindings re-read these getters.
 */
package com.calvodex.oputils.core.android.ip.viewmodel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.core.android.ip.model.IPModel

class IPDataItemViewModel(private val model: IPModel) : BaseObservable() {

    @get:Bindable
    val ipAddress: String
        get() = if (!TextUtils.isEmpty(model.ipaddress)) model.ipaddress else "-"

    @get:Bindable
    val macaddress: String
        get() = if (!TextUtils.isEmpty(model.macAddress)) model.macAddress else "-"

    @get:Bindable
    val status: String
        get() = if (!TextUtils.isEmpty(model.status)) model.status else "-"

    @get:Bindable
    val dns: String
        get() = if (!TextUtils.isEmpty(model.dnsName)) model.dnsName else "-"

}
