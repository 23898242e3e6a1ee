/*
 * Shows a paged list of IPModel rows, colors each row's status badge according to statusInt, and
 * navigates to a details screen when a row is tapped. The owner sets pageNumber before each
 * updateData call. Page 1 or an IPv6 search replaces the list, and later pages are appended.
 * Binding the last row asks the LoadMoreDataDelegate for more data, which comes back through
 * updateData. In IPv6 mode the latest non-search list is kept in ipv6SearchData so that
 * updateIPv6DataAfterSearch can bring it back after a search. The static
 * IPAddressViewModel.swaptoV6 flag widens the name layout and turns off navigation.
 */
package com.calvodex.oputils.android.ip.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.model.IPModel
import com.calvodex.oputils.android.ip.view.IPAddressFragmentDirections
import com.calvodex.oputils.android.ip.viewmodel.IPAddressViewModel
import com.calvodex.oputils.android.ip.viewmodel.IPDataItemViewModel
import com.calvodex.oputils.databinding.ItemDataBinding

class IPAddressAdapter : RecyclerView.Adapter<IPAddressAdapter.DataViewHolder>() {
    private val data = ArrayList<IPModel>()
    private var selectedPosition = 0
    /**
     * Only read by updateData and never changed here, so the owner must set it before handing over
     * each page.
     */
    var pageNumber : Int = 1
    var delegate: LoadMoreDataDelegate? = null

    /**
     * Copy of the full IPv6 list, refreshed on each non-search update that leaves rows. Search
     * results never overwrite it.
     */
    var ipv6SearchData: MutableList<IPModel> = ArrayList()
    var isIPv6 = false
    var isIPv6Search = false

    fun updateData(data: List<IPModel>) {
        // An empty first page clears the list. An empty later page goes to the append branch and
        // inserts nothing, unless isIPv6Search is set, in which case the second branch clears the
        // list.
        if (pageNumber == 1 && data.isEmpty()) {
            this.data.clear()
            notifyDataSetChanged()
        }else if (pageNumber == 1 || isIPv6Search) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        } else {
            // For example, with 20 rows shown and a 20-row page 2, this calls
            // notifyItemRangeInserted(20, 20), so only the new rows are animated in.
            val startPosition = this.data.size
            this.data.addAll(data)
            notifyItemRangeInserted(
                startPosition,
                data.size
            )
        }
        // Skipped when the list ends up empty, so an empty result does not erase the saved IPv6
        // list.
        if (isIPv6 && !isIPv6Search && this.data.isNotEmpty()){
            ipv6SearchData.clear()
            ipv6SearchData.addAll(this.data)
        }
    }

    /**
     * If no IPv6 update ever filled the saved copy, this leaves the list empty.
     */
    fun updateIPv6DataAfterSearch(){
        this.data.clear()
        this.data.addAll(ipv6SearchData)
        notifyDataSetChanged()
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataViewHolder {
        val binding: ItemDataBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_data, parent, false
            )
        return DataViewHolder(
            binding
        )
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
        // request the next page once the last item is bound
        if (position == data.size - 1){
            // Runs on every bind of the final row, including rebinds after notifyDataSetChanged,
            // so the delegate can be called more than once for the same page.
            delegate?.loadMoreData()
        }
    }

    class DataViewHolder(private val binding: ItemDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var itemposition: Int = -1
        var bindingVar: ItemDataBinding? = binding
        init {
            // Created once per holder and reads binding.viewModel at click time, so it acts on
            // whichever item was bound most recently.
            binding.clickListener = OnClickListener { itemView: View ->
                val viewModel = binding.viewModel
                val argsipadd = viewModel?.ipAddress
                // The !! throws if the row has no view model or its ipAddress is null.
                val action = IPAddressFragmentDirections.ipFragmentToIpdetailsFragment(argsipadd!!)
                if (!IPAddressViewModel.swaptoV6) {
                    val navController = itemView.findNavController()
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null) {
                        // Navigates only while the IP list is the current destination; clicks made
                        // once another destination is showing are ignored.
                        if (currentDestination.id == R.id.nav_ip) {

                            itemView.findNavController().navigate(action)


                        }
                    }
                }
            }
        }

        fun bind(dataModel: IPModel, adapterPosition: Int) {
            binding.run {
                itemposition = adapterPosition
                if (IPAddressViewModel.swaptoV6) {
                    // For example, on a screen 1080 px wide the name gets 1080 * 6 / 10 = 648 px
                    // and wraps onto at most two lines.
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val width1 = displayMetrics.widthPixels * 6 / 10
                    binding.displayName.maxLines = 2
                    val rlLayoutParams = RelativeLayout.LayoutParams(width1, ViewGroup.LayoutParams.MATCH_PARENT)
                    binding.displayName.layoutParams = rlLayoutParams

                } else {
                    val rlLayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    binding.displayName.layoutParams = rlLayoutParams
                }

                // mutate gives this row its own drawable state, so recoloring it does not change
                // other rows that share the background resource.
                val statusBackground: Drawable = binding.ipStatus.background.mutate()
                // The cast requires the current background drawable to be a GradientDrawable; any
                // other type throws ClassCastException.
                val gd: GradientDrawable = statusBackground.current as GradientDrawable

                // Status codes 2, 1 and 3 each set a fill and a 1 px border. 5 and any other code
                // (none given) get the not-scanned colors.
                if (dataModel.statusInt == 2) {
                    gd.setColor(Color.parseColor("#FFEFDE"))
                    // Border 1 px wide, with dash width and gap 0, which draws a solid line.
                    gd.setStroke(1, Color.parseColor("#FFB15A"), 0f, 0f)
                } else if (dataModel.statusInt == 1) {
                    gd.setColor(Color.parseColor("#FEE9EA"))
                    gd.setStroke(1, Color.parseColor("#F99396"), 0f, 0f)
                } else if (dataModel.statusInt== 3) {
                    gd.setColor((Color.parseColor("#EDF7ED")))
                    gd.setStroke(1, (Color.parseColor("#A5D6A7")), 0f, 0f)

                } else {
                    gd.setColor(Color.parseColor("#DAEDF9"))
                    gd.setStroke(1, Color.parseColor("#6EB9E5"), 0f, 0f)
                }



                // executePendingBindings applies the new view model immediately, so a recycled row
                // does not show the previous item's values for a frame.
                viewModel = IPDataItemViewModel(dataModel)
                executePendingBindings()

            }
        }
        fun unbind() = binding.unbind()

        fun getselectedPosition(): Int {
            return position
        }

    }
}
