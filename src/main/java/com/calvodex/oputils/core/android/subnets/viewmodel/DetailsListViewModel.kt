/*
 * Exposes a DetailsModel's key and value to data binding, showing "" for a null or empty key and "
 * - " for a null or empty value.
 */
package com.calvodex.oputils.core.android.subnets.viewmodel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel

/**
 * Both getters read the model on each access, and this class never calls notifyPropertyChanged.
 */
class DetailsListViewModel(private val detailsModel: DetailsModel) : BaseObservable() {
    val key: String
        @Bindable get() = if (!TextUtils.isEmpty(detailsModel.key)) detailsModel.key else ""

    val value: String
        @Bindable get() = if (!TextUtils.isEmpty(detailsModel.value)) detailsModel.value else " - "
}
