/*
 * Shows subnet rows with a usage badge coloured by usage percentage, and opens a subnet detail
 * screen on click. updateData replaces the whole list. onBindViewHolder invalidates the row's
 * bindings and calls bind, which colours the badge and gives the layout a DataItemViewModel built
 * from the SubnetModel. The click listener set in the holder's constructor reads that view model
 * back, so a row must be bound before it is clicked.
 */
package com.calvodex.oputils.android.subnets.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.viewmodel.DataItemViewModel
import com.calvodex.oputils.android.subnets.model.SubnetModel
import com.calvodex.oputils.android.subnets.view.SubnetsFragmentDirections
import com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel
import com.calvodex.oputils.databinding.ItemSubnetdataBinding

class SubnetsAdapter() : RecyclerView.Adapter<SubnetsAdapter.DataViewHolder>() {
    private val data = ArrayList<SubnetModel>()

    class DataViewHolder(private val binding: ItemSubnetdataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var ipv6: Boolean = SubnetViewModel.swaptoV6

        init {
            binding.setClickListener {

                // On nav_subnet the detail opens by subnetId, falling back to title when subnetId
                // is empty. On nav_switch the title is always used, and on any other destination
                // the click does nothing.
                if (it.findNavController().currentDestination?.id == R.id.nav_subnet) {
                    val name = if (binding.viewModel?.subnetId!!.isNotEmpty()) binding.viewModel?.subnetId
                    else binding.viewModel?.title

                    val direction = SubnetsFragmentDirections.mainFragmentToDetailFragment(name!!)
                    it.findNavController().navigate(direction)
                } else if(it.findNavController().currentDestination?.id == R.id.nav_switch) {
                    val name = binding.viewModel?.title

                    val direction = SubnetsFragmentDirections.mainFragmentToDetailFragment(name!!)
                    it.findNavController().navigate(direction)
                }


            }
        }

        var bindingVar : ItemSubnetdataBinding? = binding

        fun bind(dataModel: SubnetModel) {

            val circle: GradientDrawable =
                binding.usage.background.current as GradientDrawable

            val statusInt: Int = dataModel.usageInt
            // An empty or null subnetSize counts as 0. A non-empty one must parse as an Int, or
            // toInt throws.
            val ips: Int = if (TextUtils.isEmpty(dataModel.subnetSize)) 0 else dataModel.subnetSize!!.toInt()

            // Colour the usage badge by usage percentage
            if (statusInt == 0 && ips == 0) {
                circle.setColor(Color.parseColor("#FFFFFF"))
                circle.setStroke(1, Color.parseColor("#aaaaaa"), 0f, 0f)
            } else if (statusInt in 21..79) {
                circle.setColor(Color.parseColor("#FFEFDE"))
                circle.setStroke(1, Color.parseColor("#FFB15A"), 0f, 0f)
            } else if (statusInt in 80..100) {
                circle.setColor(Color.parseColor("#FEE9EA"))
                circle.setStroke(1, Color.parseColor("#F99396"), 0f, 0f)
            } else if (statusInt in 0..20) {
                circle.setColor(Color.parseColor("#EDF7ED"))
                circle.setStroke(1, Color.parseColor("#A5D6A7"), 0f, 0f)
            }
            else {
                circle.setColor(Color.parseColor("#F9F9F9"))
                circle.setStroke(1, Color.parseColor("#F9F9F9"), 0f, 0f)
            }

            binding.viewModel = DataItemViewModel(dataModel)

            binding.executePendingBindings()
        }

        fun unbind() {
            binding.unbind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemSubnetdataBinding>(
            layoutInflater, R.layout.item_subnetdata, parent, false
        )

        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Null or empty input clears the list. Otherwise the old rows are dropped before the new ones
     * are added, so the adapter always holds exactly the last list given.
     */
    fun updateData(data: List<SubnetModel>?) {


        if (data?.isEmpty() == true || data == null) {
            this.data.clear()
        }else {
            this.data.clear()
            this.data.addAll(data)
        }
        notifyDataSetChanged()



    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        // Marks every binding dirty, so executePendingBindings in bind redraws every field of a
        // recycled row.
        holder.bindingVar!!.invalidateAll()

        holder.bind(data[position])
    }

}
