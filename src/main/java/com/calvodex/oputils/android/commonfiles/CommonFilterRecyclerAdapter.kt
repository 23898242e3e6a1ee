/*
 * Turns a CommonFilterType into a flat list of rows and shows it as a single-choice radio list.
 * setData builds filterData from fixed parallel arrays of section titles, display texts and filter
 * values. onBindViewHolder styles each row through ViewHolder.setValues and tracks the chosen row
 * in selectedIndex. A tap on an option row passes that row's value string straight to the
 * delegate. Header rows are styled differently and do not respond to taps.
 */
package com.calvodex.oputils.android.commonfiles

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvodex.oputils.R

import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding

class CommonFilterRecyclerAdapter : RecyclerView.Adapter<CommonFilterRecyclerAdapter.ViewHolder>() {
    var delegate : CommonFilterDelegate? = null
    /**
     * Position of the checked row, counted over the whole flat list with headers included. It
     * starts at 0, so the first row is checked before any tap; for every type that row is "All",
     * whose value is an empty string.
     */
    var selectedIndex = 0
    var filterType = CommonFilterType.IPV4
    /**
     * Stays empty until setData runs, so getItemCount returns 0 until then.
     */
    var filterData = listOf<CommonFilterDataModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_filter_recycler_cell,null))

    override fun getItemCount(): Int {
        return filterData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Exactly one row shows as checked, the one whose position equals selectedIndex.
        holder.setValues(filterData[position].key,selectedIndex==position,filterData[position].isHeader,position)
        if (!filterData[position].isHeader) {
            holder.itemView.setOnClickListener {
                this.selectedIndex = position
                // Rebinding every row unchecks the radio button of the row that was selected
                // before.
                notifyDataSetChanged()
                // The embedded list has no Apply button, so a tap applies the row at once.
                delegate?.applyFilter(filterData[position].value)
            }
        } else {
            // Views are recycled, so a header may reuse a view that still has an option row's
            // click listener; clearing it keeps headers from responding to taps.
            holder.itemView.setOnClickListener(null)
        }

    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Each branch sets every property that the other branch changes, because a recycled view
         * can keep the previous row's styling. Padding is given in dp and turned into pixels with
         * the system density. For example, 10 dp at density 2.0 becomes 20 px.
         */
        fun setValues(text:String,ischecked:Boolean,isHeader:Boolean,position: Int) {
            val textview = itemView.findViewById<TextView>(R.id.filterTextView)
            textview.text= text
            val radioButton = itemView.findViewById<RadioButton>(R.id.filterRadioButton)
            radioButton.isChecked = ischecked
            val cellLayout = itemView.findViewById<LinearLayout>(R.id.filterCellLayout)

            val topSpace = itemView.findViewById<View>(R.id.topSpace)
            if (isHeader) {
                topSpace.visibility = View.VISIBLE
                cellLayout.bottomPadding = (5*Resources.getSystem().displayMetrics.density).toInt()
                cellLayout.topPadding = (0*Resources.getSystem().displayMetrics.density).toInt()
                radioButton.visibility = View.GONE
                textview.setTextColor(itemView.resources.getColor(R.color.header_textcolor))
                textview.textSize = 16f
                textview.typeface = ResourcesCompat.getFont(itemView.context,R.font.roboto_medium)
            } else {
                topSpace.visibility = View.GONE
                cellLayout.bottomPadding = (10*Resources.getSystem().displayMetrics.density).toInt()
                cellLayout.topPadding = (10*Resources.getSystem().displayMetrics.density).toInt()
                radioButton.visibility = View.VISIBLE
                textview.setTextColor(itemView.resources.getColor(R.color.black))
                textview.textSize = 14f
                textview.typeface = ResourcesCompat.getFont(itemView.context,R.font.roboto_regular)
            }
            // The first row always gets the top spacer, even when it is an option row rather than
            // a header.
            if (position == 0) topSpace.visibility = View.VISIBLE
        }
    }
    /**
     * Each type's arrays are parallel: valuesList[i] and keysList[i] belong to sectionTitles[i]
     * and must have the same length. Otherwise keysList[it][i] throws. setData does not notify
     * observers, so calling it after the adapter is attached needs a separate
     * notifyDataSetChanged.
     */
    fun setData() {
        when(filterType) {
            CommonFilterType.IPV4 -> {
                // For IPV4 the list is: "All" with value "", then header "ALL", then "Used" with
                // value "0", and so on. That gives 28 rows in all: 22 options and 6 headers.
                val sectionTitles = arrayOf("","ALL","DNS Fails","Reserved-Static IP","Not Reserved","Authenticity","AD Status")
                val valuesList = arrayOf(arrayOf("All"),arrayOf("Used", "Available", "Transient", "Not Scanned","Reserved Static IPs"),arrayOf("Reverse Lookup Failed", "Forward Lookup Failed", "Forward Lookup returns different ip"),arrayOf("Used", "Available", "Transient", "Not Scanned"), arrayOf("Used", "Available", "Transient", "Not Scanned"),arrayOf("Unknown", "Trusted", "Rogue", "Guest"),arrayOf("AD"))
                val keysList = arrayOf(arrayOf(""),arrayOf("0","1","2","3","21"), arrayOf("13","14","15"),arrayOf("4","5","6","7"),arrayOf("16","17","18","19"),arrayOf("20","8","9","10"),arrayOf("11"))
                val filterList = ArrayList<CommonFilterDataModel>()
                sectionTitles.indices.forEach {
                    // A section with an empty title gets no header row, so its options join the
                    // list directly.
                    if (sectionTitles[it]!="") {
                        // Header rows carry an empty value, and their text is the section title.
                        filterList.add(CommonFilterDataModel(sectionTitles[it],"",true))
                    }
                    for (i in valuesList[it].indices) {
                        filterList.add(CommonFilterDataModel(valuesList[it][i],keysList[it][i],false))
                    }
                }
                filterData = filterList
            }
            CommonFilterType.IPV6 -> {
                // The single untitled section gives a header-less list of 5 rows.
                val sectionTitles = arrayOf("")
                val valuesList = arrayOf(arrayOf("All","Used","Transient","Available","Not Scanned"))
                val keysList = arrayOf(arrayOf("","Availability_1","Availability_2","Availability_3", "Availability_5"))
                val filterList = ArrayList<CommonFilterDataModel>()
                sectionTitles.indices.forEach {
                    if (sectionTitles[it]!="") {
                        filterList.add(CommonFilterDataModel(sectionTitles[it],"",true))
                    }
                    for (i in valuesList[it].indices) {
                        filterList.add(CommonFilterDataModel(valuesList[it][i],keysList[it][i],false))
                    }
                }
                filterData = filterList
            }
            CommonFilterType.PORT -> {
                // The single untitled section gives a header-less list of 8 rows, led by "All"
                // with an empty value.
                val sectionTitles = arrayOf("")
                val valuesList = arrayOf(arrayOf("All","Used","Transient","Available", "All Excluded Ports", "All Included Ports", "Multiple Devices", "Device With Virtual IP"))
                val keysList = arrayOf(arrayOf("", "1", "2", "5", "pct_encexc_0", "pct_encexc_1", "pct_multimac_1",  "pct_virtual"))
                val filterList = ArrayList<CommonFilterDataModel>()
                sectionTitles.indices.forEach {
                    if (sectionTitles[it]!="") {
                        filterList.add(CommonFilterDataModel(sectionTitles[it],"",true))
                    }
                    for (i in valuesList[it].indices) {
                        filterList.add(CommonFilterDataModel(valuesList[it][i],keysList[it][i],false))
                    }
                }
                filterData = filterList
            }
        }
    }
}
