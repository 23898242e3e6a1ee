/*
 * Builds a single-choice list of filter rows for one CommonFilterType and shows it, with header
 * rows grouping the selectable option rows. setData turns the chosen type's parallel arrays into
 * filterData, so filterType must be set first. onBindViewHolder then draws each row and checks the
 * one at selectedIndex. Tapping an option row moves selectedIndex, redraws every row and sends
 * that row's value to the delegate. Header rows ignore taps and hide their radio button.
 */
package com.calvodex.oputils.core.android.commonfiles

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R

class CommonFilterRecyclerAdapter : RecyclerView.Adapter<CommonFilterRecyclerAdapter.ViewHolder>() {

    var filterType : CommonFilterType = CommonFilterType.IPV4
    var delegate: CommonFilterDelegate? = null
    /**
     * Position in filterData of the checked row: 0 checks the first row, and -1 leaves every row
     * unchecked.
     */
    var selectedIndex = 0
    var filterData: List<CommonFilterDataModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.common_filter_recycler_cell, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The radio state comes from comparing position with selectedIndex, not from anything
        // stored in the row model.
        holder.setValues(filterData[position].key, selectedIndex == position, filterData[position].isHeader,position)

        if (!filterData[position].isHeader) {
            holder.itemView.setOnClickListener {
                selectedIndex = position
                // A full redraw is needed so that the previously checked row clears its radio
                // button.
                notifyDataSetChanged()
                // The embedded list has no Apply button, so a tap applies the row at once.
                delegate?.applyFilter(filterData[position].value)
            }
        } else {
            // Views are recycled, so a header that reuses an option row's view would otherwise
            // keep that row's tap handler.
            holder.itemView.setOnClickListener(null)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setValues(text: String, ischecked: Boolean, isHeader: Boolean ,position: Int ) {
            val textView = itemView.findViewById<View>(R.id.filterTextView) as TextView
            textView.text = text

            val radioButton = itemView.findViewById<RadioButton>(R.id.filterRadioButton)
            radioButton.isChecked = ischecked

            val linearLayout = itemView.findViewById<LinearLayout>(R.id.filterCellLayout)
            val spaceView : View = itemView.findViewById<View>(R.id.topSpace)

            if(isHeader){

                spaceView.visibility = View.VISIBLE
                // Padding is given in dp and scaled by the system density: at density 2.0 a header
                // gets 20px left, 0 top and 10px bottom.
                linearLayout.setPadding((10 * Resources.getSystem().displayMetrics.density).toInt(), (0 * Resources.getSystem().displayMetrics.density).toInt(),0,(5 * Resources.getSystem().displayMetrics.density).toInt())


                radioButton.visibility = View.GONE
                textView.setTextColor(itemView.resources.getColor(R.color.text_table_header))
                textView.textSize = 16f
                textView.typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto_medium)
            }else{

                spaceView.visibility = View.GONE
                // Option rows get 10dp left, top and bottom, which is 30px each at density 3.0.
                linearLayout.setPadding((10 * Resources.getSystem().displayMetrics.density).toInt(), (10 * Resources.getSystem().displayMetrics.density).toInt(),0,(10 * Resources.getSystem().displayMetrics.density).toInt())

                radioButton.visibility = View.VISIBLE
                textView.setTextColor(itemView.resources.getColor(R.color.text_primary))
                textView.textSize = 15f
                textView.typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto_regular)
            }

            // The first row always shows the top space, whether it is a header or an option.
            if(position == 0) spaceView.visibility = View.VISIBLE
        }
    }

    /**
     * Each group index i pairs headerName[i] with devicehealthvalues[i], the shown keys, and
     * alertvalues[i], the values sent on apply. The inner arrays are read at matching positions,
     * so the key at [i][j] goes with the value at [i][j].
     */
    fun setData() {
        var devicehealthvalues = arrayOf<Array<String?>>()
        var alertvalues = arrayOf<Array<String?>>()
        var headerName = arrayOf<String?>()

        when (filterType) {
            CommonFilterType.IPV4 -> {
                // An empty header name adds no header row. The IPV4 group at index 0 therefore
                // contributes only its "All" option.
                headerName = arrayOf("", "ALL", "DNS Fails", "Reserved-Static IP", "Not Reserved", "Authenticity", "AD Status")

                devicehealthvalues = arrayOf(arrayOf("All"), arrayOf("Used", "Available", "Transient", "Not Scanned", "Reserved Static IPs"), arrayOf("Reverse Lookup Failed", "Forward Lookup Failed", "Forward Lookup returns different ip"),arrayOf("Used", "Available", "Transient", "Not Scanned"),arrayOf("Used", "Available", "Transient", "Not Scanned"), arrayOf("Unknown", "Trusted", "Rogue", "Guest"), arrayOf("AD"))

                alertvalues = arrayOf(arrayOf(""),arrayOf("0", "1", "2", "3", "21") , arrayOf("13", "14", "15"), arrayOf("4", "5", "6", "7"), arrayOf("16", "17", "18", "19"),arrayOf("20", "8", "9", "10"),arrayOf("11"))
            }
            CommonFilterType.IPV6 -> {
                // With a single empty header, IPV6 and PORT produce a flat option list with no
                // header rows.
                headerName = arrayOf("")

                devicehealthvalues = arrayOf(arrayOf("All", "Used", "Transient", "Available", "Not Scanned"))

                alertvalues = arrayOf(arrayOf("", "Availability_1", "Availability_2", "Availability_3", "Availability_5"))
            }
            CommonFilterType.PORT -> {
                headerName = arrayOf("")

                devicehealthvalues = arrayOf(arrayOf("All", "Used", "Transient", "Available", "All Excluded Ports", "All Included Ports", "Multiple Devices", "Device With Virtual IP"))
                alertvalues = arrayOf(arrayOf("", "1", "2", "5", "pct_encexc_0", "pct_encexc_1", "pct_multimac_1", "pct_virtual"))
            }
        }

        val tempValue: MutableList<CommonFilterDataModel> = ArrayList()

        // Tracing IPV4: index 0 adds "All" at position 0, index 1 adds header "ALL" at position 1
        // followed by five options, and so on. Headers therefore land at positions 1, 7, 11, 16,
        // 21 and 26.
        for(index in 0 until headerName.size){

            if(headerName[index] != "")tempValue.add(CommonFilterDataModel(headerName[index]!!, "", true))

            for(secondIndex in 0 until devicehealthvalues[index].size ) {
                // Each alertvalues inner array must be at least as long as its devicehealthvalues
                // partner, and no entry may be null, or this line throws.
                tempValue.add(CommonFilterDataModel(devicehealthvalues[index][secondIndex]!!, alertvalues[index][secondIndex]!!, false))
            }
        }
        filterData = tempValue
    }
}
