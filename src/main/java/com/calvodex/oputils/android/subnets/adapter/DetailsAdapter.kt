/*
 * Lists key/value detail rows with alternating backgrounds. updateData fills the list, and
 * onBindViewHolder picks each row's background from its position. bind then gives the layout a
 * DetailsListViewModel.
 */
package com.calvodex.oputils.android.subnets.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R
import com.calvodex.oputils.android.subnets.viewmodel.DetailsListViewModel
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel
import com.calvodex.oputils.databinding.OputilsCommonKeyvalueListBinding

class DetailsAdapter() :
    RecyclerView.Adapter<DetailsAdapter.ViewHolder>() {
    private val data = ArrayList<DetailsModel>()

    class ViewHolder(private val binding: OputilsCommonKeyvalueListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // The same binding as the private one, kept reachable so onBindViewHolder can set the row
        // background.
        var bindingCopy: OputilsCommonKeyvalueListBinding = binding

        // The layout's own background, restored on rows that carry no stripe.
        val defaultBackground = binding.keyvalueLayout.background

        fun bind(dataModel: DetailsModel) {

            binding.keyvalueVM = DetailsListViewModel(dataModel)

            binding.executePendingBindings()
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding =  DataBindingUtil.inflate<OputilsCommonKeyvalueListBinding>(
            layoutInflater, R.layout.oputils_common_keyvalue_list, parent, false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Null or empty input clears all rows. Any other list is added after the rows already held,
     * and the whole list is redrawn in both cases.
     */
    fun updateData(data: List<DetailsModel>?) {
        if (data?.isEmpty() == true || data == null) {
            this.data.clear()
        }else {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Even positions (0, 2, 4…) get the cell_background colour, and odd ones get back the
        // layout's own background. Both branches are needed because a recycled holder keeps
        // whatever background its last row had.
        if (position%2 == 0) {
            holder.bindingCopy.keyvalueLayout.background = ColorDrawable(
                ContextCompat.getColor(holder.itemView.context, R.color.cell_background)
            )
        } else {
            holder.bindingCopy.keyvalueLayout.background = holder.defaultBackground
        }

        holder.bind(data[position])
    }


}
