/*
 * Shows a paged list of ports in a RecyclerView, with search, a severity filter, pull-to-refresh
 * and an offline retry view, all backed by PortViewModel. Every user action ends in the same
 * sequence: viewModel.tearDown() followed by setUp(isSearch, searchFilterString, filterSeverity).
 * The fragment keeps those three fields, plus totalPages, as the state that all reloads share.
 * viewModel.pageNumber is set back to 1 on each new search, filter or search collapse, and
 * loadMoreData advances it for paging. The view model's LiveData drives the visibility of the
 * loading, empty and lazy-loading layouts, and it also supplies the error text and the total page
 * count.
 */
package com.calvodex.oputils.android.ports

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.commonfiles.CommonFilterDelegate
import com.calvodex.oputils.android.commonfiles.CommonFilterType
import com.calvodex.oputils.android.commonfiles.FilterPopUpWindow
import com.calvodex.oputils.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.android.subnets.model.SubnetModel
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentPortBinding
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import org.json.JSONObject

import java.net.URLEncoder
import java.util.ArrayList

/**
 * Implements the filter-popup delegate, the SearchView query listener and the load-more delegate,
 * and each of them restarts loading through the view model.
 */
class PortFragment : BaseFragment(), CommonFilterDelegate, SearchView.OnQueryTextListener,
    LoadMoreDataDelegate {

    lateinit var binding: FragmentPortBinding
    lateinit var viewModel: PortViewModel

    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var retryButton: MaterialButton
    private lateinit var errorMessage: TextView
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    lateinit var searchMenuItem: MenuItem
    lateinit var filterMenuItem: MenuItem
    private val data: List<SubnetModel> = ArrayList()
    var portsadapter = PortsAdapter()
    val filterPopUp = FilterPopUpWindow()
    /**
     * Holds the URL-encoded JSON rule set built in onQueryTextSubmit, not the raw typed text. An
     * empty string means no search is active.
     */
    var searchFilterString: String = ""
    /**
     * Holds the severity last passed to applyFilter. An empty string means no filter is applied.
     */
    var filterSeverity: String = ""
    /**
     * Starts at 1 and is replaced by values from totalPagesObserver. Until the view model reports
     * a count, loadMoreData requests no page past 1.
     */
    var totalPages = 1
    var isFilterApplied = false
    /**
     * Becomes true when the search view expands or a query is submitted, and goes back to false
     * when the search view collapses.
     */
    var isSearch: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_port, container, false)
        binding.portRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.portRecyclerview.adapter = portsadapter
        binding.lifecycleOwner = this
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        lazyLoadingLayout = binding.lazyLoadingView.root
        initActionBar("Ports")
        // If viewModel was assigned before the view is created, reading it succeeds and its
        // existing state is reused without a new load. Otherwise the lateinit read throws, and the
        // catch block creates a fresh view model and starts the first load through setupFragment.
        try {
            binding.portViewModel = viewModel
            observeUI()
        } catch (ex: Exception) {
            viewModel = PortViewModel()
            binding.portViewModel = viewModel
            setupFragment()
            observeUI()
        }
        // Passes this fragment to the view model's adapter as its delegate. Note that this is
        // viewModel.adapter, not the portsadapter attached to the RecyclerView.
        viewModel.adapter.setDelegate(this)
        // The popup's context, delegate, type and title are all set first, and setPopUpWindow is
        // called only after them.
        filterPopUp.context = context
        filterPopUp.delegate = this
        filterPopUp.filterType = CommonFilterType.PORT
        filterPopUp.title = "Ports Filter"
        filterPopUp.setPopUpWindow()
        // Without this call, onCreateOptionsMenu is never invoked and the search and filter items
        // never appear.
        setHasOptionsMenu(true)
        // Pressing back finishes the whole activity. Because the callback is tied to
        // viewLifecycleOwner, it is removed when the fragment's view is destroyed.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /** true means that the callback is enabled */) {
                override fun handleOnBackPressed() {
                    activity!!.finish()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return binding.root
    }

    /**
     * Collapsing the search view here runs onMenuItemActionCollapse. If a query had been
     * submitted, that resets the search state and reloads the list without a search.
     */
    override fun onPause() {
        super.onPause()
        if (isSearch){
            searchMenuItem.collapseActionView()
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none of them outlive the view.
     */
    private fun observeUI() {
        // Tapping the offline layout checks connectivity again and reloads through setupFragment.
        noNetworkLayout.setOnClickListener {
            setupFragment()
        }
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.lazyLoadingVisibility.observe(viewLifecycleOwner) {
            lazyLoadingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.exceptionfromError.observe(viewLifecycleOwner) {
            errorMessage.text = it
            // The retry listener is set again on every error update, and it reloads with the
            // current search and filter.
            retryButton.setOnClickListener { v: View? -> setupFragment() }
        }
        // The reload runs after a 1000 ms delay, and only then is the refresh spinner stopped.
        binding.refreshLayout.setOnRefreshListener {
            val runnable = Runnable {
                setupFragment()
                binding.refreshLayout.isRefreshing = false
            }
            Handler().postDelayed(runnable, 1000)
        }
        // loadMoreData compares viewModel.pageNumber against this value to decide whether another
        // page exists.
        viewModel.totalPagesObserver.observe(viewLifecycleOwner){
            totalPages = it
        }
    }

    /**
     * When online, this reloads with the current search and filter but leaves pageNumber
     * unchanged. When offline, it only swaps the list for the offline layout.
     */
    private fun setupFragment() {
        val isOnline = Util.isDeviceOnline(activity)
        if (isOnline) {
            noNetworkLayout.visibility = View.GONE
            binding.portRecyclerview.visibility = View.VISIBLE
            viewModel.tearDown()
            viewModel.setUp(isSearch, searchFilterString, filterSeverity)
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.portRecyclerview.visibility = View.GONE
        }
    }

    /**
     * If either the search item or the filter item is missing from the menu, the method returns
     * early and the remaining setup, including the expand listener, never happens.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)
        menu.findItem(R.id.search_action)?.let {
            searchMenuItem = it
        } ?: return
        val searchViewItem = searchMenuItem.actionView as SearchView
        searchViewItem.setOnQueryTextListener(this)
        // Setting the maximum width to Int.MAX_VALUE lets the expanded search view fill the whole
        // toolbar.
        searchViewItem.setMaxWidth(Int.MAX_VALUE)
        val close_button = searchViewItem.findViewById<ImageView>(R.id.search_close_btn)
        close_button.setImageDrawable(resources.getDrawable(R.drawable.clear_black, null))
        menu.findItem(R.id.filter_action)?.let {
            filterMenuItem = it
        } ?: return
        // The menu can be rebuilt, so the filter icon is restored here from isFilterApplied.
        if (isFilterApplied) {
            filterMenuItem.setIcon(R.drawable.filter_applied)
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
        }

        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
            object : MenuItemCompat.OnActionExpandListener {
                // While searching, the filter item is hidden, pull-to-refresh is disabled and the
                // action bar turns white to match the search field.
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    filterMenuItem.isVisible = false
                    binding.refreshLayout.isEnabled = false
                    binding.refreshLayout.isRefreshing = false
                    if ((activity as AppCompatActivity?)!!.supportActionBar != null) {
                        (activity as AppCompatActivity?)!!.supportActionBar!!
                            .setBackgroundDrawable(
                                ColorDrawable(Color.WHITE)
                            )
                    }
                    if (context != null) {
                        val searchEditText =
                            searchViewItem.findViewById<View>(R.id.search_src_text) as EditText
                        searchEditText.setTextColor(resources.getColor(R.color.black))
                        searchEditText.setHintTextColor(resources.getColor(R.color.search_hint_text))
                        searchEditText.hint = "Search ifIndex or Port No"
                        searchEditText.typeface = ResourcesCompat.getFont(
                            context!!,
                            R.font.roboto_regular
                        )
                        searchEditText.textSize = 20f

                        searchEditText.onFocusChangeListener =
                            View.OnFocusChangeListener { view, b ->
                                val search = (view as EditText).text.toString()
                            }
                        binding.searchSeparator.visibility = View.VISIBLE
                        // isSearch is set here only when a context is available.
                        isSearch = true
                    }
                    return true
                }

                // Restores the filter item, pull-to-refresh and the theme colour of the action
                // bar.
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    filterMenuItem.isVisible = true
                    binding.refreshLayout.isEnabled = true
                    if ((activity as AppCompatActivity?)!!.supportActionBar != null) {
                        (activity as AppCompatActivity?)!!.supportActionBar!!
                            .setBackgroundDrawable(
                                ColorDrawable(resources.getColor(R.color.theme_color))
                            )
                    }
                    // A reload happens only if a query was actually submitted. It restarts at page
                    // 1 with no search and keeps the current severity filter.
                    if (searchFilterString != "") {
                        AppticsEvents.addEvent(ZAEvents.Ports.Search)
                        viewModel.pageNumber = 1
                        viewModel.tearDown()
                        viewModel.setUp(false, "", filterSeverity)
                    }
                    isSearch = false
                    searchFilterString = ""
                    binding.searchSeparator.visibility = View.GONE
                    return true
                }

            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter_action) {
            context?.apply {
                AppticsEvents.addEvent(ZAEvents.Ports.OpenFilter)
                filterPopUp.showPopup()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning false lets SearchView carry out its default submit handling after the search has
     * been started.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            // The typed text goes in, quoted as a JSON string, as the data of two "cn" rules joined
            // by AND, one on connected-port-ifindex and one on connected-switch-port. For "12" each
            // rule ends in "data":"12", and the whole JSON is then URL-encoded as UTF-8.
            val query = URLEncoder.encode(
                """{"groupOp":"AND","rules":[{"field":"connected-port-ifindex","op":"cn","data":${JSONObject.quote(it)}},{"field":"connected-switch-port","op":"cn","data":${JSONObject.quote(it)}}]}""",
                "UTF-8"
            )
            isSearch = true
            searchFilterString = query
            // Each new query restarts at the first page.
            viewModel.pageNumber = 1
            viewModel.tearDown()
            viewModel.setUp(isSearch, query, filterSeverity)
        }
        return false
    }

    /**
     * Returning true consumes typing, so only a submitted query starts a search.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * An empty severity clears the filter. Any other value is applied together with any active
     * search, starting again from page 1.
     */
    override fun applyFilter(severity: String) {
        filterSeverity = severity
        viewModel.tearDown()
        viewModel.pageNumber = 1
        viewModel.setUp(isSearch, searchFilterString, filterSeverity)
        // The popup is dismissed only after the new load has been started.
        filterPopUp.popupWindow.dismiss()
        if (severity != "") {
            filterMenuItem.setIcon(R.drawable.filter_applied)
            AppticsEvents.addEvent(ZAEvents.Ports.FilterApplied)
            isFilterApplied = true
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
            isFilterApplied = false
        }
    }

    /**
     * pageNumber advances on every call, but a request is made only while the new value does
     * not exceed totalPages. With totalPages 3, a call from page 1 loads page 2, the next call
     * loads page 3, and later calls stop.
     */
    override fun loadMoreData() {
        viewModel.apply {
            // pageNumber keeps growing past the last page, which is why every search, filter or
            // collapse sets it back to 1 before calling setUp.
            pageNumber++
            if (pageNumber <= totalPages) setUp(isSearch, searchFilterString, filterSeverity)
        }
    }
}
