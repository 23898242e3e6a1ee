/*
 * Shows a paged list of ports in a RecyclerView and drives it through PortViewModel, whose
 * LiveData values switch the loading, empty, lazy-loading and error layouts on and off. The
 * current search filter, severity filter and page count live in this fragment's fields, and each
 * change to them is followed by viewModel.tearDown() and then viewModel.setUp() with the current
 * values. A submitted search becomes a URL-encoded JSON filter, the filter popup reports a choice
 * through applyFilter, and the adapter asks for the next page through loadMoreData until
 * totalPages is reached. The view references must be cached before observeUI runs, because its
 * observers and listeners write to them.
 */
package com.calvodex.oputils.core.android.ports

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
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.commonfiles.CommonFilterDelegate
import com.calvodex.oputils.core.android.commonfiles.CommonFilterType
import com.calvodex.oputils.core.android.commonfiles.FilterPopUpWindow
import com.calvodex.oputils.core.android.ip.adapter.LoadMoreDataDelegate
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentPortBinding
import com.zoho.apptics.oputils.ZAEvents
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Acts as the delegate for three sources: the filter popup (applyFilter), the toolbar SearchView
 * (query callbacks) and the list adapter (loadMoreData).
 */
class PortFragment : BaseFragment(), CommonFilterDelegate, SearchView.OnQueryTextListener, LoadMoreDataDelegate {
    lateinit var binding: FragmentPortBinding
    private val data: List<SubnetModel> = mutableListOf()
    var portsadapter: PortsAdapter = PortsAdapter()
    lateinit var searchMenuItem: MenuItem
    lateinit var filterMenuItem: MenuItem
    lateinit var viewModel: PortViewModel
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    private lateinit var errorMessage: TextView

