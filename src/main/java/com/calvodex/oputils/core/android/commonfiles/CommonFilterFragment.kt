/*
 * Shows the filter list inline inside a square-cornered card, with the card's header and separator
 * hidden. When onCreateView runs, it creates a new CommonFilterRecyclerAdapter and passes it
 * filterType and delegate. Both must be set before the view is created, because changes made
 * afterwards never reach that adapter.
 */
package com.calvodex.oputils.core.android.commonfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.oputils.core.R

class CommonFilterFragment: Fragment() {

    var filterType : CommonFilterType = CommonFilterType.IPV4
    var delegate : CommonFilterDelegate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val cardView = inflater.inflate(R.layout.filter_dialog_layout, container, false) as CardView
        cardView.radius = 0f

        val headerView = cardView.findViewById<TextView>(R.id.filterHeaderView)
        headerView.visibility = View.GONE

        val line = cardView.findViewById<View>(R.id.separatorLine)
        line.visibility = View.GONE

        val recyclerView = cardView.findViewById<RecyclerView>(R.id.filterRecycler)
        val adapter = CommonFilterRecyclerAdapter()
        adapter.filterType = filterType
        adapter.delegate = delegate
        // setData has to follow the filterType assignment, since it builds the rows from it.
        adapter.setData()

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        return cardView
    }
}
