/*
 * Shows SubnetModel rows with a usage badge whose colour follows the subnet's usage percentage,
 * and opens a details screen on tap. updateData replaces the whole list. onBindViewHolder
 * invalidates the holder's binding and then calls bind, which sets the badge colours and a
 * DataItemViewModel. The click listener reads that view model to choose the id and probe id for
 * the navigation arguments.
 */
package com.calvodex.oputils.core.android.subnets.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel
import com.calvodex.oputils.core.databinding.ItemSubnetdataBinding

class SubnetsAdapter : RecyclerView.Adapter<SubnetsAdapter.DataViewHolder>() {

    /**
     * Written only by updateData, which replaces the contents and never appends.
     */
    private val data: MutableList<SubnetModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(
            DataBindingUtil.inflate<ItemSubnetdataBinding>(LayoutInflater.from(parent.context), R.layout.item_subnetdata, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Updating the dataset.
    fun updateData(data: List<SubnetModel>?) {
        if (!data.isNullOrEmpty()) {
            this.data.clear()
            this.data.addAll(data)
        } else {
            this.data.clear()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        // Marks every binding expression dirty before the new row is bound, so values from the
        // holder's previous row are all recomputed.
        holder.bindingVar!!.invalidateAll()
        holder.bind(data[position])
    }

    // Holder class
    class DataViewHolder(private val binding: ItemSubnetdataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var bindingVar: ItemSubnetdataBinding? = binding

        /**
         * Read from the companion once, when the holder is built.
         */
        var ipv6 = SubnetViewModel.Companion.swaptoV6

        init {
            binding.setClickListener {
                // From nav_subnet the id is subnetId if non-empty, otherwise the title, and a null
                // subnetId throws. From nav_switch the title opens switch_details. A missing
                // probeId is sent as the text "null". Other destinations ignore the tap.
                if (it.findNavController().currentDestination?.id == R.id.nav_subnet) {
                    if (binding.viewModel!!.subnetId!!.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("id", binding.viewModel?.subnetId!!)
                        bundle.putString("probeID", binding.viewModel?.probeId ?: "null")
                        it.findNavController().navigate(R.id.subnet_details, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("id", binding.viewModel?.title!!)
                        bundle.putString("probeID", binding.viewModel?.probeId ?: "null")
                        it.findNavController().navigate(R.id.subnet_details, bundle)
                    }
                } else if (it.findNavController().currentDestination?.id == R.id.nav_switch) {
                    val bundle = Bundle()
                    bundle.putString("id", binding.viewModel?.title!!)
                    bundle.putString("probeID", binding.viewModel?.probeId ?: "null")
                    it.findNavController().navigate(R.id.switch_details, bundle)
                }
            }
        }

        /**
         * Only the alpha changes: red, green and blue are kept and alpha becomes 51.
         */
        private fun getColorWith20Percent(colorResId: Int): Int {
            val red = Color.red(colorResId)
            val green = Color.green(colorResId)
            val blue = Color.blue(colorResId)

            // 51 is 20% of 255
            return Color.argb(51, red, green, blue)
        }

        fun bind(dataModel: SubnetModel) {
            var mDrawable: GradientDrawable = binding.usage.background.mutate().current as GradientDrawable
            var usage = dataModel.usageInt;
            // A null or empty size counts as 0. Text that isn't an integer throws
            // NumberFormatException from toInt.
            var availableSize = if (!TextUtils.isEmpty(dataModel.subnetSize)) {
                dataModel.subnetSize!!.toInt()
            } else {
                0
            }
            when {
                // Branches are tested in order, so usage 0 with size 0 takes this fixed style
                // while usage 0 with size 256 falls to clear. Otherwise usage 0 to 20 is clear, 21
                // to 79 trouble and 80 to 100 critical. For example, 85 is critical.
                usage == 0 && availableSize == 0 -> {//empty subnet
                    mDrawable.setColor(Color.parseColor("#FFFFFF"));
                    mDrawable.setStroke(1, Color.parseColor("#aaaaaa"), 0f, 0f);
                }
                21 <= usage && usage < 80 -> {//warning
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_trouble)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_trouble), 0f, 0f);
                }
                80 <= usage && usage < 101 -> {//critical
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_critical)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_critical), 0f, 0f);
                }
                usage >=0 && usage < 21 -> {//up
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_clear)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_clear), 0f, 0f);
                }
                else -> {
                    // Negative usage or usage above 100 gets one fixed colour for both fill and
                    // stroke.
                    mDrawable.setColor(Color.parseColor("#F9F9F9"));
                    mDrawable.setStroke(1, Color.parseColor("#F9F9F9"), 0f, 0f);
                }
            }
            // The click listener reads title, subnetId and probeId from this view model, so it
            // must be set on every bind.
            binding.viewModel = DataItemViewModel(dataModel)
            binding.executePendingBindings()
        }

        fun unbind() {
            binding?.unbind()
        }
    }
}
