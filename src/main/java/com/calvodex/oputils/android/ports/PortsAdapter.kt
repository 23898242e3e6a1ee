/*
 * Shows port rows in a RecyclerView, loads them page by page and opens a port's detail screen when
 * a row is clicked. The caller sets pageNumber before each updateData call: page 1 replaces the
 * list, and later pages are appended. Binding the last row calls delegate.loadMoreData, which is
 * how the next page is asked for. Each DataViewHolder colours its status circle from statusInt and
 * gives the layout a PortItemViewModel, which the click handler later reads for the name and
 * ifIndex it navigates with.
 */
package com.calvodex.oputils.android.ports

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.android.switches.SwitchToPortsFragmentDirections
import com.calvodex.oputils.databinding.ItemPortdataBinding

class PortsAdapter() : RecyclerView.Adapter<PortsAdapter.DataViewHolder>() {
    private val data = ArrayList<PortModel>()
    /**
     * Receives the request for the next page; while it is null, reaching the last row loads
     * nothing more.
     */
    var delegate: LoadMoreDataDelegate? = null
    /**
     * updateData reads this to choose between replacing and appending; this class never changes
     * it.
     */
    var pageNumber = 1

    fun updateData(data: List<PortModel>) {

        if(pageNumber == 1 && data.isEmpty()) {
            this.data.clear()
            notifyDataSetChanged()
        }else if(pageNumber == 1) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
        else {
            // Appending notifies only the new range, so existing rows keep their views; for
            // example, 20 rows plus a 20-row page 2 gives notifyItemRangeInserted(20, 20).
            val size = this.data.size
            this.data.addAll(data)
            notifyItemRangeInserted(size, data.size)
        }
    }

    class DataViewHolder(private val binding: ItemPortdataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Both name and ifIndex are forced non-null, so bind must have set viewModel before
            // any click. The route depends on which screen shows the list, and on any other
            // destination the click does nothing.
            binding.setClickListener {
                val direction = PortFragmentDirections.portFragmentToDetailFragment(
                    binding.viewModel?.name!!, binding.viewModel?.ifIndex!!
                )

                var direction2 = SwitchToPortsFragmentDirections.switchDetailports2portDetail(binding.viewModel?.name!!, binding.viewModel?.ifIndex!!)

                if(it.findNavController().currentDestination?.id == R.id.nav_port)
                    it.findNavController().navigate(direction)
                else if(it.findNavController().currentDestination?.id == R.id.switch2portsFragment)
                    it.findNavController().navigate(direction2)

            }
        }

        var bindingVar : ItemPortdataBinding? = binding

        fun bind(dataModel: PortModel) {

            // The background's current drawable must be a GradientDrawable, or this cast throws.
            // Every branch sets both fill and stroke, so a recycled row never keeps its old
            // colours.
            val circle: GradientDrawable =
                binding.ipStatus.background.current as GradientDrawable

            // Status 1, 2 and 5 each have their colours. Any other value (none given) gets the
            // not-scanned colours of the IP list.
            if (dataModel.statusInt == 2) {
                circle.setColor(Color.parseColor("#FFEFDE"))
                circle.setStroke(1, Color.parseColor("#FFB15A"), 0f, 0f)
            } else if (dataModel.statusInt == 1) {
                circle.setColor(Color.parseColor("#FEE9EA"))
                circle.setStroke(1, Color.parseColor("#F99396"), 0f, 0f)
            } else if (dataModel.statusInt == 5) {
                circle.setColor(Color.parseColor("#EDF7ED"))
                circle.setStroke(1, Color.parseColor("#A5D6A7"), 0f, 0f)
            } else {
                circle.setColor(Color.parseColor("#DAEDF9"))
                circle.setStroke(1, Color.parseColor("#6EB9E5"), 0f, 0f)
            }


            binding.viewModel = PortItemViewModel(dataModel)


            binding.executePendingBindings()
        }

        fun unbind() {
            binding.unbind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemPortdataBinding>(
            layoutInflater, R.layout.item_portdata, parent, false
        )

        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {

        holder.bind(data[position])
        // Binding the last row asks for the next page
        if (position == data.size - 1) {
            delegate?.loadMoreData()
        }
    }
}
