/*
 * Shows a list of key/value DetailsModel rows for a subnet details screen. updateData replaces the
 * whole list, and each bind wraps the row in a new DetailsListViewModel. Row order is input order,
 * and nothing is paged or appended.
 */
package com.calvodex.oputils.core.android.subnets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel
import com.calvodex.oputils.core.databinding.OputilsCommonKeyvalueListBinding

class DetailsAdapter : RecyclerView.Adapter<DetailsAdapter.ViewHolder>() {

    /**
     * Only updateData writes this list, while getItemCount and onBindViewHolder read it, so it
     * always matches the last update.
     */
    private val data: MutableList<DetailsModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate<OputilsCommonKeyvalueListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.oputils_common_keyvalue_list,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Updating the dataset.
    fun updateData(data: List<DetailsModel>?) {
        // Non-empty input replaces the rows already held. Null or empty input clears
        // them, and the whole list is redrawn either way.
        if(!data.isNullOrEmpty()){
            this.data.clear()
            this.data.addAll(data)
        }else{
            this.data.clear()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        position % 2
        // position comes from RecyclerView and stays below getItemCount, so it is within data.
        holder.bind(data[position])
    }

    // Holder class
    class ViewHolder(private val binding: OputilsCommonKeyvalueListBinding) : RecyclerView.ViewHolder(binding.root){

        /**
         * A public alias of the same binding object, not a separate copy of its views.
         */
        var bindingCopy = binding

        fun bind(dataModel: DetailsModel) {
            binding.keyvalueVM = DetailsListViewModel(dataModel)
            // Applying bindings now means a reused holder has no stale key or value on screen.
            binding.executePendingBindings()
        }
    }
}
