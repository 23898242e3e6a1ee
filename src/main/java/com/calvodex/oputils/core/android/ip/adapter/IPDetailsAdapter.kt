/*
 * Lists key-value detail entries in a RecyclerView, binding each row through a
 * DetailsListViewModel built in bind. updateData replaces the whole list each time and drops
 * duplicates first.
 */
package com.calvodex.oputils.core.android.ip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel
import com.calvodex.oputils.core.databinding.OputilsCommonKeyvalueListBinding

class IPDetailsAdapter : RecyclerView.Adapter<IPDetailsAdapter.DataViewHolder>() {
    private var data = mutableListOf<DetailsModel>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = DataBindingUtil.inflate<OputilsCommonKeyvalueListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.oputils_common_keyvalue_list,
            parent,
            false
        )
        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null list clears the view. Duplicates are dropped through a set that keeps first-seen
     * order, so [a, b, a] becomes [a, b], with equality as DetailsModel defines it.
     */
    fun updateData(data: List<DetailsModel>?) {
        this.data.clear()
        data?.let {
            this.data.addAll(it)
            this.data = this.data.toSet().toMutableList()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            holder.bind(data[holder.adapterPosition])

    }


    class DataViewHolder(private val binding: OputilsCommonKeyvalueListBinding) : RecyclerView.ViewHolder(binding.root) {
        var bindingVar: OputilsCommonKeyvalueListBinding? = binding

        /**
         * Builds a fresh view model for each bound row and runs the bindings at once, so recycled
         * rows show the new entry straight away.
         */
        fun bind(dataModel: DetailsModel) {
            binding.keyvalueVM = DetailsListViewModel(dataModel)
            binding.executePendingBindings()
        }

        fun unbind() {
            binding.unbind()
        }


    }
}
