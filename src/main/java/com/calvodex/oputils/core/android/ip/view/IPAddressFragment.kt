/*
 * Shows a paged, pull-to-refresh list of IP address records from IPAddressViewModel, switching
 * between IPv4 and IPv6 through the view model's static swaptoV6 flag. Pull-to-refresh, the retry
 * buttons, filter choice and the version swap all reload through setupFragment, which calls
 * teardown and then setUp with the current isSearch, searchFilterString and filterSeverity.
 * Scrolling to the end calls loadMoreData, which requests further pages up to totalPages. LiveData
 * observers set the loading, empty and lazy-loading views and clear isRequestLoading.
 * onPrepareOptionsMenu reads isRequestLoading to disable the toolbar actions while a request runs.
 */
package com.calvodex.oputils.core.android.ip.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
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
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.commonfiles.CommonFilterDelegate
import com.calvodex.oputils.core.android.commonfiles.CommonFilterType
import com.calvodex.oputils.core.android.commonfiles.FilterPopUpWindow
import com.calvodex.oputils.core.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.core.android.ip.viewmodel.IPAddressViewModel
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentIpaddressBinding
import com.zoho.apptics.oputils.ZAEvents

import java.net.URLEncoder
import java.util.ArrayList

import org.json.JSONObject

class IPAddressFragment : BaseFragment(), CommonFilterDelegate, SearchView.OnQueryTextListener, LoadMoreDataDelegate {

