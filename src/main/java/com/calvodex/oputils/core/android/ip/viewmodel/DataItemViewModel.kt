/*
 * Wraps one SubnetModel for data binding, exposing each of its text fields as a read-only bindable
 * String that is recomputed from the model on every read. Display fields fall back to "-" when the
 * model value is null or empty, while subnetId and probeId fall back to an empty string.
 */
package com.calvodex.oputils.core.android.ip.viewmodel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.core.android.subnets.model.SubnetModel

class DataItemViewModel(private val subnetModel: SubnetModel) : BaseObservable() {

    /**
     * The non-null assertion cannot fail, because TextUtils.isEmpty returns true for null.
     */
    @get:Bindable
    val title: String
        get() = if (!TextUtils.isEmpty(subnetModel.title)) subnetModel.title!! else "-"

    @get:Bindable
    val subnetSize: String
        get() = if (!TextUtils.isEmpty(subnetModel.subnetSize)) subnetModel.subnetSize!! else "-"

    @get:Bindable
    val subnetAvailable: String
        get() = if (!TextUtils.isEmpty(subnetModel.subnetAvailable)) subnetModel.subnetAvailable!! else "-"

    @get:Bindable
    val subnetUsed: String
        get() = if (!TextUtils.isEmpty(subnetModel.subnetUsed)) subnetModel.subnetUsed!! else "-"

    @get:Bindable
    val subnetLastScanned: String
        get() = if (!TextUtils.isEmpty(subnetModel.subnetLastScanned)) subnetModel.subnetLastScanned!! else "-"

    @get:Bindable
    val subnetUsage: String
        get() = if (!TextUtils.isEmpty(subnetModel.subnetUsage)) subnetModel.subnetUsage!! else "-"

    /**
     * The empty-string fallback suits an identifier, where "-" would look like a real id.
     */
    @get:Bindable
    val subnetId: String
        get() = if (!TextUtils.isEmpty(subnetModel.subnetId)) subnetModel.subnetId!! else ""

    @get:Bindable
    val probeId: String
        get() = if (!TextUtils.isEmpty(subnetModel.probeId)) subnetModel.probeId!! else ""

}
