/*
 * Shows either a subnet list or a switch list, chosen by the "title" argument, under a collapsible
 * summary header of three counts with a search action; for subnets a menu toggle switches between
 * IPv4 and IPv6 data. The fragment binds a SubnetViewModel to the layout and observes its LiveData
 * to switch between the loading, empty, error and no-network layouts. setupFragment tears down and
 * reloads the data after a refresh, retry, swap or search close. The summary header is hidden when
 * the product context is "OPMCentral", the list is empty, IPv6 is selected or search is open, and
 * onResume, the observers and the menu callbacks each reapply parts of that rule. The IPv6 choice
 * lives in SubnetViewModel.swaptoV6, accessed through the class, so every instance shares it and
 * it outlives any one view model.
 */
package com.calvodex.oputils.core.android.subnets.view

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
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
import com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.core.android.subnets.model.SubnetModel
import com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentSubnetsBinding
import com.zoho.apptics.oputils.ZAEvents

class SubnetsFragment : BaseFragment(), SearchView.OnQueryTextListener {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: FragmentSubnetsBinding
    /**
     * Left unset until onViewCreated, where the first read throws if it is still unset and so
     * routes into the catch that creates it; while this fragment instance lives, a recreated view
     * reuses the same view model and its data.
     */
    lateinit var subnetViewModel: SubnetViewModel
    /**
     * Assigned in onCreateOptionsMenu; onPause collapses it, so the menu must have been built
     * before the first pause.
     */
    lateinit var searchMenuItem: MenuItem
    lateinit var swapMenuItem: MenuItem
    private var title: String? = null
    var fragmentTitle: String? = null
    private val data: List<SubnetModel> = ArrayList()
    /**
     * Created with the fragment and attached to the recycler on every onCreateView, so a recreated
     * view keeps the same adapter.
     */
    var subnetsAdapter: SubnetsAdapter = SubnetsAdapter()

