/*
 * Shows a paged list of PortModel rows, each with a status-tinted badge, and opens the port
 * details screen when a row is tapped. The caller sets pageNumber before each updateData call:
 * page 1 replaces the rows and any later page appends to them. Binding the last row asks the
 * delegate for more data, and the delegate's answer comes back through updateData. Each holder
 * tints its badge from statusInt, and its click listener reads the PortItemViewModel set by the
 * latest bind.
 */
package com.calvodex.oputils.core.android.ports

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.core.databinding.ItemPortdataBinding

class PortsAdapter : RecyclerView.Adapter<PortsAdapter.DataViewHolder>() {

    /**
     * Only updateData reads this and nothing here changes it, so the caller must set it before
     * passing in a page.
     */
    var pageNumber = 1
    /**
     * When null, reaching the end of the list asks for nothing more.
     */
    var delegate : LoadMoreDataDelegate? = null

    private val data: MutableList<PortModel> = mutableListOf()

    /**
     * Example: on page 1 with 20 rows the list holds those 20 and is fully redrawn. If pageNumber
     * is then 2 with 15 rows, firstPosition is 20 and positions 20 to 34 are announced as
     * inserted. An empty page 1 clears the list.
     */
    fun updateData(data : List<PortModel>){
        if(pageNumber == 1){
            if(data.isEmpty()){
                this.data.clear()
                notifyDataSetChanged()
            }else{
                this.data.clear()
                this.data.addAll(data)
                notifyDataSetChanged()
            }
        }else{
            // The start position has to be taken before addAll, or the inserted range would point
            // past the new rows.
            val firstPosition = this.data.size
            this.data.addAll(data)
            notifyItemRangeInserted(firstPosition,data.size)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {

        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        return DataViewHolder(DataBindingUtil.inflate<ItemPortdataBinding>(LayoutInflater.from(parent.context), R.layout.item_portdata, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(data[position])
        // This fires on every bind of the last position, including a rebind after scrolling back,
        // so loadMoreData can be called more than once per page.
        if(position == data.size-1){
            delegate?.loadMoreData()
        }
    }


    class DataViewHolder(private val binding: ItemPortdataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The same holder is reused for different rows, so the listener reads viewModel when
            // clicked, not when created. Both destinations open port_details with the same bundle.
            // From any other destination the tap does nothing, and a null name or ifIndex throws.
            binding.setClickListener {
                if(it.findNavController().currentDestination?.id == R.id.nav_port) {
                    val bundle = Bundle()
                    bundle.putString("id", binding.viewModel?.name!!)
                    bundle.putString("IFIndex", binding.viewModel?.ifIndex!!)
                    it.findNavController().navigate(R.id.port_details, bundle)
                }else if(it.findNavController().currentDestination?.id == R.id.switch2portsFragment){
                    val bundle = Bundle()
                    bundle.putString("id", binding.viewModel?.name!!)
                    bundle.putString("IFIndex", binding.viewModel?.ifIndex!!)
                    it.findNavController().navigate(R.id.port_details, bundle)
                }
            }
        }

        var bindingVar: ItemPortdataBinding? = binding

        /**
         * Keeps the colour's RGB and sets alpha to 51; for example 0xFFFF0000 becomes 0x33FF0000.
         */
        private fun getColorWith20Percent(colorResId: Int): Int {
            val red = Color.red(colorResId)
            val green = Color.green(colorResId)
            val blue = Color.blue(colorResId)

            // 51 is 20% of 255
            return Color.argb(51, red, green, blue)
        }

        fun bind(dataModel: PortModel) {
            // The background drawable is changed in place. A statusInt other than 1, 2 or 5 (none
            // given) gets the not-monitored colour.
            var mDrawable: GradientDrawable = binding.ipStatus.background.mutate().current as GradientDrawable
            // Every branch fills with the colour at 20% alpha and strokes one pixel in the full
            // colour. Dash width and gap of 0 give a solid line.
            when {
                dataModel.statusInt == 2 -> {//warning
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_trouble)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_trouble), 0f, 0f);
                }
                dataModel.statusInt == 1 -> {//critical
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_critical)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_critical), 0f, 0f);
                }
                dataModel.statusInt == 5 -> {//up
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_clear)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_clear), 0f, 0f);
                }
                else -> {
                    mDrawable.setColor(getColorWith20Percent(binding.root.context.getColor(R.color.severity_not_monitored)));
                    mDrawable.setStroke(1, binding.root.context.getColor(R.color.severity_not_monitored), 0f, 0f);
                }
            }
            // Pending bindings are run at once, so a recycled row doesn't show the previous row's
            // values for a frame.
            binding.viewModel = PortItemViewModel(dataModel)
            binding.executePendingBindings()
        }

        fun unbind() {
            binding?.unbind()
        }
    }
}
