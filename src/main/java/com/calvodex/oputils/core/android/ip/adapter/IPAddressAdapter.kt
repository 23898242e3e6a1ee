/*
 * Shows a paged list of IP records in a RecyclerView, with each row bound through a data-binding
 * item view model. Callers set pageNumber and the IPv6 flags, then call updateData, which replaces
 * the list on page 1 and appends later pages. Binding the last row asks the delegate for the next
 * page. While an IPv6 list is shown outside search, a copy is kept in ipv6SearchData so
 * updateIPv6DataAfterSearch can restore it, and the shared IPAddressViewModel.swaptoV6 flag drives
 * row layout and click behaviour.
 */
package com.calvodex.oputils.core.android.ip.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.ip.model.IPModel
import com.calvodex.oputils.core.android.ip.viewmodel.IPAddressViewModel
import com.calvodex.oputils.core.android.ip.viewmodel.IPDataItemViewModel
import com.calvodex.oputils.core.databinding.ItemDataBinding

class IPAddressAdapter: RecyclerView.Adapter<IPAddressAdapter.DataViewHolder>() {
    /**
     * Asked for the next page whenever the last row is bound; when it is null, the list stays at
     * what is loaded.
     */
    var delegate: LoadMoreDataDelegate? = null
    private var selectedPosition = 0
    /**
     * updateData reads this to choose between replacing and appending, but the adapter never
     * changes it, so the caller sets it before each update.
     */
    var pageNumber = 1
    var isIPv6Search: Boolean = false
    var isIPv6: Boolean = false
    /**
     * Copy of the full IPv6 list, taken by updateData outside search and used to restore the list
     * once a search ends.
     */
    var ipv6SearchData: MutableList<IPModel> = mutableListOf()
    private val data = mutableListOf<IPModel>()


    /**
     * Page 1 always replaces the list, so an empty first page clears it. Later pages append and
     * notify only the new range: 20 rows plus a page of 10 inserts positions 20 to 29. During an
     * IPv6 search, every page replaces the list instead.
     */
    fun updateData(data: List<IPModel>) {
        if (pageNumber == 1) {
            if (data.isEmpty()) {
                this.data.clear()
                notifyDataSetChanged()
            } else {
                this.data.clear()
                this.data.addAll(data)
                notifyDataSetChanged()
            }
        } else {
            if (!isIPv6Search) {
                val startPosition = this.data.size
                this.data.addAll(data)
                notifyItemRangeInserted(startPosition, data.size)
            } else {
                this.data.clear()
                this.data.addAll(data)
                notifyDataSetChanged()
            }
        }
        // Only a non-empty IPv6 result taken outside search refreshes the copy, so empty pages and
        // search results leave the last full list intact.
        if (isIPv6 && !isIPv6Search && this.data.isNotEmpty()) {
            ipv6SearchData.clear()
            ipv6SearchData.addAll(this.data)
        }
    }

    /**
     * Restores the copy saved by updateData; if none was taken, the list becomes empty.
     */
    fun updateIPv6DataAfterSearch() {
        data.clear()
        data.addAll(ipv6SearchData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = DataBindingUtil.inflate<ItemDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_data,
            parent,
            false
        )
        return DataViewHolder(binding)
    }

    override fun onViewDetachedFromWindow(holder: DataViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unbind()
    }


    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            holder.bind(data[position], position)
            selectedPosition = holder.adapterPosition

            // The load-more request fires whenever the last row is bound, so it can repeat for the
            // same page if that row is bound again.
            if (position == data.size - 1) {
                delegate?.loadMoreData()
            }

    }


    class DataViewHolder(private val binding: ItemDataBinding): RecyclerView.ViewHolder(binding.root) {
        var bindingVar: ItemDataBinding? = binding
        var itemposition: Int = -1
        /**
         * Captured at creation so that bind can undo the two-line limit set in v6 mode, because
         * holders are recycled between modes.
         */
        private val defaultMaxLines: Int = binding.displayName.maxLines

        init {
            // Opens the details screen only outside v6 mode and only from the nav_ip destination,
            // passing the row's ipAddress under the key "id".
            this.binding.setClickListener(View.OnClickListener { view ->
                    if(!IPAddressViewModel.swaptoV6) {
                        val currentDestination = view.findNavController().currentDestination
                        if (currentDestination != null &&
                            currentDestination.id == R.id.nav_ip
                        ) {
                            val bundle = Bundle()
                            val ipaddress = binding.viewModel?.ipAddress!!
                            bundle.putString("id", ipaddress)
                            view.findNavController()
                                .navigate(R.id.ip_details, bundle)
                        }
                    }
                })
        }

        /**
         * Keeps the RGB channels and sets alpha to 20 * 255 / 100 = 51 in integer math, about 20%
         * opacity.
         */
        private fun getColorWith20Percent(color: Int): Int {
            val alpha = 20 * 255 / 100
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(alpha, red, green, blue)
        }
        fun bind(dataModel: IPModel, position: Int) {
                itemposition = position
                if(IPAddressViewModel.swaptoV6){
                    // In v6 mode the name takes 60% of the screen width, so 1080 px gives 648 px,
                    // and wraps to at most two lines.
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    val layoutParams = RelativeLayout.LayoutParams(
                        screenWidth * 6 / 10,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    binding.displayName.maxLines = 2
                    binding.displayName.layoutParams = layoutParams
                } else{
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)
                    binding.displayName.maxLines = defaultMaxLines
                    binding.displayName.layoutParams = layoutParams
                }
                // The status background is changed in place. 5 and a status other than 2, 1 or 3
                // (none given) get the not-monitored colour.
                val shapeDrawable = binding.ipStatus.background.mutate().current as GradientDrawable
                // Each status gets its severity colour as a 1 px stroke and the same colour at 20%
                // alpha as the fill.
                if (dataModel.statusInt == 2) {
                    val color20 = getColorWith20Percent(binding.root.context?.getColor(R.color.severity_trouble)!!)
                    shapeDrawable.setColor(color20)
                    shapeDrawable.setStroke(1, binding.root.context?.getColor(R.color.severity_trouble)!!, 0f, 0f);
                } else if (dataModel.statusInt == 1) {
                    val color20 = getColorWith20Percent(binding.root.context?.getColor(R.color.severity_critical)!!)
                    shapeDrawable.setColor(color20)
                    shapeDrawable.setStroke(1, binding.root.context?.getColor(R.color.severity_critical)!!, 0f, 0f);
                } else if (dataModel.statusInt == 3) {
                    val color20 = getColorWith20Percent(binding.root.context?.getColor(R.color.severity_clear)!!)
                    shapeDrawable.setColor(color20)
                    shapeDrawable.setStroke(1, binding.root.context?.getColor(R.color.severity_clear)!!, 0f, 0f);
                } else {
                    val color20 = getColorWith20Percent(binding.root.context?.getColor(R.color.severity_not_monitored)!!)
                    shapeDrawable.setColor(color20)
                    shapeDrawable.setStroke(1, binding.root.context?.getColor(R.color.severity_not_monitored)!!, 0f, 0f);
                }
                // The view model is set last, and the bindings run at once, so the row shows the
                // new data before it is drawn.
                binding.viewModel = IPDataItemViewModel(dataModel)
                binding.executePendingBindings()
        }

        fun unbind() {
            binding.unbind()
        }


        fun getselectedPosition(): Int {
            return position
        }

    }
}
