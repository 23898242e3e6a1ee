/*
 * Shows a grid of widget cards in a RecyclerView, where each card displays either a bitmap preview
 * or a live View carried by its WidgetModel. Callers swap in loaded content through the addData
 * overloads, which replace the model at an index while keeping its title. Each bound card reports
 * clicks back to this adapter, and cardClicked forwards items that have data to the
 * FragmentTransactionInterface. That interface is taken from CredUtil.callback when a holder is
 * created, so it is set before any card can be clicked.
 */
package adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.pelvivo.BR
import com.pelvivo.R
import com.pelvivo.android.utils.OPMUtil
import com.pelvivo.databinding.LayoutDashgridKotlinBinding

import fragments.WidgetFragment

import interfaces.FragmentTransactionInterface
import interfaces.OnClickHandlerInterface

import model.WidgetModel

import org.json.JSONObject

import utils.CredUtil
import utils.OpmKutils

class WidgetAdapter(
    var context: Context?,
    var list: MutableList<WidgetModel>?,
    var wFragment: WidgetFragment
) : RecyclerView.Adapter<WidgetAdapter.ViewHolder>(), OnClickHandlerInterface {
    /**
     * Holds only the most recently inflated row binding; each ViewHolder keeps its own binding,
     * which is what binding uses.
     */
    lateinit var binding: LayoutDashgridKotlinBinding
    lateinit var callback: FragmentTransactionInterface

    /**
     * Inflates one row through data binding and re-reads CredUtil.callback on every holder
     * creation, so the newest callback wins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflated = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.layout_dashgrid_kotlin,
            parent,
            false
        )
        // The cast holds because this layout's generated binding class is
        // LayoutDashgridKotlinBinding.
        binding = inflated as LayoutDashgridKotlinBinding
        setOnHeadlineSelectedListener(
            CredUtil.callback
        )
        return ViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        // list must be non-null while the adapter is attached, since !! throws
        // NullPointerException otherwise.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter itself is the row's click handler, so taps reach cardClicked.
        holder.binding.setItemClickListener(this)
        // When this item's title equals the stored device summary name, the model is handed to
        // OpmKutils before binding; a null name skips the comparison.
        if (OPMUtil.INSTANCE.deviceSummaryName != null && list!!.get(position).widgetTitle ==
                OPMUtil.INSTANCE.deviceSummaryName
        ) OpmKutils.setDeviceSummaryWidget(
            list!!.get(
                position
            )
        )
        holder.bind(list!!.get(position))
    }

    private fun setOnHeadlineSelectedListener(callback: FragmentTransactionInterface) {
        this.callback = callback
    }

    /**
     * Out-of-range indices are ignored, e.g. index 5 on a 5-item list changes nothing. This
     * overload stores the View with a null bitmap, so bind shows the container.
     */
    fun addData(view: View, index: Int, jsonObj: JSONObject?, extradata: String?) {
        if (index < list!!.size) list!![index] =
            WidgetModel(list!!.get(index).widgetTitle, null, jsonObj, extradata, view)
    }

    /**
     * With no View stored, bind takes the bitmap branch for this item.
     */
    fun addData(bm: Bitmap, index: Int, jsonObj: JSONObject?, extradata: String?) {
        if (index < list!!.size) list!![index] =
            WidgetModel(list!!.get(index).widgetTitle, bm, jsonObj, extradata)
    }

    /**
     * Only items with a dataObject navigate, and that object is passed on as its toString text.
     */
    override fun cardClicked(wmodel: WidgetModel?) {
        if (wmodel?.dataObject != null) callback.onWidgetDetailSelected(
            (wmodel as WidgetModel).widgetTitle,
            wmodel.dataObject.toString(),
            (wmodel as WidgetModel).extradata
        )
    }

    class ViewHolder(val binding: LayoutDashgridKotlinBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    ) {
        fun bind(data: WidgetModel) {
            binding.setVariable(BR.widgetModel, data)
            binding.executePendingBindings()
            // The divider is only ever made visible here when the dimension is positive; otherwise
            // it keeps the layout's visibility.
            if (binding.getRoot().getContext().getResources()
                    .getDimension(R.dimen.widget_preview_list_divider_height) > 0
            ) binding.divider.getRoot().setVisibility(View.VISIBLE)
            // Holders are recycled, so the previous item's View must be cleared before adding this
            // one.
            binding.container.removeAllViews()
            if (data.view == null) {
                binding.bitimage.setVisibility(View.VISIBLE)
                binding.container.setVisibility(View.GONE)
                binding.bitimage.setImageBitmap(data.imageView)
            } else {
                binding.bitimage.setVisibility(View.GONE)
                binding.container.setVisibility(View.VISIBLE)
                // A View can have only one parent, so it is detached from any earlier container
                // before addView, which would otherwise throw IllegalStateException.
                if (data.view!!.parent != null) {
                    val parent = data.view!!.parent as ViewGroup
                    parent.removeView(data.view)
                }
                binding.container.addView(data.view)
            }
        }
    }
}
