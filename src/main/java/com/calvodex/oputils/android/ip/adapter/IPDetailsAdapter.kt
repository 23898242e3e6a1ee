/*
 * Lists DetailsModel entries as key-value rows, each bound through its own DetailsListViewModel.
 * updateData swaps the whole list and redraws every row. There is no paging or partial update.
 */
package com.calvodex.oputils.android.ip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R
import com.calvodex.oputils.android.subnets.viewmodel.DetailsListViewModel
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel
import com.calvodex.oputils.databinding.OputilsCommonKeyvalueListBinding

class IPDetailsAdapter :
    RecyclerView.Adapter<IPDetailsAdapter.DataViewHolder>() {
    private val data = ArrayList<DetailsModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataViewHolder {
        val binding: OputilsCommonKeyvalueListBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.oputils_common_keyvalue_list, parent, false
            )
        return DataViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null argument leaves the adapter empty. The elements are copied into the adapter's own
     * list, so later changes to the caller's list do not appear until updateData is called again.
     */
    fun updateData(data: List<DetailsModel?>?) {
        this.data.clear()
        if (data != null) {
            this.data.addAll(data as Collection<DetailsModel>)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: DataViewHolder,
        position: Int
    ) {
        holder.bind(data[holder.adapterPosition])
    }

    class DataViewHolder(private val binding: OputilsCommonKeyvalueListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var bindingVar: OputilsCommonKeyvalueListBinding? = binding

        fun bind(dataModel: DetailsModel) {
            binding.run {
                keyvalueVM =
                    DetailsListViewModel(dataModel)
                // Applies the bindings now, so a recycled row shows the new key and value right
                // away instead of on the next frame.
                executePendingBindings()
            }
        }

        fun unbind() = binding.unbind()
    }
}
