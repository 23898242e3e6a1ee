/*
 * Shows a paged, searchable and filterable list of ports for a switch, starting from the filter
 * name passed in the navigation arguments. onCreateView links PortViewModel's adapter to the
 * RecyclerView and sets up FilterPopUpWindow. It then calls setupFragment for the first load and
 * observeUI to bind the view model's LiveData to the loading, empty, lazy-loading and error views.
 * Search submits, filter choices, pull-to-refresh, retry taps and adapter-driven loadMoreData all
 * call viewModel.setUp with the shared fields isSearch, searchFilterString and filterSeverity.
 * Each of these except the retry taps and loadMoreData first resets pageNumber to 1.
 * searchMenuItem and filterMenuItem are only assigned in onCreateOptionsMenu, so onPause and
 * applyFilter depend on the menu having been created.
 */
package com.calvodex.oputils.core.android.switches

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
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.commonfiles.CommonFilterDelegate
import com.calvodex.oputils.core.android.commonfiles.CommonFilterType
import com.calvodex.oputils.core.android.commonfiles.FilterPopUpWindow
import com.calvodex.oputils.core.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.core.android.ports.PortViewModel
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentPortBinding
import com.zoho.apptics.oputils.ZAEvents

import java.net.URLEncoder
import org.json.JSONObject

/**
 * Acts as the popup's CommonFilterDelegate (applyFilter), the SearchView's query listener and the
 * adapter's LoadMoreDataDelegate (loadMoreData), so all three paths change the fields below and
 * reload through the view model.
 */
class SwitchToPortsFragment : BaseFragment(), CommonFilterDelegate, SearchView.OnQueryTextListener, LoadMoreDataDelegate {
    companion object {
        fun newInstance(): SwitchToPortsFragment {
            return SwitchToPortsFragment()
        }
    }

