/*
 * Top-level data binding adapters. Four of them share the android:data attribute and differ only
 * in the list's element type; each passes the list to the RecyclerView's adapter when that adapter
 * is of the matching class. A fifth sets a view's visibility from an Int.
 */
package com.calvodex.oputils.core.android.utilities

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.android.ip.adapter.IPAddressAdapter
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.ip.model.IPModel
import com.calvodex.oputils.core.android.ports.PortModel
import com.calvodex.oputils.core.android.ports.PortsAdapter
import com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel

/**
 * The safe cast makes this a no-op when the RecyclerView has no adapter or has an adapter of
 * another type. A null list is passed on to updateData unchanged.
 */
@BindingAdapter("android:data")
fun setRecyclerViewData(recyclerView: RecyclerView, data: List<DetailsModel>?) {
    (recyclerView.adapter as? IPDetailsAdapter)?.updateData(data)
}

/**
 * Unlike the details and subnet variants, this one takes a non-null list.
 */
@BindingAdapter("android:data")
fun setRecyclerViewDataforPort(recyclerView: RecyclerView, portData: List<PortModel>) {
    (recyclerView.adapter as? PortsAdapter)?.updateData(portData)
}

@BindingAdapter("android:data")
fun setRecyclerViewDataforSubnet(recyclerView: RecyclerView, subnetData: List<SubnetModel>?) {
    (recyclerView.adapter as? SubnetsAdapter)?.updateData(subnetData)
}

@BindingAdapter("android:data")
fun setRecyclerViewDataforip(recyclerView: RecyclerView, ipData: List<IPModel>) {
    (recyclerView.adapter as? IPAddressAdapter)?.updateData(ipData)
}

/**
 * Takes a raw visibility constant such as View.VISIBLE or View.GONE, unlike the Boolean
 * android:visibility adapter in RecyclerViewDataBinding.
 */
@BindingAdapter("app:loadingVisibility")
fun setLoadingVisibility(view: View, visibility: Int) {
    view.visibility = visibility
}
