/*
 * Data binding adapters that attach a list adapter to a RecyclerView and push the bound list into
 * it, plus a Boolean visibility adapter. Every list method takes the same two attributes,
 * app:adapter and app:data. The binding picks the overload from the adapter and list types of the
 * layout expression.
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
import com.calvodex.oputils.core.android.subnets.adapter.DetailsAdapter
import com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel

class RecyclerViewDataBinding {

    // DataBindingAdapter for the ports list
    @BindingAdapter("app:adapter", "app:data")
    fun bindPortData(recyclerView: RecyclerView,

                 adapter: PortsAdapter,
                 data: List<PortModel>?
    ){
        // The adapter is set again on every binding pass, and the list is then replaced through
        // updateData. A null list fails the cast to a non-null List and throws.
        recyclerView.setAdapter(adapter)
        adapter.updateData(data as List<PortModel>)
    }



    // DataBindingAdapter for the alarm list
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView,
                 adapter: AlarmItemListAdapter,
                 data: List<DataItem>){
        // Here data is non-null in the signature, so a null passed by the generated binding code
        // throws before the body runs.
        recyclerView.setAdapter(adapter)
        adapter.updateData(data)
    }


    // used for the subnet list for passing values
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView,
                 adapter: SubnetsAdapter,
                 subnetdata: List<SubnetModel>?){
        // The nullable list goes straight to updateData, which decides what null means.
        recyclerView.setAdapter(adapter)
        adapter.updateData(subnetdata)
    }

    // used for the IP address list for passing values
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: IPAddressAdapter, data: List<IPModel>?){
        // Uses the same cast as the ports overload, so a null list throws here as well.
        recyclerView.setAdapter(adapter)
        adapter.updateData(data as List<IPModel>)
    }

    // used for the subnet details for passing values
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: DetailsAdapter, subnetdata: List<DetailsModel>?){
        recyclerView.setAdapter(adapter)
        adapter.updateData(subnetdata)
    }

    // used for the IP details for passing values
    @BindingAdapter("app:adapter", "app:data")
    fun bindData(recyclerView: RecyclerView, adapter: IPDetailsAdapter, data: List<DetailsModel>?){
        // Subnet details and IP details both bind List<DetailsModel>; only the adapter type tells
        // these two overloads apart.
        recyclerView.setAdapter(adapter)
        adapter.updateData(data)
    }

    // shows the view when true, hides it (gone) otherwise
    @BindingAdapter("android:visibility")
    fun setVisibility(view: View, value: Boolean) {
        // GONE removes the view from layout so it takes no space, unlike INVISIBLE.
        view.visibility = if (value) View.VISIBLE else View.GONE
    }

}
