/*
 * Binding adapters that push a list from a layout's android:data expression into the matching
 * adapter a RecyclerView holds, plus one that sets a view's visibility from an Int. Each data
 * function casts the current adapter with as?, so a RecyclerView with no adapter, or an adapter of
 * another type, makes the call a silent no-op. Five functions share the same attribute, and Data
 * Binding picks among them by the types of the bound values.
 */
package com.calvodex.oputils.android.utilities

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.android.alarms.adapter.AlarmItemListAdapter
import com.calvodex.oputils.android.alarms.model.DataItem
import com.calvodex.oputils.core.android.ip.adapter.IPAddressAdapter
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.ip.model.IPModel
import com.calvodex.oputils.core.android.ports.PortModel
import com.calvodex.oputils.core.android.ports.PortsAdapter
import com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel

@BindingAdapter("android:data")
fun setRecyclerViewData(recyclerView: RecyclerView, data: List<DetailsModel>?) {
    // A null list is passed straight to updateData and is not replaced with an empty list.
    val adapter = recyclerView.adapter as? IPDetailsAdapter
    adapter?.updateData(data)
}

@BindingAdapter("android:data")
fun setRecyclerViewDataforPort(recyclerView: RecyclerView, portData: List<PortModel>) {
    // Unlike the detail, subnet and alarm variants, the list parameter here is declared non-null.
    val adapter = recyclerView.adapter as? PortsAdapter
    adapter?.updateData(portData)
}

@BindingAdapter("android:data")
fun setRecyclerViewDataforSubnet(recyclerView: RecyclerView, subnetData: List<SubnetModel>?) {
    val adapter = recyclerView.adapter as? SubnetsAdapter
    adapter?.updateData(subnetData)
}


@BindingAdapter("android:data")
fun setRecyclerViewDataforAlarms(recyclerView: RecyclerView, alarmData: List<DataItem>?) {
    val adapter = recyclerView.adapter as? AlarmItemListAdapter
    adapter?.updateData(alarmData)
}

/**
 * Data Binding adapter for data changes.
 * add the data in layout file like this:
 * android:data:= "@{viewmodel.recyclerViewData}"
 */
@BindingAdapter("android:data")
fun setRecyclerViewDataforip(recyclerView: RecyclerView, ipData: List<IPModel>) {
    // The list parameter here is non-null as well, like the port variant.
    val adapter = recyclerView.adapter as? IPAddressAdapter
    adapter?.updateData(ipData)
}

/**
 * Data Binding adapter for the visibility of progress bar
 */
@BindingAdapter("app:loadingVisibility")
fun setLoadingVisibility(view: View, visibility: Int) {
    // The value is expected to be one of the View visibility constants, such as View.VISIBLE or
    // View.GONE.
    view.visibility = visibility
}