    /**
     * Picks the filter icon when the menu is rebuilt; set by applyFilter and cleared by a version
     * swap.
     */
    var isFilterApplied: Boolean = false
    /**
     * Passed to every setUp call; an empty string means no filter is applied, as applyFilter
     * treats it.
     */
    var filterSeverity: String = ""
    /**
     * Assigned in onCreateOptionsMenu, so applyFilter and the search expand listener need the menu
     * to exist first.
     */
    lateinit var filterMenuItem: MenuItem
    lateinit var searchMenuItem: MenuItem
    private lateinit var errorMessage: TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    lateinit var viewModel: IPAddressViewModel
    /**
     * True from setupFragment until a response or error arrives; onPrepareOptionsMenu disables the
     * toolbar actions while it is set.
     */
    var isRequestLoading: Boolean = false
    /**
     * Set when the search view expands or a query is submitted, and cleared on collapse; it also
     * decides whether loadMoreData pages in IPv6 mode.
     */
    var isSearch: Boolean = false
    private var data: List<SubnetModel> = ArrayList()
    val filterPopUp = FilterPopUpWindow()
    lateinit var binding: FragmentIpaddressBinding
    /**
     * URL-encoded JSON filter from the last IPv4 search submit; empty whenever no IPv4 search is
     * active.
     */
    var searchFilterString = ""
    /**
     * Last page count posted by the view model; loadMoreData stops requesting once pageNumber
     * passes it.
     */
    var totalPages = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Records a page-visit event each time the view is created.
        OPUtil.addAppticsEvent(ZAEvents.PagesVisited.IP_Addresses)
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ipaddress, container, false)
        initActionBar(getString(R.string.title_ip_v4))
        // Views inside the included empty, no-network, loading and lazy-loading layouts are cached
        // for the observers and setupFragment.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        lazyLoadingLayout = binding.lazyLoadingView.root
        // Touching an uninitialised view model throws; create it and load the data then
        try {
            val number = viewModel.getAdapter().itemCount
            println(number)
        } catch (e: Exception) {
            viewModel = IPAddressViewModel()
            setupFragment()
        }
        // Lets the layout's bindings to ipViewModel follow LiveData changes for the view's
        // lifetime.
        binding.setLifecycleOwner(this)
        // Lets the adapter call back into loadMoreData when the list needs its next page.
        viewModel.getAdapter().delegate = this
        binding.ipViewModel = viewModel
        binding.oputilsRecycler.layoutManager = LinearLayoutManager(context)
        binding.oputilsRecycler.adapter = viewModel.getAdapter()
        setHasOptionsMenu(true)
        // The popup needs its context, delegate, title and type set before setPopUpWindow builds
        // it; title and type follow the current IP version.
        filterPopUp.context = context
        filterPopUp.delegate = this
        filterPopUp.title =
            if (IPAddressViewModel.swaptoV6) "IPv6 ${getString(R.string.filter)}" else "IPv4 ${getString(R.string.filter)}"
        filterPopUp.filterType =
            if (IPAddressViewModel.swaptoV6) CommonFilterType.IPV6 else CommonFilterType.IPV4
        filterPopUp.setPopUpWindow()
        // Observers are registered against viewModel, so this must run after the view model has
        // been created above.
        observeUI()

        // Back finishes the whole activity instead of popping a back stack; tying the callback to
        // viewLifecycleOwner removes it when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity!!.finish()
                // The custom exit transition is applied only when the app's package name contains
                // the checked prefix.
                if (context?.packageName?.contains("com.calvodex.opm") == true) {
                    requireActivity().overridePendingTransition(
                        R.anim.default_enter,
                        R.anim.default_exit
                    )
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        try {
            val number = viewModel.getAdapter().itemCount
            println(number)
        } catch (e: Exception) {
            viewModel = IPAddressViewModel()
            setupFragment()
        }
        requireActivity().window.navigationBarColor = Color.BLACK
        return binding.root

    }

    private fun observeUI() {
        // Each visibility observer force-unwraps its value, so a posted null would throw here.
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        viewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        viewModel.lazyLoadingVisibility.observe(viewLifecycleOwner) {
            lazyLoadingLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        // A true response ends the loading state; invalidateOptionsMenu reruns
        // onPrepareOptionsMenu to re-enable the actions, but is skipped while isSearch is set.
        viewModel.responseReceived.observe(viewLifecycleOwner) {
            if (it) {
                isRequestLoading = false
                if (!isSearch) requireActivity().invalidateOptionsMenu()
            }
        }
        viewModel.totalPagesObserver.observe(viewLifecycleOwner) {
            totalPages = it!!
        }
        // On error the loading state is cleared, the message shown, and the retry button rebound
        // to reload through setupFragment.
        viewModel.exceptionfromError.observe(viewLifecycleOwner) {
            isRequestLoading = false
            if (!isSearch) requireActivity().invalidateOptionsMenu()
            errorMessage.text = it
            retryButton.setOnClickListener { _ ->
                setupFragment()

            }
        }
        noNetworkretryButton.setOnClickListener { _ ->
            setupFragment()

        }

        // After a one-second delay the list restarts from page 1 and the refresh spinner is
        // hidden.
        binding.refreshLayout.setOnRefreshListener {
            val handler = Handler()
            val runnable = Runnable {
                viewModel.pageNumber = 1
                setupFragment()
                binding.refreshLayout.isRefreshing = false
            }
            handler.postDelayed(runnable, 1000)
        }
    }


    /**
     * Reloads without touching pageNumber; callers that want a fresh list reset it first, so a
     * retry after a failure on page 3 requests page 3 again.
     */
    private fun setupFragment() {
        isRequestLoading = true
        if (!isSearch) requireActivity().invalidateOptionsMenu()
        // postValue delivers on the main thread later, so observers see false only after this
        // method returns.
        viewModel.responseReceived.postValue(false)
        if (Util.isDeviceOnline(activity)) {
            viewModel.loadingVisibility.value = true
            noNetworkLayout.visibility = View.GONE
            // teardown always runs before setUp when reloading from here.
            viewModel.teardown()
            viewModel.setUp(isSearch, searchFilterString, filterSeverity)
        } else {
            isRequestLoading = false
            if (!isSearch) requireActivity().invalidateOptionsMenu()
            noNetworkLayout.visibility = View.VISIBLE
            binding.oputilsRecycler.visibility = View.GONE
        }
    }

    /**
     * The title is set again on resume because swaptoV6 is static and may have changed while the
     * fragment was away.
     */
    override fun onResume() {
        super.onResume()
        if (IPAddressViewModel.swaptoV6) initActionBar(resources.getString(R.string.title_ip_v6)) else initActionBar(
            resources.getString(R.string.title_ip_v4)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)
        // If any of the three expected items is missing, the rest of the menu setup is skipped.
        searchMenuItem = menu.findItem(R.id.search_action) ?: return
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Lets the expanded search view take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        val cancelButton: ImageView =
            searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
        cancelButton.setColorFilter(resources.getColor(R.color.text_tertiary))
        filterMenuItem = menu.findItem(R.id.filter_action) ?: return
        val swapV6V4menuItem = menu.findItem(R.id.swap_action) ?: return
        swapV6V4menuItem.isVisible = true
        // Restores the filter icon state after the menu is rebuilt, such as after
        // invalidateOptionsMenu.
        if (isFilterApplied) filterMenuItem.setIcon(R.drawable.filter_applied_oputil) else filterMenuItem.setIcon(
            R.drawable.filter
        )
        MenuItemCompat.setOnActionExpandListener(
            searchMenuItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Expanding search hides filter and swap, restyles the action bar and the search
                // field, and sets isSearch only when a context is attached.
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {

                    filterMenuItem.isVisible = false
                    swapV6V4menuItem.isVisible = false
                    if ((activity as AppCompatActivity).supportActionBar != null) (activity as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                        ColorDrawable(this@IPAddressFragment.resources.getColor(R.color.tint_surface))
                    )
                    if (context != null) {
                        val searchText: EditText =
                            searchView.findViewById(androidx.appcompat.R.id.search_src_text)
                        searchText.setTextColor(resources.getColor(R.color.text_primary))
                        searchText.setHintTextColor(resources.getColor(R.color.text_tertiary))
                        searchView.setBackgroundColor(resources.getColor(R.color.tint_surface))
                        searchView.findViewById<View>(R.id.search_plate)
                            .setBackgroundColor(Color.TRANSPARENT)
                        searchText.hint = "Search by IP Address"
                        // textCursorDrawable is only available from API 29 upward, hence the
                        // version check before tinting it.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            searchText.textCursorDrawable?.setTint(resources.getColor(R.color.theme_button1))
                        }
                        searchText.typeface =
                            ResourcesCompat.getFont(context!!, R.font.roboto_regular)
                        searchText.textSize = 20f

                        searchText.setOnFocusChangeListener { view, _ ->
                            val searchText = (view as EditText).text.toString()

                        }
                        binding.searchSeparator.visibility = View.VISIBLE
                        isSearch = true

                    }

                    return true
                }

                // Collapsing restores the actions, pull-to-refresh and action bar colour before
                // deciding whether the list must reload.
                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    filterMenuItem.isVisible = true
                    swapV6V4menuItem.isVisible = true
                    binding.refreshLayout.isEnabled = true
                    if ((activity as AppCompatActivity).supportActionBar != null) (activity as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                        ColorDrawable(this@IPAddressFragment.resources.getColor(R.color.theme_action_bar))
                    )
                    // In IPv4 mode the list reloads from page 1 without the search only if a query
                    // was submitted; in IPv6 mode the view model just leaves search mode through
                    // setIsSearch.
                    if (!IPAddressViewModel.swaptoV6) {
                        if (searchFilterString != "") {
                            OPUtil.addAppticsEvent(ZAEvents.IPAddresses.Search)
                            viewModel.pageNumber = 1
                            viewModel.teardown()
                            viewModel.setUp(
                                isSearch = false,
                                searchFilterString = "",
                                filterSeverity = filterSeverity
                            )
                        }
                    } else {
                        viewModel.setIsSearch(false)
                    }

                    // Search state is cleared after the reload decision above, which needs the old
                    // searchFilterString.
                    isSearch = false
                    searchFilterString = ""
                    binding.searchSeparator.visibility = View.GONE
                    return true
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Pull-to-refresh is turned off while search is open and turned back on in the
            // collapse listener.
            R.id.search_action -> {
                binding.refreshLayout.isEnabled = false
                binding.refreshLayout.isRefreshing = false

            }
            R.id.filter_action -> {
                context?.let {
                    OPUtil.addAppticsEvent(ZAEvents.IPAddresses.OpenFilter)
                    filterPopUp.showPopup()

                }
            }
            // Swapping flips the static flag, rebuilds the popup for the new version, drops any
            // filter, resets the popup selection to its first entry and reloads from page 1 at the
            // top of the list.
            R.id.swap_action -> {
                OPUtil.addAppticsEvent(ZAEvents.IPAddresses.Swap)
                IPAddressViewModel.swaptoV6 = !IPAddressViewModel.swaptoV6
                if (IPAddressViewModel.swaptoV6) {
                    initActionBar(resources.getString(R.string.title_ip_v6))
                    filterPopUp.title = "IPv6 ${getString(R.string.filter)}"
                    filterPopUp.filterType = CommonFilterType.IPV6
                    filterPopUp.setPopUpWindow()
                } else {
                    initActionBar(resources.getString(R.string.title_ip_v4))
                    filterPopUp.title = "IPv4 ${getString(R.string.filter)}"
                    filterPopUp.filterType = CommonFilterType.IPV4
                    filterPopUp.setPopUpWindow()
                }
                filterSeverity = ""
                isFilterApplied = false
                filterPopUp.adapter.selectedIndex = 0
                viewModel.pageNumber = 1
                setupFragment()
                binding.oputilsRecycler.layoutManager?.scrollToPosition(0);
                // Rebuilds the menu so the filter and swap icons match the reset state.
                requireActivity().invalidateOptionsMenu()

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Items are addressed by position, so this relies on the first three entries of the inflated
     * menu being the actions to lock during a request.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (isRequestLoading) {
            menu.getItem(0).isEnabled = false
            menu.getItem(1).isEnabled = false
            menu.getItem(2).isEnabled = false
        } else {
            menu.getItem(0).isEnabled = true
            menu.getItem(1).isEnabled = true
            menu.getItem(2).isEnabled = true
        }
        val swapMenuItem = menu.findItem(R.id.swap_action)
        // The swap icon shows the version the user would switch to: v4 while in IPv6 mode, v6
        // otherwise.
        if (IPAddressViewModel.swaptoV6) {
            swapMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.v4)
        } else {
            swapMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.v6)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            // IPv6 searches go through searchIPs; IPv4 searches build a server filter and reload
            // from page 1.
            if (IPAddressViewModel.swaptoV6) {
                viewModel.searchIPs(it)
                isSearch = true
            } else {
                // JSONObject.quote escapes the query into a JSON string literal, so typing 10.0
                // gives "data":"10.0", and quotes in the input cannot break the JSON; the result
                // is then URL-encoded.
                val jsonString =
                    "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"ip-address\",\"op\":\"cn\",\"data\":${JSONObject.quote(it)}}]}"
                val encodedfilterString = URLEncoder.encode(jsonString, "UTF-8")
                searchFilterString = encodedfilterString
                isSearch = true
                viewModel.teardown()
                viewModel.pageNumber = 1
                viewModel.setUp(isSearch, encodedfilterString, filterSeverity = filterSeverity)
            }
        }
        // Returning false leaves the submit to SearchView's default handling.
        return false
    }

    /**
     * Typing does nothing; only a submitted query starts a search.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * Restarts from page 1 with the new severity, then sets the icon and flag; an empty severity
     * clears the filter. filterMenuItem must already be assigned.
     */
    override fun applyFilter(severity: String) {
        filterSeverity = severity
        viewModel.teardown()
        viewModel.pageNumber = 1
        setupFragment()
        filterPopUp.popupWindow.dismiss()
        if (severity != "") {
            filterMenuItem.setIcon(R.drawable.filter_applied_oputil)
            OPUtil.addAppticsEvent(ZAEvents.IPAddresses.FilterApplied)
            isFilterApplied = true
        } else {
            isFilterApplied = false
            filterMenuItem.setIcon(R.drawable.filter)
        }
    }

    override fun loadMoreData() {
        // IPv4 always pages. IPv6 pages only outside a search. The counter is bumped on every
        // call, but a request is made only up to totalPages. With totalPages = 3, pages 2 and 3
        // are requested and later calls just keep raising the counter.
        if (!IPAddressViewModel.swaptoV6 || !isSearch) {
            viewModel.pageNumber = viewModel.pageNumber.plus(1)
            if (viewModel.pageNumber <= totalPages) {
                viewModel.setUp(isSearch, searchFilterString, filterSeverity)
            }
        }
    }

    /**
     * Collapsing the search view here runs the collapse listener, so an IPv4 list with a submitted
     * search reloads without it.
     */
    override fun onPause() {
        super.onPause()
        if (isSearch) this.searchMenuItem.collapseActionView()
        data = data

    }


}
