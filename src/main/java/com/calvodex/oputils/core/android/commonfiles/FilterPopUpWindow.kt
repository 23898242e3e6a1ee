/*
 * Shows the filter list full-screen in a focusable white PopupWindow with a toolbar title and
 * Apply and Reset buttons. setPopUpWindow must run once, after context, filterType, title and
 * delegate are set, and before showPopup, because it inflates the view, fills the adapter and
 * creates popupWindow. appliedIndex remembers the last applied row. While filterString is non-null
 * it instead names a row key to restore, and the back button and showPopup use it to re-check a
 * row. The adapter here gets no delegate, so tapping a row only checks it, and Apply sends the
 * value.
 */
package com.calvodex.oputils.core.android.commonfiles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R

class FilterPopUpWindow(var filterString: String? = null) {

    var appliedIndex = 0
    lateinit var view: View
    lateinit var popupWindow: PopupWindow
    var context : Context? = null

    val adapter = CommonFilterRecyclerAdapter()
    var filterType : CommonFilterType = CommonFilterType.IPV4
    var title : String = ""
    var delegate: CommonFilterDelegate? = null

    fun setPopUpWindow() {
        // Without a context nothing is built, and view and popupWindow stay uninitialized for
        // showPopup.
        val context = this.context ?: return
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.filter_popup_layout, null)

        val recyclerView: RecyclerView = view.findViewById(R.id.filterRecycler)
        adapter.filterType = filterType
        adapter.setData()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        popupWindow = PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.animationStyle = 0
        popupWindow.contentView = view

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        popupWindow.isFocusable = true


        val regular = ResourcesCompat.getFont(context, R.font.roboto_regular)


        val returnString = SpannableString(title)

        if (regular != null) {
            returnString.setSpan( regular, 0, returnString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // initializing the toolbar
        val toolbar: Toolbar = view.findViewById(R.id.tool_bar)
        toolbar.visibility = View.VISIBLE

        // align it to start
        toolbar.setPaddingRelative(0,0,0,0)

        toolbar.setTitleTextColor(context.resources.getColor(R.color.theme_text))
        toolbar.title = returnString
        val wrappedDrawable = context.resources.getDrawable(R.drawable.back_white, null)
        wrappedDrawable.setTint(context.resources.getColor(R.color.theme_text))
        toolbar.navigationIcon = wrappedDrawable
        toolbar.setNavigationOnClickListener {
            // Back discards an unapplied choice. It re-checks the appliedIndex row, or the row
            // whose key equals filterString, or sets -1 when no key matches.
            var index = appliedIndex
            if (filterString != null) {
                index = -1
                for (i in adapter.filterData.indices) {
                    if (adapter.filterData[i].key == filterString!!) {
                        index = i
                        break
                    }
                }
            }
            adapter.selectedIndex = index
            popupWindow.dismiss()
        }

        val applyButton = view.findViewById<Button>(R.id.apply_button)
        applyButton.setOnClickListener {
            // Apply does not dismiss the popup. It records the index and passes that row's value.
            // With no row checked (index -1) there is nothing to apply.
            if (adapter.selectedIndex < 0) return@setOnClickListener
            appliedIndex = adapter.selectedIndex
            delegate?.applyFilter(adapter.filterData[adapter.selectedIndex].value)

            // Once filterString is cleared, later restores fall back to appliedIndex.
            filterString = null
        }

        val resetButton = view.findViewById<Button>(R.id.reset_button)
        resetButton.setOnClickListener {
            // Reset only checks the first row, and nothing is sent until Apply is pressed.
            adapter.selectedIndex = 0
            adapter.notifyDataSetChanged()
        }
    }

    fun showPopup() {

        // A restore happens only when the checked row is not the first one; with selectedIndex 0
        // the check stays where it is.
        if (adapter.selectedIndex != 0) {
            var index = appliedIndex
            if (filterString != null) {
                index = -1
                for (i in 0 until adapter.filterData.size) {
                    if (adapter.filterData[i].key == filterString!!) {
                        index = i
                        break
                    }
                }
            }
            // Example: appliedIndex 3 with filterString null re-checks row 3, while a filterString
            // matching no key leaves no row checked.
            adapter.selectedIndex = index
        }

        adapter.notifyDataSetChanged()

        // This relies on setPopUpWindow having run, since view and popupWindow are lateinit.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        popupWindow.update()
    }
}
