/*
 * Wraps one DetailsModel for data binding and exposes its key and value as bindable properties. A
 * null or empty key shows as an empty string, and a null or empty value shows as " - ".
 */
package com.calvodex.oputils.android.subnets.viewmodel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel

class DetailsListViewModel (private val detailsModel: DetailsModel) : BaseObservable() {

    @Bindable
    fun getKey(): String? {
        return if (!TextUtils.isEmpty(detailsModel.key)) detailsModel.key else ""
    }

    @Bindable
    fun getValue(): String? {
        return if (!TextUtils.isEmpty(detailsModel.value)) detailsModel.value else " - "
    }

}
