/*
 * Shows a paged list of IP addresses from IPAddressViewModel and switches between IPv4 and IPv6
 * through the flag IPAddressViewModel.swaptoV6, which is shared on the view model's class. Retry,
 * refresh, swap and filter changes reload through setupFragment, which checks connectivity and
 * then tears down and re-runs the view model's setUp with the current search string and filter
 * severity. Search submit and search collapse call setUp directly. The fragment observes the view
 * model's LiveData to show or hide the loading, empty and lazy-loading layouts and to clear
 * isRequestLoading. Outside search mode, each change to isRequestLoading is followed by
 * invalidateOptionsMenu, so onPrepareOptionsMenu can enable or disable toolbar items.
 */
package com.calvodex.oputils.android.ip.view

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
import androidx.core.content.ContextCompat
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
import com.calvodex.oputils.android.ip.viewmodel.IPAddressViewModel
import com.calvodex.oputils.android.subnets.model.SubnetModel
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentIpaddressBinding
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents

import java.net.URLEncoder

import org.json.JSONObject

/**
 * Acts as the delegate for the filter popup (applyFilter), the search view (query callbacks) and
 * the list adapter (loadMoreData), and all of these feed the one view model.
 */
class IPAddressFragment : BaseFragment(), CommonFilterDelegate, SearchView.OnQueryTextListener,
    LoadMoreDataDelegate {

    lateinit var binding: FragmentIpaddressBinding
    lateinit var viewModel: IPAddressViewModel
    lateinit var searchMenuItem: MenuItem
    lateinit var filterMenuItem: MenuItem
    private lateinit var loadingLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private var data: MutableList<SubnetModel> = arrayListOf()
    val filterPopUp = FilterPopUpWindow()
    private lateinit var errorMessage: TextView
    /**
     * True while the search action view is expanded or after a query is submitted. It stops menu
     * invalidation in several places and is passed to setUp to ask for search results.
     */
    var isSearch = false
    var isFilterApplied = false
    /**
     * URL-encoded JSON rule from the last IPv4 search. An empty string means no search, and it is
     * cleared when the search view collapses.
     */
    var searchFilterString: String = ""
    /**
     * Value chosen in the filter popup. applyFilter treats an empty string as no filter.
     */
    var filterSeverity: String = ""
    /**
     * Page count last reported by the view model and the upper bound for loadMoreData. Starting at
     * 1 means no second page is requested before the first response, because the page number would
     * become 2, which is more than 1.
     */
    var totalPages: Int = 1
    /**
     * Set by setupFragment and cleared on a response, an error or when offline. While it is true,
     * onPrepareOptionsMenu disables the first three menu items.
     */
    var isRequestLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ipaddress, container, false
        )
        // Always starts with the IPv4 title. onResume switches it to IPv6 if the flag is set.
        initActionBar(getString(R.string.title_ip_v4))
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        lazyLoadingLayout = binding.lazyLoadingView.root

        // An uninitialized view model throws here and gets created fresh
        try {
            println(viewModel.adapter.itemCount)
        } catch (e: Exception) {
            viewModel = IPAddressViewModel()
            setupFragment()
        }

        binding.setLifecycleOwner(this)
        // Registers this fragment as the adapter's LoadMoreDataDelegate, so paging calls come back
        // to loadMoreData.
        viewModel.adapter.setDelegate(this)
        binding.ipViewModel = viewModel
        binding.oputilsRecycler.layoutManager =
            LinearLayoutManager(context)
        binding.oputilsRecycler.adapter = viewModel.adapter
        setHasOptionsMenu(true)
        filterPopUp.setContext(context)
        filterPopUp.setDelegate(this)
        filterPopUp.setTitle("IPv4 "+ getString(R.string.filter))
        filterPopUp.setFilterType(CommonFilterType.IPV4)
        // setPopUpWindow runs after the title and filter type are set, in the same order the swap
        // branch uses.
        filterPopUp.setPopUpWindow()
        // Must run after the layouts and buttons above are bound, because the observers and click
        // listeners write to them.
        observeUI()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back finishes the hosting activity instead of returning to an earlier screen.
                activity!!.finish()

            }
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        try {
            println(viewModel.adapter.itemCount)
        } catch (e: Exception) {
            viewModel = IPAddressViewModel()
            setupFragment()
        }
        return binding.root
    }

    private fun observeUI() {
        val fragment = this
        // Every observer is scoped to the view lifecycle, so updates stop once the view is gone.
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.lazyLoadingVisibility.observe(viewLifecycleOwner) {
            lazyLoadingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        // setupFragment posts false before each request, so a true value here marks the end of the
        // current request.
        viewModel.responseReceived.observe(viewLifecycleOwner) {
            if (it) {
                isRequestLoading = false
                if (!isSearch) {
                    requireActivity().invalidateOptionsMenu()
                }
            }
        }

        viewModel.totalPagesObserver.observe(viewLifecycleOwner) {
            totalPages = it
        }

        // An error also ends the request. The retry button is rebound to setupFragment each time
        // an error message arrives.
        viewModel.exceptionfromError.observe(viewLifecycleOwner) {
            isRequestLoading = false
            if (!isSearch) {
                requireActivity().invalidateOptionsMenu()
            }
            errorMessage.text = it
            retryButton.setOnClickListener {
                fragment.setupFragment()
            }
        }

        noNetworkretryButton.setOnClickListener {
            fragment.setupFragment()
        }

        // Pull-to-refresh resets to page 1, then reloads after a one-second delay on the Handler's
        // looper and hides the spinner.
        binding.refreshLayout.setOnRefreshListener {
            val runnable = Runnable {
                fragment.viewModel.pageNumber = 1
                fragment.setupFragment()
                binding.refreshLayout.isRefreshing = false
            }
            Handler().postDelayed(runnable, 1000)
        }
    }

    /**
     * Marks a request as in flight and resets responseReceived. Online, it hides the no-network
     * view and restarts loading with the current search and filter state. Offline, it clears the
     * flag at once, because no response will come, and shows the no-network layout.
     */
    private fun setupFragment() {
        isRequestLoading = true
        if (!isSearch) {
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.responseReceived.postValue(false)
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.visibility = View.GONE
            // teardown runs before setUp, the same pairing used by search submit, collapse and
            // applyFilter.
            viewModel.teardown()
            viewModel.setUp(isSearch, searchFilterString, filterSeverity)
        } else {
            isRequestLoading = false
            if (!isSearch) {
                requireActivity().invalidateOptionsMenu()
            }
            noNetworkLayout.visibility = View.VISIBLE
            binding.oputilsRecycler.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The version flag can change while the fragment is away, so the title is chosen again on
        // every resume.
        if (IPAddressViewModel.swaptoV6) {
            initActionBar(resources.getString(R.string.title_ip_v6))
        } else {
            initActionBar(resources.getString(R.string.title_ip_v4))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)

        // Each menu lookup returns early if its item is missing, which skips the rest of the setup
        // below it.
        val swapMenuItem = menu.findItem(R.id.search_action) ?: return
        searchMenuItem = swapMenuItem
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Lets the expanded search view take the full toolbar width.
        searchView.maxWidth = Integer.MAX_VALUE
        val searchIcon =
            searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchIcon.setImageDrawable(resources.getDrawable(R.drawable.clear_black, null))

        val filterItem = menu.findItem(R.id.filter_action) ?: return
        filterMenuItem = filterItem

        val swap = menu.findItem(R.id.swap_action) ?: return
        swap.isVisible = true

        // invalidateOptionsMenu recreates the menu, so the filter icon is restored here from
        // isFilterApplied.
        if (isFilterApplied) {
            filterMenuItem.setIcon(R.drawable.filter_applied)
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
        }

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object :
            MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // While searching, the filter and swap actions are hidden and the toolbar turns
                // white. Collapse reverses both.
                filterMenuItem.isVisible = false
                swap.isVisible = false
                if ((activity as AppCompatActivity).supportActionBar != null) {
                    (activity as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                        ColorDrawable(Color.WHITE)
                    )
                }

                if (context != null) {
                    val searchAutoComplete =
                        searchView.findViewById(R.id.search_src_text) as EditText
                    searchAutoComplete.setTextColor(resources.getColor(R.color.black))
                    searchAutoComplete.setHintTextColor(resources.getColor(R.color.search_hint_text))
                    searchAutoComplete.hint = "Search by IP Address"
                    searchAutoComplete.typeface = ResourcesCompat.getFont(
                        requireContext(),
                        R.font.roboto_regular
                    )
                    searchAutoComplete.textSize = 20f
                    searchAutoComplete.setOnFocusChangeListener { v, hasFocus ->
                        val value = (v as EditText).text.toString()
                    }
                    binding.searchSeparator.visibility = View.VISIBLE
                    // isSearch is set only when a context exists, together with the styling above.
                    isSearch = true
                }
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                filterMenuItem.isVisible = true
                swap.isVisible = true
                binding.refreshLayout.isEnabled = true
                if ((activity as AppCompatActivity?)!!.supportActionBar != null) {
                    (activity as AppCompatActivity?)!!.supportActionBar!!.setBackgroundDrawable(
                        ColorDrawable(resources.getColor(R.color.theme_color))
                    )
                }
                // On IPv4, the unsearched list is reloaded from page 1 only if a search was
                // submitted. On IPv6, the view model is only told that search is off.
                if (!IPAddressViewModel.swaptoV6) {
                    if (searchFilterString != "") {
                        AppticsEvents.addEvent(ZAEvents.IPAddresses.Search)
                        viewModel.pageNumber = 1
                        viewModel.teardown()
                        viewModel.setUp(false, "", filterSeverity)
                    }
                } else viewModel.setIsSearch(false)

                // Search state is reset after the reload, which is why setUp above gets explicit
                // false and "" instead of these fields.
                isSearch = false
                searchFilterString = ""
                binding.searchSeparator.visibility = View.GONE
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search_action -> {
                // Pull-to-refresh is disabled while searching. The collapse listener turns it back
                // on.
                binding.refreshLayout.isEnabled = false
                binding.refreshLayout.isRefreshing = false
            }
            R.id.filter_action -> {
                if (context != null) {
                    AppticsEvents.addEvent(ZAEvents.IPAddresses.OpenFilter)
                    filterPopUp.showPopup()
                }
            }
            R.id.swap_action -> {
                // when true -> Ipv6
                AppticsEvents.addEvent(ZAEvents.IPAddresses.Swap)
                // Flips the shared flag. Every later version check in this fragment and in
                // onResume reads it.
                IPAddressViewModel.swaptoV6 = !IPAddressViewModel.swaptoV6
                if (IPAddressViewModel.swaptoV6) {
                    initActionBar(resources.getString(R.string.title_ip_v6))
                    filterPopUp.setTitle("IPv6 "+getString(R.string.filter))
                    filterPopUp.setFilterType(CommonFilterType.IPV6)
                    filterPopUp.setPopUpWindow()
                } else {
                    initActionBar(resources.getString(R.string.title_ip_v4))
                    filterPopUp.setTitle("IPv4 "+getString(R.string.filter))
                    filterPopUp.setFilterType(CommonFilterType.IPV4)
                    filterPopUp.setPopUpWindow()
                }
                // Swapping clears any filter, selects the popup's first option, reloads from page
                // 1 and scrolls to the top.
                filterSeverity = ""
                isFilterApplied = false
                filterPopUp.adapter.setSelectedIndex(0)
                viewModel.pageNumber = 1
                setupFragment()
                val layoutManager = binding.oputilsRecycler.layoutManager
                layoutManager?.scrollToPosition(0)

                // Rebuilds the menu so onPrepareOptionsMenu shows the swap icon and filter state
                // for the new version.
                requireActivity().invalidateOptionsMenu()
            }
        }
        // Returns the superclass result, so these items are not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isRequestLoading) {
            // Items are addressed by position, so this depends on the item order in
            // toolbar_actions. All three are disabled while a request is loading.
            menu.getItem(0).isEnabled = false
            menu.getItem(1).isEnabled = false
            menu.getItem(2).isEnabled = false

        } else {
            menu.getItem(0).isEnabled = true
            menu.getItem(1).isEnabled = true
            menu.getItem(2).isEnabled = true

        }
        val item = menu.findItem(R.id.swap_action)
        // The swap icon shows the version the user would switch to, so IPv6 mode shows the v4
        // icon.
        if (IPAddressViewModel.swaptoV6) {
            item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.v4))
        } else {
            item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.v6))
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Collapsing on pause runs the collapse listener, which resets search state and restores
        // the toolbar.
        if (isSearch) {
            searchMenuItem.collapseActionView()
        }
        data = data
    }

    override fun onQueryTextSubmit(query: String?): Boolean {

        // A null query does nothing.
        query?.let {
            if (IPAddressViewModel.swaptoV6) {
                // IPv6 search goes through searchIPs instead of setUp, and loadMoreData does not
                // page in this mode.
                viewModel.searchIPs(it)
                isSearch = true
            } else {
                // The query text is placed into the rule as a quoted JSON string. The whole JSON is URL-encoded
                // as UTF-8 so it can travel in a URL.
                searchFilterString = URLEncoder.encode(
                    "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"ip-address\",\"op\":\"cn\",\"data\":${JSONObject.quote(it)}}]}",
                    "UTF-8"
                )
                // Resets to page 1 between teardown and setUp. The current filterSeverity is sent
                // with the search, so both apply together.
                isSearch = true
                viewModel.teardown()
                viewModel.pageNumber = 1
                viewModel.setUp(true, searchFilterString, filterSeverity)
            }

        }
        // Returning false lets the SearchView carry out its default submit action as well.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing is consumed without searching. Results change only on submit.
        return true
    }

    /**
     * Stores the severity and reloads from page 1. A non-empty value marks the filter as applied,
     * and an empty value clears it.
     */
    override fun applyFilter(severity: String) {
        filterSeverity = severity
        viewModel.teardown()
        viewModel.pageNumber = 1
        setupFragment()
        // The popup is dismissed after the reload has been requested.
        filterPopUp.popupWindow.dismiss()
        if (severity != "") {
            filterMenuItem.setIcon(R.drawable.filter_applied)
            AppticsEvents.addEvent(ZAEvents.IPAddresses.FilterApplied)
            isFilterApplied = true
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
            isFilterApplied = false
        }
    }

    override fun loadMoreData() {
        // Paging is skipped only for IPv6 search, which is loaded through searchIPs. Every other
        // mode asks setUp for the next page with the current search and filter.
        if (!(IPAddressViewModel.swaptoV6 && isSearch)) {
            viewModel.pageNumber = viewModel.pageNumber + 1
            // pageNumber is raised before the check. With totalPages = 3, the first call moves to
            // page 2 and loads it, and the next sets 3 and loads the last page.
            if (viewModel.pageNumber <= totalPages) {
                viewModel.setUp(isSearch, searchFilterString, filterSeverity)
            }
        }
    }
}
