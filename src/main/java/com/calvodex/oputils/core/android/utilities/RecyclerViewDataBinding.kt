/*
 * Data binding adapters that take both an adapter and a list from the layout. Each one attaches
 * the given adapter to the RecyclerView and then pushes the list into it. Five overloads share the
 * app:adapter and app:data attributes and are told apart by the types of adapter and list. A sixth
 * maps a Boolean to VISIBLE or GONE.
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
import com.calvodex.oputils.core.android.subnets.adapter.DetailsAdapter
import com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel

object RecyclerViewDataBinding {

    @JvmStatic
    @BindingAdapter("app:adapter", "app:data")
    fun bindPortData(recyclerView: RecyclerView, adapter: PortsAdapter, data: List<PortModel>?) {
        // The adapter is set before updateData, so the data lands in the adapter the RecyclerView
        // now shows. Each binding pass also replaces any adapter that was set earlier.
        recyclerView.adapter = adapter
        adapter.updateData(data as List<PortModel>)
    }

    @JvmStatic
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: SubnetsAdapter, subnetdata: List<SubnetModel>?) {
        recyclerView.adapter = adapter
        // Unlike the port and IP overloads, this one passes a null list straight to updateData.
        adapter.updateData(subnetdata)
    }

    @JvmStatic
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: IPAddressAdapter, data: List<IPModel>?) {
        recyclerView.adapter = adapter
        adapter.updateData(data as List<IPModel>)
    }

    @JvmStatic
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: DetailsAdapter, subnetdata: List<DetailsModel>?) {
        recyclerView.adapter = adapter
        adapter.updateData(subnetdata)
    }

    @JvmStatic
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: IPDetailsAdapter, data: List<DetailsModel>?) {
        recyclerView.adapter = adapter
        adapter.updateData(data)
    }

    @JvmStatic
    @BindingAdapter("android:visibility")
    fun setVisibility(view: View, value: Boolean) {
        // false gives GONE rather than INVISIBLE, so the view also gives up its layout space. For
        // example, value=false on a loading indicator removes it from the layout entirely.
        view.visibility = if (value) View.VISIBLE else View.GONE
    }
}
