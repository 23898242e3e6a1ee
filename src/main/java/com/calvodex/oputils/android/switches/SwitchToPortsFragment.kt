/*
 * Shows a switch's ports as a paged list that can be narrowed by a severity filter and a
 * switch-name search. It also supports pull-to-refresh and loading more pages. Every reload takes
 * the same path: the fragment fills isSearch, searchFilterString and filterSeverity, resets
 * viewModel.pageNumber where needed, then calls viewModel.tearDown and viewModel.setUp with those
 * values and the navigation args. Observers copy the view model's LiveData into the visibility of
 * the loading, empty and lazy-loading layouts. They also store totalPages, which bounds
 * loadMoreData. Search and filter changes keep each other's state, so a search runs with the
 * current severity and the reverse.
 */
package com.calvodex.oputils.android.switches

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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.commonfiles.CommonFilterDelegate
import com.calvodex.oputils.android.commonfiles.CommonFilterType
import com.calvodex.oputils.android.commonfiles.FilterPopUpWindow
import com.calvodex.oputils.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.android.ports.PortViewModel
import com.calvodex.oputils.android.subnets.model.SubnetModel
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentPortBinding
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents

import java.net.URLEncoder
import java.util.ArrayList
import org.json.JSONObject

class SwitchToPortsFragment : BaseFragment(), CommonFilterDelegate, SearchView.OnQueryTextListener,
    LoadMoreDataDelegate {

    /**
     * navArgs resolves the arguments lazily, and the args getter reads the same delegate each
     * time.
     */
    private val argsDelegate = navArgs<SwitchToPortsFragmentArgs>()
    private val args get() = argsDelegate.value
    private val data = ArrayList<SubnetModel>()
    lateinit var binding: FragmentPortBinding
    var viewModel = PortViewModel()
    lateinit var searchMenuItem: MenuItem
    lateinit var filterMenuItem: MenuItem
    val filterPopUp = FilterPopUpWindow()
    /**
     * These three values are passed to every setUp call. searchFilterString holds the URL-encoded
     * JSON filter while a search is active and is empty otherwise.
     */
    var isSearch: Boolean = false
    var isFilterApplied = false
    var searchFilterString = ""
    /**
     * This is "1", "2" or "5" from getSeverity, "" for any other nav filter, or whatever
     * applyFilter last received.
     */
    var filterSeverity = ""

    private lateinit var errorMessage: TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    /**
     * Starts at 1 until totalPagesObserver reports, so until then loadMoreData requests nothing
     * past page 1.
     */
    var totalPages = 1
    private val refreshHandler = Handler()
    /**
     * Set by applyFilter. After that, setupFragment stops overwriting the user's choice with the
     * nav argument.
     */
    private var isFilterChosen = false

    companion object {
        fun newInstance() = SwitchToPortsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_port, container, false
        )
        initActionBar("Ports")
        binding.lifecycleOwner = this
        // Makes this fragment the adapter's delegate, so the adapter's paging callback lands in
        // loadMoreData.
        viewModel.adapter.delegate = this
        binding.portRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.portRecyclerview.adapter = viewModel.adapter
        binding.portViewModel = viewModel
        filterPopUp.context = context
        filterPopUp.delegate = this
        filterPopUp.filterType = CommonFilterType.PORT
        filterPopUp.title = "Ports Filter"
        filterPopUp.setPopUpWindow()
        // These views are assigned here because setupFragment, called a few lines below, already
        // reads noNetworkLayout. lazyLoadingLayout is assigned only in observeUI.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        setupFragment(args)
        observeUI()
        setHasOptionsMenu(true)
        // Back press closes the hosting activity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity!!.finish()
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Collapsing the search view runs onMenuItemActionCollapse, which clears the search and
        // reloads from page 1.
        searchMenuItem.collapseActionView()
    }

    override fun onDestroyView() {
        // Drops any refresh runnable still waiting on its 1000 ms delay, so it never touches the
        // binding after the view is gone.
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun observeUI() {
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        lazyLoadingLayout = binding.lazyLoadingView.root

        // Tapping the no-network view retries the whole setup, including the connectivity check.
        noNetworkLayout.setOnClickListener {
            setupFragment(args)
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
        // Each error shows its message and points the retry button back at setupFragment.
        viewModel.exceptionfromError.observe(viewLifecycleOwner) {
            errorMessage.text = it
            retryButton.setOnClickListener {
                setupFragment(args)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // refreshHandler uses the looper of the main thread that built the fragment, which also
            // delivers the refresh callback.
            val handler = refreshHandler
            val runnable = Runnable {
                viewModel.pageNumber = 1
                setupFragment(args)
                binding.refreshLayout.isRefreshing = false
            }
            // After one second the runnable resets paging to page 1, reloads and stops the refresh
            // spinner.
            handler.postDelayed(runnable, 1000)
        }
        // Cached for loadMoreData, which compares the next page number against it.
        viewModel.totalPagesObserver.observe(viewLifecycleOwner) {
            totalPages = it
        }
    }

    private fun setupFragment(args: SwitchToPortsFragmentArgs) {
        // When offline, only the no-network view is shown and the view model is not touched.
        // Otherwise the list is shown and the view model is rebuilt.
        val isDeviceOnline: Boolean = Util.isDeviceOnline(activity)
        if (isDeviceOnline) {
            noNetworkLayout.visibility = View.GONE
            binding.portRecyclerview.visibility = View.VISIBLE
            viewModel.tearDown()
            // Until applyFilter has run, the nav argument decides both the severity and the popup
            // selection. For example, "Available" gives severity "5" and selectedIndex 3, while an
            // unmatched string gives "" and index 1.
            if (!isFilterChosen) {
                filterSeverity = args.filterstring
                filterSeverity = getSeverity()
                filterPopUp.adapter.selectedIndex = when {
                    args.filterstring == "Used" -> 1
                    args.filterstring == "Transient" -> 2
                    args.filterstring == "Available" -> 3
                    else -> 1
                }
            }
            viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.portRecyclerview.visibility = View.GONE
        }
    }

    /**
     * Maps the nav filter name to the severity code sent to setUp: Used is "1", Transient is "2"
     * and Available is "5". Any other value, including "", gives "".
     */
    private fun getSeverity(): String {
        return when {
            args.filterstring == "Used" -> "1"
            args.filterstring == "Transient" -> "2"
            args.filterstring == "Available" -> "5"
            else -> {
                ""
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)
        // If either menu item is missing, the rest of the setup is skipped.
        searchMenuItem = menu.findItem(R.id.search_action) ?: return
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        searchView.maxWidth = Int.MAX_VALUE
        (searchView.findViewById<View>(
            androidx.appcompat.R.id.search_close_btn
        ) as ImageView
                ).setImageDrawable(resources.getDrawable(R.drawable.clear_black, null))

        filterMenuItem = menu.findItem(R.id.filter_action) ?: return
        // A non-empty nav filter shows the filter-applied icon from the start, which matches the
        // severity that setupFragment derived from it.
        if (args.filterstring != "") {
            filterMenuItem.setIcon(R.drawable.filter_applied)
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
        }

        MenuItemCompat.setOnActionExpandListener(
            searchMenuItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Restores the filter action and the themed bar, logs a search event, then clears
                // the search and reloads page 1 with the current severity.
                override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
                    filterMenuItem.isVisible = true
                    val supportActionBar = (activity as AppCompatActivity).supportActionBar
                    supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(
                            resources.getColor(
                                R.color.theme_color
                            )
                        )
                    )
                    AppticsEvents.addEvent(ZAEvents.Switches.Search)
                    isSearch = false
                    searchFilterString = ""
                    viewModel.pageNumber = 1
                    viewModel.tearDown()
                    viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)
                    binding.searchSeparator.visibility = View.GONE

                    return true
                }

                // While searching, the filter action is hidden and the bar turns white. The search
                // field is restyled only while the fragment is attached, since its resources and
                // fonts need a context.
                override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
                    filterMenuItem.isVisible = false
                    (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(Color.WHITE)
                    )
                    if (context != null) {
                        val searchPlate = searchView.findViewById<View>(
                            androidx.appcompat.R.id.search_src_text
                        ) as EditText
                        searchPlate.setTextColor(resources.getColor(R.color.black))
                        searchPlate.setHintTextColor(resources.getColor(R.color.search_hint_text))
                        searchPlate.hint = "Search by Switch Name/IP"
                        searchPlate.typeface = ResourcesCompat.getFont(context!!, R.font.roboto_regular)
                        searchPlate.setTextSize(20f)

                        searchPlate.onFocusChangeListener = View.OnFocusChangeListener { view: View, _: Boolean ->
                            (view as EditText).text.toString()
                        }
                        binding.searchSeparator.visibility = View.VISIBLE
                    }

                    return true
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The popup opens only while attached. Its choice comes back through applyFilter.
        if (item.itemId == R.id.filter_action && context != null) {
            filterPopUp.showPopup()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            // The query is placed into the filter text as a quoted JSON string, and the whole text
            // is URL-encoded with UTF-8 so it travels as one request value.
            val filters: String =
                "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"switch-name\",\"op\":\"cn\",\"data\":${JSONObject.quote(query)}}]}"
            val encode = URLEncoder.encode(filters, "UTF-8")
            isSearch = true
            searchFilterString = encode
            viewModel.pageNumber = 1
            viewModel.tearDown()
            viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)
        }
        // Returning false lets the SearchView also run its default submit handling.
        return false
    }

    /**
     * Typing does nothing on its own; a search runs only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }


    /**
     * Keeps any active search, restarts from page 1 with the new severity, then closes the popup.
     * The icon and isFilterApplied follow whether the severity is non-empty.
     */
    override fun applyFilter(severity: String) {
        filterSeverity = severity
        isFilterChosen = true
        viewModel.tearDown()
        viewModel.pageNumber = 1
        viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)

        filterPopUp.popupWindow.dismiss()

        if (filterSeverity != "") {
            filterMenuItem.setIcon(R.drawable.filter_applied)
            isFilterApplied = true
        } else {
            filterMenuItem.setIcon(R.drawable.filter)
            isFilterApplied = false
        }
    }

    override fun loadMoreData() {
        // For example, with totalPages 3 and pageNumber 2, the call requests page 3. The next call
        // moves to 4 and sends nothing.
        viewModel.pageNumber = viewModel.pageNumber + 1

        // The page counter advances on every call, but a request goes out only while the new page
        // does not exceed totalPages.
        if (viewModel.pageNumber <= totalPages) {
            viewModel.setUp(isSearch, searchFilterString, filterSeverity, args)
        }
    }
}