    private lateinit var errorMessage: TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    /**
     * Last submitted search text, kept so the error screen's retry can run the same search again.
     */
    var query: String? = ""
    /**
     * Read once when the fragment object is built, while product_contexxt below is read again in
     * onViewCreated; the two checks in this class use different ones.
     */
    val product_context = OPUtil.readEncryptedValue("productContext", "probe")
    var product_contexxt: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subnets, container, false)
        // Lets LiveData expressions in the layout refresh themselves while this fragment is alive.
        binding.setLifecycleOwner(this)
        val view = binding.root
        binding.oputilsRecycler.layoutManager = LinearLayoutManager(context)
        binding.oputilsRecycler.adapter = subnetsAdapter
        // Views cached from the included empty, no-network and loading layouts so observers can
        // toggle them without going through the binding each time.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Back finishes the whole activity, and the custom exit animation is used only when the
        // package name contains "com.calvodex.opm".
        val callBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity!!.finish()
                if (context?.packageName?.contains("com.calvodex.opm") == true) {
                    requireActivity().overridePendingTransition(
                            R.anim.default_enter,
                            R.anim.default_exit
                    )
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
                this.viewLifecycleOwner,
                callBack
        )

        val window = requireActivity().window
        window.navigationBarColor = Color.BLACK
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title argument picks subnet or switch mode across the fragment; it is compared with
        // the title_subnets string here and with the literal "Subnets" in other checks.
        fragmentTitle = arguments?.getString("title")
        product_contexxt = OPUtil.readEncryptedValue("productContext", "probe")
        // Subnet mode starts with the " IPv4" suffix outside OPMCentral; onResume, which runs
        // afterwards, switches it to " IPv6" when swaptoV6 is set.
        if (fragmentTitle == getString(R.string.title_subnets)) {
            if (product_contexxt == "OPMCentral") {
                initActionBar(getString((R.string.title_subnets)))
            } else {
                binding.collapsingToolbar.visibility = View.VISIBLE
                initActionBar(getString((R.string.title_subnets)) + " IPv4")
            }
        } else {
            if (product_contexxt != "OPMCentral") {
                binding.collapsingToolbar.visibility = View.VISIBLE
            } else {
                binding.collapsingToolbar.visibility = View.GONE
            }
            initActionBar(getString((R.string.title_switches)))
        }

        try {
            // On the first view of this fragment, subnetViewModel is unset, so this line throws
            // and the catch builds the view model and loads data; on later views the existing data
            // is bound without reloading.
            binding.subnetViewModel = subnetViewModel
            observeUI()
            if (subnetViewModel.summaryobject.value != null) {
                // Reassigning the LiveData to summaryJSONObject gives the new view's observer a
                // value, so the summary header is filled again without a network call.
                subnetViewModel.summaryobject.value = subnetViewModel.summaryJSONObject
            }
        } catch (e: Exception) {
            // First-time path: create the view model, bind it, start loading through setupFragment
            // and only then observe, so the observers see the states that loading sets.
            subnetViewModel = SubnetViewModel()
            binding.subnetViewModel = subnetViewModel
            setupFragment()
            observeUI()
        }
    }

    private fun observeUI() {
        // While loading, the summary header is hidden so only the loading layout shows; when
        // loading ends the header returns until other observers hide it again.
        subnetViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.visibility = if (it) {
                binding.collapsingToolbar.visibility = View.GONE
                View.VISIBLE
            } else {
                binding.collapsingToolbar.visibility = View.VISIBLE
                View.GONE
            }
        }
        subnetViewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.visibility = if (it) {
                binding.collapsingToolbar.visibility = View.GONE
                View.VISIBLE
            } else {
                // When the empty view goes away, the header still stays hidden for OPMCentral, an
                // empty list or IPv6, since those cases have no summary to show.
                if ((product_context == "OPMCentral") || subnetViewModel.subnetData.isEmpty() || SubnetViewModel.swaptoV6) {
                    binding.collapsingToolbar.visibility = View.GONE
                } else {
                    binding.collapsingToolbar.visibility = View.VISIBLE
                }
                View.GONE
            }
        }
        // The no-network retry repeats the full online check and reload; it does not resume a
        // search.
        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }
        // Each error message sets the retry action again: in search mode it reruns the last
        // submitted query, otherwise it reloads the whole list.
        subnetViewModel.exceptionfromError.observe(viewLifecycleOwner) {
            errorMessage.text = it
            retryButton.setOnClickListener {
                if (subnetViewModel.isSearch) {
                    query?.let { it1 -> subnetViewModel.searchSubnets(it1) }
                } else {
                    setupFragment()
                }
            }
        }
        // The reload is delayed by 1000 ms and the spinner is stopped in the same callback, so the
        // spinner stays up for at least that second.
        binding.refreshLayout.setOnRefreshListener {
            val handler = Handler()
            handler.postDelayed({ setupFragment()
                binding.refreshLayout.isRefreshing = false
            }, 1000)
        }
        // Fills the three summary slots from the JSON, with keys that depend on mode; the
        // analytics page-visit event is sent on each emission, null included, while the header
        // only changes for non-null values.
        subnetViewModel.summaryobject.observe(viewLifecycleOwner) {
            if (fragmentTitle.equals(
                            "Subnets", true
                    )
            ) {
                OPUtil.addAppticsEvent(ZAEvents.PagesVisited.Subnets)
                if (it != null) {
                    binding.firstLabel.text = getString(R.string.total_subnets)
                    binding.secondLabel.text = getString(R.string.total_ips)
                    binding.thirdLabel.text = getString(R.string.ips_usage)
                    // optString returns an empty string for a missing key, so an absent count
                    // shows as a blank value, not an error.
                    binding.secondValue.text = it.optString("totalCount")
                    binding.firstValue.text = it.optString("subnet-count")
                    // Drops the percent sign and what follows it, for example "42.5%" gives
                    // "42.5"; a value without "%" is shown unchanged.
                    binding.thirdValue.text = it.optString("percentage").split("%")[0]
                    binding.second.setImageDrawable(resources.getDrawable(R.drawable.summary_ip))
                    binding.second.drawable.setTint(resources.getColor(R.color.theme_button1))
                    // Only the subnet icons are tinted with theme_button1 here; the switch icons
                    // below keep their drawable colors.
                    binding.first.setImageDrawable(resources.getDrawable(R.drawable.summary_subnets))
                    binding.first.drawable.setTint(resources.getColor(R.color.theme_button1))
                    binding.third.setImageDrawable(resources.getDrawable(R.drawable.summary_usage))
                    binding.third.drawable.setTint(resources.getColor(R.color.theme_button1))
                }
            } else {
                OPUtil.addAppticsEvent(ZAEvents.PagesVisited.Switches)
                if (it != null) {
                    binding.firstLabel.text = getString(R.string.total_switch)
                    binding.secondLabel.text = getString(R.string.total_ports)
                    binding.thirdLabel.text = getString(R.string.port_usage)
                    binding.firstValue.text = it.optString("switch-count")
                    binding.secondValue.text = it.optString("total-count")
                    binding.thirdValue.text = it.optString("percentage").split("%")[0]
                    binding.first.setImageDrawable(resources.getDrawable(R.drawable.summary_switch))
                    binding.second.setImageDrawable(resources.getDrawable(R.drawable.summary_port))
                    binding.third.setImageDrawable(resources.getDrawable(R.drawable.summary_usage))
                }
            }
            // Values auto-size between 16 and 18 dp in 1 dp steps, and the labels below between 14
            // and 15 dp, so long counts shrink instead of being cut off.
            binding.firstValue.setAutoSizeTextTypeUniformWithConfiguration(16, 18, 1, TypedValue.COMPLEX_UNIT_DIP)
            binding.secondValue.setAutoSizeTextTypeUniformWithConfiguration(16, 18, 1, TypedValue.COMPLEX_UNIT_DIP)
            binding.thirdValue.setAutoSizeTextTypeUniformWithConfiguration(16, 18, 1, TypedValue.COMPLEX_UNIT_DIP)
            binding.firstLabel.setAutoSizeTextTypeUniformWithConfiguration(14, 15, 1, TypedValue.COMPLEX_UNIT_DIP)
            binding.secondLabel.setAutoSizeTextTypeUniformWithConfiguration(14, 15, 1, TypedValue.COMPLEX_UNIT_DIP)
            binding.thirdLabel.setAutoSizeTextTypeUniformWithConfiguration(14, 15, 1, TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    /**
     * Central reload path used by the initial load, pull-to-refresh, retries, the IPv4/IPv6 swap
     * and closing a search after a query.
     */
    private fun setupFragment() {
        // The online check comes first, so nothing is torn down when offline and the old data
        // stays in the view model.
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.visibility = View.GONE
            // tearDown runs before setUp so the new load starts from a cleared state for the
            // current title and IP family.
            subnetViewModel.tearDown()
            binding.appBar.setExpanded(true)
            subnetViewModel.setUp(fragmentTitle)
            // Forces every binding expression to be evaluated again against the view model's new
            // state.
            binding.invalidateAll()
        } else {
            // Offline, the no-network layout replaces the list and the toolbar image.
            noNetworkLayout.visibility = View.VISIBLE
            binding.toolbarImage.visibility = View.GONE
            binding.oputilsRecycler.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_actions, menu)

        // Search
        val searchItem = menu.findItem(R.id.search_action) ?: return

        // Kept in a field so onPause can collapse the search view later.
        searchMenuItem = searchItem
        val searchView: SearchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Lets the expanded search view take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        val closeButton = searchView.findViewById<View>(R.id.search_close_btn) as ImageView
        closeButton.setColorFilter(resources.getColor(R.color.text_tertiary))
        // Filter
        val filterItem = menu.findItem(R.id.filter_action) ?: return
        // The menu resource has a filter action, but this screen never shows it.
        filterItem.isVisible = false
        // The swap item is shown only in subnet mode (case-insensitive title match) and never for
        // OPMCentral; each early return skips the listeners below if the menu lacks an item.
        if (fragmentTitle.equals("Subnets", true)) {
            val swapItem = menu.findItem(R.id.swap_action) ?: return
            swapMenuItem = swapItem
            swapMenuItem.isVisible = true
            if (product_context == "OPMCentral") {
                swapMenuItem.isVisible = false
            }
        } else {
            val swapItem = menu.findItem(R.id.swap_action) ?: return
            swapMenuItem = swapItem
            swapMenuItem.isVisible = false
        }
        // Expanding search turns the screen into a search page; collapsing either reloads the full
        // list or restores the previous state, depending on whether a query was submitted.
        MenuItemCompat.setOnActionExpandListener(
                searchMenuItem,
                object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        // Hide the summary toolbar and disable pull-to-refresh while searching
                        binding.collapsingToolbar.visibility = View.GONE
                        // Pull-to-refresh is disabled while searching so a refresh cannot call
                        // setupFragment and replace the search results.
                        binding.refreshLayout.isEnabled = false
                        binding.refreshLayout.isRefreshing = false
                        // The action bar takes the search surface color while search is open;
                        // collapse puts back theme_action_bar.
                        if ((activity as AppCompatActivity).supportActionBar != null) {
                            (activity as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                                    ColorDrawable(
                                            resources.getColor(
                                                    R.color.tint_surface
                                            )
                                    )
                            )
                        }
                        // Styling runs only while the fragment is attached to a context, which the
                        // resource and font calls below require.
                        context?.let {
                            val searchText = searchView
                                    .findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
                            searchText.setTextColor(resources.getColor(R.color.text_primary))
                            searchText.setHintTextColor(resources.getColor(R.color.text_tertiary))
                            searchView.setBackgroundColor(resources.getColor(R.color.tint_surface))

                            val searchPlate: View =
                                    searchView.findViewById(R.id.search_plate)
                            searchPlate.setBackgroundColor(android.graphics.Color.TRANSPARENT)

                            // The cursor drawable is tinted only on API levels above 29.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                searchText.textCursorDrawable?.setTint(resources.getColor(R.color.theme_button1))
                            }

                            // create and set hint
                            if (fragmentTitle.equals("Subnets", true)) {
                                // The hint follows the mode, since subnets are searched by address
                                // and switches by name or IP.
                                searchText.hint = "Search by Subnet Address"
                            } else {
                                searchText.hint = "Search by Switch Name/IP"
                            }
                            val myfont: Typeface? =
                                    ResourcesCompat.getFont(context!!, R.font.roboto_regular)
                            searchText.typeface = myfont
                            searchText.textSize = 20F

                            searchText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                                val queryText = (v as EditText).text.toString()
                            }
                            // The swap action is hidden while searching, so the IP family cannot
                            // change during a search.
                            swapMenuItem.isVisible = false
                            binding.searchSeparator.visibility = View.VISIBLE
                            binding.appBar.setExpanded(false)
                            // The loading view is cleared when search opens so the search results
                            // area is not covered.
                            subnetViewModel.changeLoadingvisibility(false)
                        }
                        return true // Return true to expand action view
                    }

                    // Collapsing first reapplies the summary-header rule, then turns
                    // pull-to-refresh back on and restores the action bar color.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        if (subnetViewModel.subnetData.isEmpty() || product_contexxt == "OPMCentral" || SubnetViewModel.swaptoV6)
                            binding.collapsingToolbar.visibility = View.GONE
                        else
                            binding.collapsingToolbar.visibility = View.VISIBLE
                        binding.refreshLayout.isEnabled = true
                        if ((activity as AppCompatActivity).supportActionBar != null) {
                            (activity as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                                ColorDrawable(resources.getColor(R.color.theme_action_bar)))
                        }
                        // isSearch set means a query was submitted, so the full list is reloaded
                        // through setupFragment; the summary is asked for again only in IPv4 mode.
                        if (subnetViewModel.isSearch) {
                            OPUtil.addAppticsEvent(ZAEvents.Subnets.Search)
                            if (!SubnetViewModel.swaptoV6) {
                                subnetViewModel.showSummary = true
                            }
                            binding.searchSeparator.visibility = View.GONE
                            // Swap visibility comes back with the same rule used when the menu was
                            // created, compared here with the exact title "Subnets".
                            swapMenuItem.isVisible = (fragmentTitle == "Subnets")
                            if (product_context == "OPMCentral") {
                                swapMenuItem.isVisible = false
                            }
                            setupFragment()
                        } else {
                            // No query was run, so the search flag is cleared and the app bar
                            // expands without reloading.
                            subnetViewModel.setIsSearch(false)
                            binding.searchSeparator.visibility = View.GONE
                            swapMenuItem.isVisible = (fragmentTitle == "Subnets")
                            if (product_context == "OPMCentral") {
                                swapMenuItem.isVisible = false
                            }
                            binding.appBar.setExpanded(true)
                            // When the summary is wanted, changeLoadingvisibility(true) is called
                            // except for subnets in IPv6, which has no summary header.
                            if (subnetViewModel.showSummary){
                                if (fragmentTitle == "Subnets"){
                                    if (SubnetViewModel.swaptoV6){
                                        subnetViewModel.changeLoadingvisibility(false)
                                    }else{
                                        subnetViewModel.changeLoadingvisibility(true)
                                    }
                                }else{
                                    subnetViewModel.changeLoadingvisibility(true)
                                }
                            }
                        }
                        return true // Return true to collapse action view
                    }
                })
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the swap icon always matches the current
     * swaptoV6 value.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val swapMenuItem = menu.findItem(R.id.swap_action)
        // The icon names the other IP family: in IPv6 mode it shows v4, since a tap switches back,
        // and in IPv4 mode it shows v6.
        if (SubnetViewModel.swaptoV6) {
            swapMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.v4)
        } else {
            swapMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.v6)
        }
        this.swapMenuItem.isVisible = (fragmentTitle == "Subnets")
        if (product_context == "OPMCentral") {
            swapMenuItem.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.swap_action) {
            // Flips the shared class-level flag, so the choice also holds for later view models
            // and fragment instances.
            SubnetViewModel.swaptoV6 = !SubnetViewModel.swaptoV6
            if (SubnetViewModel.swaptoV6) {
                binding.collapsingToolbar.visibility = View.GONE
                initActionBar(getString((R.string.title_subnets)) + " IPv6")
            } else {
                if (subnetViewModel.subnetData.isEmpty() || product_contexxt == "OPMCentral")
                    binding.collapsingToolbar.visibility = View.GONE
                else
                    binding.collapsingToolbar.visibility = View.VISIBLE
                initActionBar(getString((R.string.title_subnets)) + " IPv4")
                // The swap analytics event is sent only when switching back to IPv4.
                OPUtil.addAppticsEvent(ZAEvents.Subnets.Swap)
            }
            // Reloads for the new family, then invalidates the menu so onPrepareOptionsMenu
            // replaces the icon.
            setupFragment()
            item.isVisible =  true
            requireActivity().invalidateOptionsMenu()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true consumes each keystroke, so searching happens only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * A null query is ignored; otherwise the search runs and its text is kept in this.query for
     * the error retry.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            subnetViewModel.searchSubnets(it)
            this.query = query
        }
        // Returning false leaves the SearchView to do its default submit handling.
        return false
    }

    /**
     * Collapsing search on pause runs onMenuItemActionCollapse, so the screen comes back in its
     * non-search state.
     */
    override fun onPause() {
        super.onPause()
        searchMenuItem.collapseActionView()
        // With the empty view showing, the loading view is cleared so both layouts are not visible
        // together.
        if (subnetViewModel.emptyVisibility.value == true) {
            val appDashBoardViewModel: SubnetViewModel? = binding.subnetViewModel
            appDashBoardViewModel?.changeLoadingvisibility(false)
        }
    }

    /**
     * Sets the title and summary-header visibility again on every resume, since the IPv6 flag or
     * product context may have changed while the fragment was away.
     */
    override fun onResume() {
        super.onResume()
        if (fragmentTitle.equals(getString(R.string.title_subnets), true)) {
            // Reads the product context afresh here and does not use either cached field, and
            // checks it before the IPv6 flag, so OPMCentral gets the bare title even when swaptoV6
            // is set.
            if (OPUtil.readEncryptedValue("productContext", "probe") == "OPMCentral"){
                binding.collapsingToolbar.visibility = View.GONE
                initActionBar(getString((R.string.title_subnets)))
            }
            else if (SubnetViewModel.swaptoV6) {
                binding.collapsingToolbar.visibility = View.GONE
                initActionBar(getString((R.string.title_subnets)) + " IPv6")
            }
            else {
                if (subnetViewModel.subnetData.isEmpty()) binding.collapsingToolbar.visibility = View.GONE
                else binding.collapsingToolbar.visibility = View.VISIBLE
                initActionBar(getString((R.string.title_subnets)) + " IPv4")
            }
        }
        else {
            // Switch mode has no IP family; the header is hidden for OPMCentral or an empty list.
            if ((product_contexxt == "OPMCentral") || subnetViewModel.subnetData.isEmpty()) binding.collapsingToolbar.visibility = View.GONE
            else binding.collapsingToolbar.visibility = View.VISIBLE
            initActionBar(getString((R.string.title_switches)))
        }
        // Same empty-view check as onPause, going through the view model bound to the layout,
        // which is the one onViewCreated assigned.
        if (subnetViewModel.emptyVisibility.value == true) {
            val appDashBoardViewModel: SubnetViewModel? = binding.subnetViewModel
            appDashBoardViewModel?.changeLoadingvisibility(false)
        }
    }
}