    /**
     * Configured in onCreateView; its popupWindow is dismissed in applyFilter once a choice is
     * applied.
     */
    val filterPopUp: FilterPopUpWindow = FilterPopUpWindow()
    /**
     * True while the search view is expanded or after a query is submitted; onPause reads it to
     * decide whether to collapse the search.
     */
    var isSearch = false
    /**
     * Holds the URL-encoded JSON filter built in onQueryTextSubmit, and is empty when no search is
     * active.
     */
    var searchFilterString = ""
    /**
     * An empty string means no severity filter; applyFilter uses that case to show the plain
     * filter icon.
     */
    var filterSeverity = ""
    /**
     * Kept so that onCreateOptionsMenu can restore the right filter icon when the menu is built
     * again.
     */
    var isFilterApplied = false
    /**
     * Starts at 1 and is overwritten by viewModel.totalPagesObserver; loadMoreData stops loading
     * once pageNumber passes it.
     */
    var totalPages = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        ZAEvents.PagesVisited.Ports.let { OPUtil.addAppticsEvent(it) }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_port, container, false)
        binding.portRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.portRecyclerview.adapter = portsadapter
        binding.lifecycleOwner = this
        // These cached views must be assigned before observeUI, because its observers and click
        // listeners use them.
        errorMessage= binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout  = binding.loadingView.root
        lazyLoadingLayout= binding.lazyLoadingView.root
        initActionBar("Ports")

        // If viewModel was never assigned, reading it throws, and the catch creates a model and
        // starts the first load. If a model already exists, for example when the view is rebuilt,
        // it is reused and nothing reloads here.
        try {
            binding.portViewModel = viewModel
            observeUI()
        } catch (e: java.lang.Exception) {
            viewModel = PortViewModel()
            binding.portViewModel = viewModel
            setupFragment()
            observeUI()
        }

        // Points the adapter's load-more delegate at this fragment, so that scrolling to the end
        // calls loadMoreData.
        viewModel.adapter.delegate = this
        filterPopUp.context = context
        filterPopUp.delegate = this
        filterPopUp.filterType = CommonFilterType.PORT
        filterPopUp.title = "Ports Filter"
        // Called last, after context, delegate, filterType and title have all been set on the
        // popup.
        filterPopUp.setPopUpWindow()
        setHasOptionsMenu(true)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It finishes
        // the activity, and applies the custom transition only when the package name contains the
        // given text.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity!!.finish()
                if (context!=null && context!!.packageName!=null && context!!.packageName.contains("com.calvodex.opm")){
                    requireActivity().overridePendingTransition(
                        R.anim.default_enter, R.anim.default_exit
                    )
                }
            }
        })
        requireActivity().window.navigationBarColor = Color.BLACK
        return binding.root
    }

    /**
     * Collapsing the action view fires onMenuItemActionCollapse, which reloads the unsearched list
     * if a query had been submitted.
     */
    override fun onPause() {
        super.onPause()
        if (isSearch) {
            searchMenuItem.collapseActionView()
        }
    }


    private fun observeUI() {
        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed, even if
        // the fragment instance survives.
        viewModel.loadingVisibility.observe(viewLifecycleOwner, Observer {
            loadingLayout.visibility= if (it)
            {View.VISIBLE}
            else{View.GONE}
        })

        viewModel.emptyVisibility.observe(viewLifecycleOwner, Observer {
            emptyLayout.visibility = if (it)
            {View.VISIBLE} else {View.GONE}
        })

        viewModel.lazyLoadingVisibility.observe(viewLifecycleOwner, Observer {
            lazyLoadingLayout.visibility = if (it)
            {View.VISIBLE}
            else
            {View.GONE}
        })


        // The retry listener is set again each time an error message arrives; a tap starts a fresh
        // setupFragment load.
        viewModel.exceptionfromError.observe(viewLifecycleOwner, Observer {
            errorMessage.text = it
            retryButton.setOnClickListener {
                setupFragment()
            }
        })

        // The reload runs one second after the pull, and only then is the refresh spinner hidden.
        binding.refreshLayout.setOnRefreshListener {
            val runnable = Runnable { // This method will be executed once the timer is over
                setupFragment()
                binding.refreshLayout.isRefreshing = false
            }
            val handler = Handler()
            handler.postDelayed(runnable, 1000) // set time here
        }

        viewModel.totalPagesObserver.observe(viewLifecycleOwner, Observer {
            totalPages = it
        })
    }

    /**
     * When the device is online, this clears the old state with tearDown and reloads using the
     * current search and severity values. When it is offline, it shows the no-network layout and
     * hides the list.
     */
    private fun setupFragment() {
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.visibility=View.GONE
            viewModel.tearDown()
            viewModel.setUp(isSearch, searchFilterString, filterSeverity)
        } else {
            noNetworkLayout.visibility= View.VISIBLE

            binding.portRecyclerview.visibility = View.GONE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)
        // Returns early if the menu lacks the item, which leaves searchMenuItem and filterMenuItem
        // unassigned.
        val searchAction = menu.findItem(R.id.search_action) ?: return
        searchMenuItem = searchAction!!
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Int.MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        val closeButton = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        closeButton.setColorFilter(resources.getColor(R.color.text_tertiary))
        val filterAction = menu.findItem(R.id.filter_action) ?: return
        filterMenuItem = filterAction!!
        if (isFilterApplied){
            filterMenuItem.setIcon(R.drawable.filter_applied_oputil)
        }else{
            filterMenuItem.setIcon(R.drawable.filter)
        }
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
            // While search is open, the filter item is hidden and pull-to-refresh is disabled. A
            // refresh then cannot reload while a query is being typed.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                filterMenuItem.isVisible = false
                binding.refreshLayout.isEnabled = false
                binding.refreshLayout.isRefreshing = false
                if ((activity as AppCompatActivity).supportActionBar != null) {
                    (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(
                            resources.getColor(
                                R.color.tint_surface
                            )
                        )
                    )
                }
                // Styling and setting isSearch happen only while the fragment has a context.
                if (context != null) {
                    val searchPlate =
                        searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
                    searchPlate.setTextColor(resources.getColor(R.color.text_primary))
                    searchPlate.setHintTextColor(resources.getColor(R.color.text_tertiary))
                    searchView.setBackgroundColor(resources.getColor(R.color.tint_surface))
                    searchView
                        .findViewById<View>(R.id.search_plate)
                        .setBackgroundColor(Color.TRANSPARENT)
                    searchPlate.hint = "Search ifIndex or Port No"
                    updateCursorDrawable(searchPlate)
                    val typeface = ResourcesCompat.getFont(context!!, R.font.roboto_regular)
                    searchPlate.typeface = typeface
                    searchPlate.textSize = 20f
                    searchPlate.setOnFocusChangeListener { view, b ->
                        val text = (view as EditText).text.toString()
                    }
                    binding.searchSeparator.visibility = View.VISIBLE
                    isSearch = true
                }
                return true
            }

            private fun updateCursorDrawable(searchPlate: EditText) {

                // textCursorDrawable exists from API 29, but this check is strict, so the tint is
                // applied only from API 30 upward.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    val cursorDrawable = searchPlate.textCursorDrawable

                    if (cursorDrawable != null) {
                        cursorDrawable.setTint(resources.getColor(R.color.theme_button1))
                    }
                }

            }

            // The list reloads only if a query was submitted, because searchFilterString is set
            // only in onQueryTextSubmit. setUp gets false and "" directly, while the severity
            // filter is kept.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                filterMenuItem.isVisible = true
                binding.refreshLayout.isEnabled = true
                if ((activity as AppCompatActivity).supportActionBar != null) {
                    (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(resources.getColor(R.color.theme_action_bar))
                    )
                }
                if (!searchFilterString.equals("")) {
                    ZAEvents.Ports.Search.let { OPUtil.addAppticsEvent(it) }
                    viewModel.pageNumber=1
                    viewModel.tearDown()
                    viewModel.setUp(false, "", filterSeverity)
                }
                isSearch = false
                searchFilterString = ""
                binding.searchSeparator.visibility = View.GONE
                return true
            }
        }

        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Nothing is needed here: the menu item expands its own SearchView action view.
            R.id.search_action -> {

            }
            R.id.filter_action -> {
                if (context != null) {
                    ZAEvents.Ports.OpenFilter.let { OPUtil.addAppticsEvent(it) }
                    filterPopUp.showPopup()
                }
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query does nothing. Returning false lets the SearchView carry out its default
        // submit action.
        query?.let {
            // Both rules use "cn" (contains) with the same text, joined by AND. For query 12, both
            // connected-port-ifindex and connected-switch-port get data "12", quoted as JSON strings.
            val filter = "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"connected-port-ifindex\"," +
                    "\"op\":\"cn\",\"data\":${JSONObject.quote(it)}},{\"field\":\"connected-switch-port\",\"op\":\"cn\",\"data\":${JSONObject.quote(it)}}]}"

            // URL-encodes the JSON so it can be sent as a query value. For example, spaces become
            // "+" and quotes become "%22".
            searchFilterString = URLEncoder.encode(filter, "UTF-8")

            isSearch = true
            // The page is reset to 1 before the reload, so a new search starts from its first
            // page.
            viewModel.pageNumber=1
            viewModel.tearDown()
            viewModel.setUp(true, searchFilterString, filterSeverity)
        }
        return false
    }

    /**
     * Returning true means typing alone never searches; only a submit starts a query.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * Called by the filter popup. Choosing a severity reloads from page 1 and keeps any active
     * search filter.
     */
    override fun applyFilter(severity: String) {
        filterSeverity = severity
        viewModel.tearDown()
        viewModel.pageNumber=1
        viewModel.setUp(isSearch, searchFilterString, filterSeverity)
        filterPopUp.popupWindow.dismiss()
        // An empty severity means the filter was cleared, so the plain icon returns and
        // isFilterApplied becomes false.
        if(!severity.equals("")){
            filterMenuItem.setIcon(R.drawable.filter_applied_oputil)
            ZAEvents.Ports.FilterApplied.let { OPUtil.addAppticsEvent(it) }
            isFilterApplied=true
        }else {
            filterMenuItem.setIcon(R.drawable.filter)
            isFilterApplied=false
        }

    }

    /**
     * pageNumber advances on every call, but setUp runs only while the new number is at most
     * totalPages. With totalPages 3, the first call moves to 2 and loads, the next moves to 3 and
     * loads the last page.
     */
    override fun loadMoreData() {
        viewModel.pageNumber=viewModel.pageNumber+1
        // Past the last page nothing loads, but each call still raises pageNumber. It stays raised
        // until a search, a cleared search or a filter sets it back to 1.
        if (viewModel.pageNumber <= totalPages){
            viewModel.setUp(isSearch,searchFilterString,filterSeverity)
        }
    }

}
