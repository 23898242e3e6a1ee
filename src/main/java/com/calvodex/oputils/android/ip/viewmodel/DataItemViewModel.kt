/*
 * Exposes one SubnetModel's text fields to data binding and puts a dash in place of any field that
 * is empty or null, so a row never shows a blank cell. Each getter reads the model again when
 * called. None of them calls notifyPropertyChanged, so bound views show new values only when the
 * binding is evaluated again.
 */
package com.calvodex.oputils.android.ip.viewmodel

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvodex.oputils.android.subnets.model.SubnetModel

class DataItemViewModel(private val subnetModel: SubnetModel) : BaseObservable() {

    @Bindable
    fun getTitle():String{
        return if (!TextUtils.isEmpty(subnetModel.title))subnetModel.title else "-"
    }

    @Bindable
    fun getSubnetSize():String{
        return if (!TextUtils.isEmpty(subnetModel.subnetSize))subnetModel.subnetSize else "-"
    }

    @Bindable
    fun getSubnetAvailable():String{
        return if (!TextUtils.isEmpty(subnetModel.subnetAvailable))subnetModel.subnetAvailable else "-"
    }
    @Bindable
    fun getSubnetUsed():String{
        return if (!TextUtils.isEmpty(subnetModel.subnetUsed))subnetModel.subnetUsed else "-"
    }
    @Bindable
    fun getSubnetLastScanned():String{
        return if (!TextUtils.isEmpty(subnetModel.subnetLastScanned))subnetModel.subnetLastScanned else "-"
    }
    @Bindable
    fun getSubnetUsage():String{
        return if (!TextUtils.isEmpty(subnetModel.subnetUsage))subnetModel.subnetUsage else "-"
    }
    /**
     * Unlike the display getters, an empty or null id gives an empty string, not a dash.
     */
    @Bindable
    fun getSubnetId():String{
        return if (!TextUtils.isEmpty(subnetModel.subnetId))subnetModel.subnetId else ""
    }

}
