/*
 * Shows the filter option list inline instead of as a dialog, reusing the filter dialog card
 * layout. It hides that layout's header and separator and squares off the corners. delegate and
 * filterType are copied into a new CommonFilterRecyclerAdapter only inside onCreateView. They must
 * therefore be set before the view is created; later changes do not reach the adapter.
 */
package com.calvodex.oputils.android.commonfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvodex.oputils.R

class CommonFilterFragment:Fragment() {
    var delegate : CommonFilterDelegate? = null
    var filterType : CommonFilterType = CommonFilterType.IPV4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.filter_dialog_layout,container,false) as CardView
        view.radius = 0f
        view.findViewById<TextView>(R.id.filterHeaderView).visibility = View.GONE
        view.findViewById<View>(R.id.separatorLine).visibility = View.GONE
        val listView = view.findViewById<RecyclerView>(R.id.filterRecycler)
        // setData runs before the adapter is attached, so the list is filled without any change
        // notification.
        val adapter = CommonFilterRecyclerAdapter()
        adapter.filterType = filterType
        adapter.delegate = delegate
        adapter.setData()
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
        return view
    }
}
