/*
 * Feeds a RecyclerView with alarm rows, and data binding links each row to an
 * AlarmListItemViewModel that wraps one DataItem. The adapter keeps its own list, which updateData
 * replaces as a whole before telling the view to redraw every row. The page argument picks the
 * labels, so on page 1 the remark and type texts are set to fixed strings before each row is
 * bound.
 */
package com.calvodex.oputils.android.alarms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R
import com.calvodex.oputils.android.alarms.model.DataItem
import com.calvodex.oputils.android.alarms.viewModel.AlarmListItemViewModel
import com.calvodex.oputils.databinding.AlarmListItemBinding

class AlarmItemListAdapter(private val page:Int, context: Context) : RecyclerView.Adapter<AlarmItemListAdapter.DataViewHolder>() {

    private val con=context;
    private val data = ArrayList<DataItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = DataBindingUtil.inflate<AlarmListItemBinding>(
            LayoutInflater.from(parent.context), R.layout.alarm_list_item, parent, false
        )
        return DataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val item = data[position]
        if(page==1){
            holder.bindingCopy.alarmRemark.text=con.resources.getString(R.string.desc)
            holder.bindingCopy.alarmType.text=con.resources.getString(R.string.if_index)
        }
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null or empty list clears all rows, so passing null empties the adapter rather than
     * keeping the old data, and any other list replaces the old items in the same order.
     */
    fun updateData(data: List<DataItem>?){
        if(!data.isNullOrEmpty()) {
            this.data.clear()
            this.data.addAll(data)
        }else{
            this.data.clear()
        }
        notifyDataSetChanged()
    }

    inner class DataViewHolder(private val binding: AlarmListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        val bindingCopy=binding
        fun bind(dataModel: DataItem) {
            // otherDetail1 may be null, which is treated like an empty value. An empty value hides the
            // acknowledgement text.
            if(dataModel.otherDetail1.isNullOrEmpty()){
                binding.ackText.visibility=View.GONE
            }else{
                binding.ackText.visibility=View.VISIBLE
            }

            binding.alarmListViewmodel=AlarmListItemViewModel(dataModel)
            // Pushes the new view model into the views at once, so a recycled row does not briefly
            // show the previous item's values while scrolling.
            binding.executePendingBindings()
        }



        fun unbind(){
            binding.unbind()
        }
    }
}