    lateinit var binding: FragmentPortBinding
    private lateinit var emptyLayout: LinearLayout
    private lateinit var errorMessage: TextView
    lateinit var filterMenuItem: MenuItem
    private lateinit var filterPopUp: FilterPopUpWindow
    /**
     * Set by applyFilter to track whether a non-empty severity is active; the filter icon is
     * switched at the same time.
     */
    var isFilterApplied: Boolean=false
    /**
     * Passed to every setUp call, so paging, refresh and filter changes keep the current search
     * until the search view collapses.
     */
    var isSearch: Boolean = false
    private lateinit var lazyLoadingLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var retryButton: MaterialButton
    lateinit var searchMenuItem: MenuItem
    private val args: SwitchToPortsFragmentArgs by navArgs()
    private val data: List<SubnetModel> = ArrayList()
    var viewModel: PortViewModel = PortViewModel()
    /**
     * URL-encoded JSON rule set built by onQueryTextSubmit; it is empty when no search is active.
     */
    var searchFilterString: String = ""
    /**
     * Severity code sent to the server; an empty string means no severity filter, as applyFilter
     * treats it.
     */
    var filterSeverity: String = ""
    /**
     * Updated from totalPagesObserver and used as the upper bound in loadMoreData; its starting
     * value of 1 means no second page is fetched until the view model reports a count.
     */
    var totalPages : Int = 1


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The popup is built from the incoming filter name so that it opens in step with the
        // list's starting filter.
        filterPopUp = FilterPopUpWindow(args.filterstring)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_port, container, false)
        initActionBar("Ports")
        binding.lifecycleOwner = this
        // Lets the adapter call loadMoreData on this fragment when more rows are needed.
        viewModel.adapter.delegate = this
        binding.portRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.portRecyclerview.adapter = viewModel.adapter
        binding.portViewModel = viewModel
        filterPopUp.context = context
        filterPopUp.delegate = this
        filterPopUp.filterType = CommonFilterType.PORT
        filterPopUp.title = "Ports Filter"
        filterPopUp.setPopUpWindow()
        // setupFragment reads noNetworkLayout, so these lookups must happen before the call to
        // setupFragment below; observeUI assigns them again and also sets lazyLoadingLayout.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        // Called without retry, so it takes the first-entry path that derives filterSeverity from
        // args.
        setupFragment(args)
        observeUI()
        // Causes onCreateOptionsMenu to run, which is where searchMenuItem and filterMenuItem get
        // their values.
        setHasOptionsMenu(true)
        // Back returns to the switch details.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed together with this fragment's
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        requireActivity().window.navigationBarColor = Color.BLACK

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // If the search view is expanded, collapsing it fires onMenuItemActionCollapse, which
        // clears the search and reloads from page 1.
        searchMenuItem.collapseActionView()
    }

    private fun observeUI() {
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        lazyLoadingLayout = binding.lazyLoadingView.root
        // A tap on the no-network view retries with retry set, so the current filterSeverity is
        // kept instead of being reread from args.
        noNetworkLayout.setOnClickListener { setupFragment(args, true) }
        viewModel.loadingVisibility.observe(viewLifecycleOwner, {
            loadingLayout.isVisible = it
        })
        viewModel.emptyVisibility.observe(viewLifecycleOwner, {
            emptyLayout.isVisible = it
        })
        viewModel.lazyLoadingVisibility.observe(viewLifecycleOwner, {
            lazyLoadingLayout.isVisible = it

        })
        // On each error the message is shown and the retry button is rebound to the retry path of
        // setupFragment.
        viewModel.exceptionfromError.observe(viewLifecycleOwner, { it_ ->
            errorMessage.text = it_
            retryButton.setOnClickListener { setupFragment(args, true) }
        })
        // Refresh waits 1000 ms, resets to page 1, reloads with the current search and filter, and
        // then hides the spinner.
        binding.refreshLayout.setOnRefreshListener {
            Handler().postDelayed({
                viewModel.pageNumber = 1
                setupFragment(args, true)
                binding.refreshLayout.isRefreshing = false
            }, 1000)
        }
        viewModel.totalPagesObserver.observe(viewLifecycleOwner, {
            totalPages = it
        })
    }





    /**
     * Only loads when the device is online; otherwise it shows the no-network view and hides the
     * list. When retry is null (first entry), it derives filterSeverity from args, logs an
     * analytics event and preselects the popup row. Any non-null retry reuses the filterSeverity
     * already held, which applyFilter may have changed.
     */
    private fun setupFragment(args:SwitchToPortsFragmentArgs, retry:Boolean?=null) {
        val networkInfo = Util.isDeviceOnline(activity)
        // Compared with true, so any result other than true takes the offline branch.
        if (networkInfo == true) {
            noNetworkLayout.visibility = View.GONE
            viewModel.tearDown()


            if(retry == null) {
                filterSeverity = args.filterstring
                filterSeverity = getSeverity()
                // Defaults to 1, so an empty or unrecognised filter name also preselects popup
                // index 1. Example: "Transient" gives index 2 and severity "2", while "Available"
                // gives index 3 but severity "5".
                var severityValue = 1
                if (args.filterstring == "Used") {
                   OPUtil.addAppticsEvent(ZAEvents.PagesVisited.Switch2PortsUsedBarGraph)
                    severityValue = 1
                }
                else if (args.filterstring == "Transient"){
                    OPUtil.addAppticsEvent(ZAEvents.PagesVisited.Switch2PortsTransientBarGraph)
                    severityValue = 2
                }

                else if (args.filterstring == "Available") {
                   OPUtil.addAppticsEvent(ZAEvents.PagesVisited.Switch2PortsAvailableBarGraph)
                    severityValue = 3
                }

                filterPopUp.adapter.selectedIndex = severityValue
                viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)
            } else {
                viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)
            }

        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.portRecyclerview.visibility = View.GONE
        }
    }

    // Maps the filter name passed in the navigation arguments to the severity code used by the server
    private fun getSeverity(): String {
        return if (args.filterstring == "Used"){
            "1"
        }else if (args.filterstring == "Transient"){
            "2"
        }else if (args.filterstring == "Available"){
            "5"
        } else{
            ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)
        // Returns early if the menu lacks the search item; the filter lookup below does the same
        // for the filter item.
        searchMenuItem = menu!!.findItem(R.id.search_action) ?: return
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Removes the width limit so the expanded search field can use the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        val searchIcon = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        searchIcon.setColorFilter(resources.getColor(R.color.text_tertiary))
        filterMenuItem = menu.findItem(R.id.filter_action) ?: return
        // The icon reflects whether a filter name arrived through the navigation arguments.
        if(args.filterstring != ""){
            filterMenuItem.setIcon(R.drawable.filter_applied_oputil)
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
        }
        MenuItemCompat.setOnActionExpandListener(
                searchMenuItem,
                object : MenuItemCompat.OnActionExpandListener {
                    // While searching, the filter action is hidden and the action bar, search
                    // field and separator are restyled to match the search surface.
                    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                        filterMenuItem.isVisible = false
                        if ((activity as AppCompatActivity?)!!.supportActionBar != null) {
                            val supportActionBar =
                                    (activity as AppCompatActivity?)!!.supportActionBar
                            supportActionBar!!.setBackgroundDrawable(
                                    ColorDrawable(
                                            resources.getColor(R.color.tint_surface)
                                    )
                            )
                        }
                        if (context != null) {
                            val searchText = searchView.findViewById<View>(R.id.search_src_text) as EditText
                            searchText.setTextColor(resources.getColor(R.color.text_primary))
                            searchText.setHintTextColor(resources.getColor(R.color.text_tertiary))
                            searchView.setBackgroundColor(resources.getColor(R.color.tint_surface))
                            searchText.hint = "Search by Switch Name/IP"
                            searchText.typeface = ResourcesCompat.getFont(
                                    context!!,
                                    R.font.roboto_regular
                            )
                            searchText.textSize = 20f
                            searchText.onFocusChangeListener =
                                    View.OnFocusChangeListener { view, hasFocus ->
                                        val stockOrCpu = (view as EditText).text.toString()

                                    }
                            val viewById = binding.searchSeparator
                            viewById.visibility = View.VISIBLE
                        }
                        return true
                    }

                    // Restores the filter action and action bar colour, clears the search state
                    // and reloads page 1 unsearched while keeping filterSeverity.
                    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                        filterMenuItem.isVisible = true
                        if ((activity as AppCompatActivity?)!!.supportActionBar != null) {
                            val supportActionBar =
                                    (activity as AppCompatActivity?)!!.supportActionBar
                            supportActionBar!!.setBackgroundDrawable(
                                    ColorDrawable(
                                            resources.getColor(R.color.theme_action_bar)
                                    )
                            )
                        }
                        OPUtil.addAppticsEvent(ZAEvents.Switches.Search)
                        isSearch=false
                        searchFilterString=""
                        viewModel.pageNumber = 1
                        viewModel.tearDown()
                        viewModel.setUp(false,"",filterSeverity,args)
                        val viewById = binding.searchSeparator
                        viewById.visibility = View.GONE


                        return true
                    }

                }
        )


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_action) {
        }
        // The popup is shown only while the fragment has a context.
        if (item.itemId == R.id.filter_action && context != null) {
            filterPopUp.showPopup()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A null query is ignored. The query becomes one jqGrid-style rule matching switch-name with
     * op "cn", with JSONObject.quote escaping it. For example, ab gives
     * {"groupOp":"AND","rules":[{"field":"switch-name","op":"cn","data":"ab"}]}, which is
     * URL-encoded as UTF-8 and reloaded from page 1.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            val queryEncoded: String = URLEncoder.encode(
                    "{\"groupOp\":\"AND\",\"rules\":[{\"field\":" +
                            "\"switch-name\"" +
                            ",\"op\":\"cn\",\"data\":" + JSONObject.quote(query) + "}]}",
                    "UTF-8"
            )
            isSearch=true
            searchFilterString=queryEncoded
            viewModel.pageNumber = 1
            viewModel.tearDown()
            viewModel.setUp(isSearch,searchFilterString,filterSeverity,args)
        }
        // Returning false leaves the SearchView's default submit handling in place.
        return false
    }

    /**
     * Typing alone triggers no request; searching only happens on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * Called by the popup with a severity code. It reloads from page 1 and keeps any active
     * search, then dismisses the popup and updates the icon, treating an empty code as no filter.
     */
    override fun applyFilter(severity: String) {

        filterSeverity = severity
        viewModel.tearDown()
        viewModel.pageNumber = 1
        viewModel.setUp(isSearch,searchFilterString,filterSeverity,args)
        filterPopUp.popupWindow.dismiss()
        if(filterSeverity != ""){
            filterMenuItem.setIcon(R.drawable.filter_applied_oputil);
            isFilterApplied=true
        } else {
            filterMenuItem.setIcon(R.drawable.filter);
            isFilterApplied=false
        }


    }
   /**
    * The page number is advanced before the check, and a request is made only when the new page is
    * at most totalPages. With totalPages = 3, going from page 1 to 2 and from 2 to 3 fetches.
    */
   override fun loadMoreData() {
        viewModel.pageNumber = viewModel.pageNumber+1
        // Past totalPages, each further call still increments pageNumber without fetching, until
        // refresh, search, collapse or applyFilter resets it to 1.
        if(viewModel.pageNumber <= totalPages) {
            viewModel.setUp(isSearch,searchFilterString,filterSeverity,args)
        }
    }

}
