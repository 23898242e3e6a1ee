/*
 * Builds a full-screen popup that lists filter options through a CommonFilterRecyclerAdapter and
 * sends the chosen option's value to a CommonFilterDelegate. The caller sets context, filterType,
 * title and delegate, calls setPopUpWindow once to inflate the layout and wire the toolbar and
 * buttons, and then calls showPopup each time the popup should appear. appliedIndex is the state
 * shared between the two steps. Apply copies the adapter's selection into it, and showPopup copies
 * it back, so a selection that was never applied is dropped when the popup is reopened.
 */
package com.calvodex.oputils.android.commonfiles

import android.app.ActionBar
import android.content.Context
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.R

class FilterPopUpWindow {
    /**
     * Assigned only inside setPopUpWindow. Calling showPopup first throws
     * UninitializedPropertyAccessException, and so does calling it when context was null during
     * setup.
     */
    lateinit var popupWindow: PopupWindow
    lateinit var view: View
    /**
     * While this is null, setPopUpWindow does nothing and leaves popupWindow and view unassigned.
     */
    var context: Context? = null
    val adapter = CommonFilterRecyclerAdapter()
    /**
     * Read only during setPopUpWindow, so changing it afterwards does not reconfigure the adapter
     * that is already built.
     */
    var filterType = CommonFilterType.IPV4
    var title = ""
    var delegate : CommonFilterDelegate? = null
    /**
     * Index into adapter.filterData that was last confirmed with Apply. It starts at 0, which is
     * also the row Reset selects.
     */
    var appliedIndex = 0

    fun setPopUpWindow(){
        context?.let {
            val mLayoutInflater = it.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mLayoutInflater.inflate(R.layout.filter_popup_layout, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecycler)
            adapter.filterType = filterType
            adapter.setData()
            recyclerView.layoutManager = LinearLayoutManager(it)
            recyclerView.adapter = adapter

            // MATCH_PARENT in both directions makes the popup cover the screen, and animationStyle
            // 0 turns off the show and hide animation.
            popupWindow = PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
            popupWindow.animationStyle = 0
            popupWindow.contentView = view
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // Focusable, so the popup rather than the screen beneath it receives key events.
            popupWindow.isFocusable = true
            //setting the title
            val typeface : Typeface? = ResourcesCompat.getFont(it, R.font.roboto_regular)
            var text = SpannableString(title)
            if (typeface != null){
                text.setSpan(typeface, 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            val toolBar = view.findViewById<Toolbar>(R.id.tool_bar)
            toolBar.visibility = View.VISIBLE
            toolBar.setPaddingRelative(0, 0, 0, 0)
            toolBar.setTitleTextColor(it.resources.getColor(R.color.color_white))
            toolBar.title = text
            toolBar.navigationIcon = it.resources.getDrawable(R.drawable.back_white, null)
            // Dismissing leaves appliedIndex unchanged, so the next showPopup restores the last
            // applied row.
            toolBar.setNavigationOnClickListener {
                popupWindow.dismiss()
            }

            val button = view.findViewById<Button>(R.id.apply_button)
            // For example, selecting row 2 and tapping Apply sets appliedIndex to 2 and reports
            // filterData[2].value. The popup stays open, and a later showPopup reselects row 2.
            button.setOnClickListener {
                appliedIndex = adapter.selectedIndex
                //pass the selected filter value to the delegate
                delegate?.applyFilter(adapter.filterData[adapter.selectedIndex].value)
            }
            val resetButton = view.findViewById<Button>(R.id.reset_button)
            // Reset only moves the highlight back to row 0. It reports nothing to the delegate and
            // leaves appliedIndex alone until Apply is tapped.
            resetButton.setOnClickListener {
                adapter.selectedIndex = 0
                adapter.notifyDataSetChanged()
            }
        }
    }
    /**
     * Requires that setPopUpWindow has already run with a non-null context. The refresh redraws
     * the rows so the restored selection is visible.
     */
    fun showPopup(){
        adapter.selectedIndex = appliedIndex
        adapter.notifyDataSetChanged()
        // Centered with no offset; because the popup is full-screen, only its origin matters.
        popupWindow.showAtLocation(
            view, Gravity.CENTER, 0,
            0
        )
        popupWindow.update()
    }
}
