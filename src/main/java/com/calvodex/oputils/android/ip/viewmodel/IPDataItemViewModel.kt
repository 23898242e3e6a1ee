/*
 * Exposes one IPModel's address, MAC address, status and DNS name to data binding, with a dash in
 * place of any field that is empty or null. Although the return types are nullable, both branches
 * give a non-null string.
 */
package com.calvodex.oputils.android.ip.viewmodel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.android.ip.model.IPModel

class IPDataItemViewModel(private val model: IPModel) : BaseObservable() {

    @Bindable
    fun getIpAddress(): String? {
        return if (!TextUtils.isEmpty(model.ipaddress)) model.ipaddress else "-"
    }

    @Bindable
    fun getMacaddress(): String? {
        return if (!TextUtils.isEmpty(model.macAddress)) model.macAddress else "-"
    }

    @Bindable
    fun getStatus(): String? {
        return if (!TextUtils.isEmpty(model.status)) model.status else "-"
    }

    @Bindable
    fun getDns(): String? {
        return if (!TextUtils.isEmpty(model.dnsName)) model.dnsName else "-"
    }
    }
