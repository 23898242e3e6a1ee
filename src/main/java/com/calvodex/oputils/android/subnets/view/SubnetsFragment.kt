/*
 * Shows the Subnets or Switches screen, chosen by the current navigation destination, as a summary
 * header of three value cards above a list, with loading, empty and offline panels switched by the
 * view model's LiveData. onViewCreated sets the screen title, attaches a SubnetViewModel (reusing
 * one that survives from an earlier view) and wires observers, and setupFragment reloads data
 * through the view model. The toolbar search submits queries to the view model, and on Subnets a
 * swap item toggles the static SubnetViewModel.swaptoV6 flag between IPv4 and IPv6 and reloads. A
 * background check may also show a promotion dialog driven by remote config.
 */
package com.calvodex.oputils.android.subnets.view

import android.graphics.Color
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.subnets.adapter.SubnetsAdapter
import com.calvodex.oputils.android.subnets.model.SubnetModel
import com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.PromotionView
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentSubnetsBinding
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import org.json.JSONObject

/**
 * Also listens to the toolbar SearchView, so query submissions arrive in onQueryTextSubmit.
 */
class SubnetsFragment : BaseFragment(), SearchView.OnQueryTextListener {

    private val data: List<SubnetModel> = ArrayList()
    lateinit var binding: FragmentSubnetsBinding
    /**
     * Created with the fragment and attached to the recycler in onCreateView, so it outlives a
     * single view.
     */
    var subnetsAdapter: SubnetsAdapter = SubnetsAdapter()
    /**
     * Left uninitialized until the first onViewCreated; reading it before then throws, and
     * onViewCreated relies on that to tell a first start from a view being rebuilt.
     */
    lateinit var subnetViewModel: SubnetViewModel

    private var lazyLoadingLayout: LinearLayout? = null
    private lateinit var loadingLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var errorMessage: TextView
    lateinit var searchMenuItem: MenuItem
    lateinit var swapMenuItem: MenuItem
    /**
     * Set in onViewCreated to exactly "Subnets" or "Switches"; every Subnets versus Switches
     * branch in this class reads it.
     */
    var fragmentTitle: String?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The panel fields below are taken from included layouts of this binding, so they must be
        // set before observeUI uses them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subnets, container, false)
        binding.lifecycleOwner = this
        val root = binding.root
        binding.oputilsRecycler.layoutManager = LinearLayoutManager(context)
        binding.oputilsRecycler.adapter = subnetsAdapter
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        setHasOptionsMenu(true)

        // Back finishes the whole activity instead of popping the navigation stack; tying it to
        // viewLifecycleOwner removes the callback when this view is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity!!.finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        show_opm_plus_banner()
        return root
    }

    /**
     * Runs on a new thread: unless the encrypted DONT_SHOW_OPMPLUS_AD flag is anything but "false"
     * (case ignored), it fetches the opmplus_ad_oputils remote value and shows a PromotionView
     * when more than three days have passed since install and the value differs from the one
     * stored as old_value. Both dialog buttons store the current value, so the same promotion is
     * not shown again until remote config changes; only cancel logs an event. If installed_time is
     * empty or not a number, toLong throws and the inner catch skips the promotion.
     */
    private fun show_opm_plus_banner(){
        try{
            val thread = Thread {
                if(AppDelegate.getInstance().readEncryptedValue("DONT_SHOW_OPMPLUS_AD","false").equals("false",true)){
                    try{
                        val string:String? = AppticsRemoteConfig.fetchValue("opmplus_ad_oputils", true);
                        val oldstring:String=AppDelegate.getInstance().readEncryptedValue("old_value","")
                        val installTime:Long=AppDelegate.getInstance().readEncryptedValue("installed_time","").toLong()
                        // three days in milliseconds since install
                        if(System.currentTimeMillis()-installTime>259200000L){
                            // A null remote value, or one equal to the stored value ignoring case,
                            // shows nothing.
                            if(string!=null && !oldstring.equals(string,true)){
                                val promotionView = PromotionView();
                                AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.SHOWN)
                                // The dialog is shown only while the fragment still has a fragment
                                // manager.
                                if (fragmentManager != null) {
                                    promotionView.show (fragmentManager!!, "dialog");
                                }
                                promotionView.setCallback(object:PromotionView.Callback{
                                    override fun onCustomize() {
                                        AppDelegate.getInstance().writeSharedPreferences("old_value",string)
                                        promotionView.dismiss()
                                    }
                                    override fun onCancel() {
                                        AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.CANCELLED)
                                        AppDelegate.getInstance().writeSharedPreferences("old_value",string)
                                        promotionView.dismiss()
                                    }

                                });
                            }
                        }
                    }catch (e:Exception){}
                }
            }
            thread.start()
        }catch (e:Exception){

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentTitle = this.findNavController().currentDestination!!.label.toString()
        // Destination nav_subnet gives "Subnets" and any other destination gives "Switches"; the
        // label read on the line before is replaced here.
        fragmentTitle = if(this.findNavController().currentDestination!!.id==R.id.nav_subnet){
            "Subnets"
        } else{
            "Switches"
        }

        // The title suffix starts as (IPv4) here; onResume and the swap item later set it from the
        // swaptoV6 flag.
        if(fragmentTitle.equals(getString(R.string.title_subnets),false)){
            initActionBar(getString(R.string.title_subnets)+" (IPv4)")
        } else{
            initActionBar(getString(R.string.title_switches))
        }
        try{
            // On a first start the lateinit view model is unset, so this read throws and the catch
            // block builds a new model and loads data; when only the view is rebuilt, the existing
            // model is kept and no reload happens.
            binding.subnetViewModel = subnetViewModel

            observeUI()
            // Sets the summary again from getSummaryJSONObject() so the cards of the new view are
            // filled without a network reload; a null summary is left alone.
            if(subnetViewModel.summaryobject.value!=null){
                subnetViewModel.summaryobject.value =subnetViewModel.getSummaryJSONObject()
            }
        }

        catch (e:Exception){
            // First start: new model, bind it, load data for the current title, then observe.
            subnetViewModel = SubnetViewModel()
            binding.subnetViewModel = subnetViewModel
            setupFragment()
            observeUI()
        }
    }

    /**
     * Connects LiveData to the panels and sets up retry and pull-to-refresh; observers use
     * viewLifecycleOwner so they end with the view.
     */
    private fun observeUI() {
        subnetViewModel.loadingVisibility.observe(viewLifecycleOwner) { isLoading: Boolean ->
            loadingLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        subnetViewModel.emptyVisibility.observe(viewLifecycleOwner) { isEmpty: Boolean ->
            emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        // The offline panel's retry runs the same online check and reload as a first start.
        noNetworkretryButton.setOnClickListener { setupFragment() }
        // The retry listener is replaced each time an error message arrives; in search mode it
        // re-runs the last submitted query, otherwise it reloads the whole screen.
        subnetViewModel.exceptionfromError.observe(viewLifecycleOwner) { errorMsg: String ->
            errorMessage.text = errorMsg
            retryButton.setOnClickListener {
                if (subnetViewModel.isSearch()) {
                    if (query != null) {
                        subnetViewModel.searchSubnets(query!!)
                    }
                } else {
                    setupFragment()
                }
            }
        }

        // Waits 1000 ms on the main looper before reloading and clearing the refresh spinner.
        binding.refreshLayout.setOnRefreshListener {
                Handler().postDelayed({
                    setupFragment()
                    binding.refreshLayout.isRefreshing = false
                }, 1000)
            }

        // Fills the three cards: count of subnets or switches, total IPs or ports, and usage
        // percentage. A null summary leaves the cards unchanged, but auto-size is still applied.
        subnetViewModel.summaryobject.observe(viewLifecycleOwner) { summary: JSONObject? ->

            if (fragmentTitle.equals("Subnets",true)) {
                if (summary != null) {
                    binding.firstLabel.text = getString(R.string.total_subnets)
                    binding.secondLabel.text = getString(R.string.total_ips)
                    binding.thirdLabel.text = getString(R.string.ips_usage)
                    binding.secondValue.text = summary.optString("totalCount")
                    binding.firstValue.text = summary.optString("subnet-count")
                    // The text before the first "%" is kept, e.g. "42.5%" shows as "42.5"; text
                    // without "%" is kept whole and an empty value stays empty.
                    binding.thirdValue.text = summary.optString("percentage").split("%")[0]
                    binding.second.setImageDrawable(resources.getDrawable(R.drawable.summary_ip))
                    binding.first.setImageDrawable(resources.getDrawable(R.drawable.summary_subnets))
                    binding.third.setImageDrawable(resources.getDrawable(R.drawable.summary_usage))

                }
            } else {
                if (summary != null) {
                    binding.firstLabel.text = getString(R.string.total_switch)
                    binding.secondLabel.text = getString(R.string.total_ports)
                    binding.thirdLabel.text = getString(R.string.port_usage)
                    binding.firstValue.text = summary.optString("switch-count")
                    // Switches read "total-count" while subnets read "totalCount" at the same
                    // card.
                    binding.secondValue.text = summary.optString("total-count")
                    binding.thirdValue.text = summary.optString("percentage").split("%")[0]
                    binding.first.setImageDrawable(resources.getDrawable(R.drawable.summary_switch))
                    binding.second.setImageDrawable(resources.getDrawable(R.drawable.summary_port))
                    binding.third.setImageDrawable(resources.getDrawable(R.drawable.summary_usage))
                }
            }
            // Uniform auto-size exists only from Android O (API 26); older devices keep the
            // layout's fixed text sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.firstValue.setAutoSizeTextTypeUniformWithConfiguration(
                    16, 18, 1, TypedValue.COMPLEX_UNIT_DIP)
                binding.secondValue.setAutoSizeTextTypeUniformWithConfiguration(
                    16, 18, 1, TypedValue.COMPLEX_UNIT_DIP)
                binding.thirdValue.setAutoSizeTextTypeUniformWithConfiguration(
                    16, 18, 1, TypedValue.COMPLEX_UNIT_DIP)
                binding.firstLabel.setAutoSizeTextTypeUniformWithConfiguration(
                    14, 15, 1, TypedValue.COMPLEX_UNIT_DIP)
                binding.secondLabel.setAutoSizeTextTypeUniformWithConfiguration(
                    14, 15, 1, TypedValue.COMPLEX_UNIT_DIP)
                binding.thirdLabel.setAutoSizeTextTypeUniformWithConfiguration(
                    14, 15, 1, TypedValue.COMPLEX_UNIT_DIP)
            }
        }
    }

    /**
     * Online: hides the offline panel, tears down the model's current state, expands the app bar,
     * sets the model up again for the current title and rebinds all binding expressions. Offline:
     * shows the offline panel and hides the toolbar image and list.
     */
    private fun setupFragment() {
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.visibility = View.GONE
            subnetViewModel.tearDown()
            binding.appBar.setExpanded(true)
            subnetViewModel.setUp(fragmentTitle)
            binding.invalidateAll()
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.toolbarImage.visibility = View.GONE
            binding.oputilsRecycler.visibility = View.GONE
        }
    }

    /**
     * Each findItem ?: return stops the setup when that item is missing from the inflated menu, so
     * later listeners are not attached.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_actions, menu)
        val sItem = menu.findItem(R.id.search_action) ?: return
        searchMenuItem = sItem
        val searchView = searchMenuItem.actionView as SearchView?
        searchView!!.setOnQueryTextListener(this)
        // Lifts the default maximum so the expanded search field spans the whole toolbar.
        searchView.maxWidth = Int.MAX_VALUE

        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setImageDrawable(resources.getDrawable(R.drawable.clear_black, null))

        // Filtering is always hidden here; the swap item is shown only on Subnets, where it
        // switches between IPv4 and IPv6.
        val filterItem = menu.findItem(R.id.filter_action) ?: return
        filterItem.isVisible = false
        if(fragmentTitle.equals("Subnets",true)){
            val swapItem=menu.findItem(R.id.swap_action) ?: return
            swapMenuItem = swapItem
            swapMenuItem.isVisible=true
        }else{
            val swapItem=menu.findItem(R.id.swap_action) ?: return
            swapMenuItem = swapItem
            swapMenuItem.isVisible=false
        }

        // Expanding search turns the bar white, disables pull-to-refresh, hides swap, collapses
        // the app bar and hides the loading panel; collapsing undoes this and decides whether data
        // must be reloaded. Both return true so the action view does expand and collapse.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener{
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.refreshLayout.isEnabled=false
                binding.refreshLayout.isRefreshing=false
                val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
                if(actionBar!=null){
                    actionBar.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                }
                // Styling needs the fragment attached, because resources and requireContext throw
                // without a context.
                if(context!=null){
                    val searchEditText =
                        searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
                    searchEditText.setTextColor(resources.getColor(R.color.black))
                    searchEditText.setHintTextColor(resources.getColor(R.color.search_hint_text))
                    if(fragmentTitle.equals("Subnets",true)){
                        searchEditText.hint = "Search by Subnet Address"
                    }else{
                        searchEditText.hint = "Search by Switch Name/IP"
                    }
                    searchEditText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_regular))
                    searchEditText.textSize = 20f
                    searchEditText.onFocusChangeListener =
                        View.OnFocusChangeListener { view, b ->
                            val searchString = (view as EditText).text.toString()
                        }
                    swapMenuItem.isVisible=false
                    binding.searchSeparator.visibility=View.VISIBLE
                    binding.appBar.setExpanded(false)
                    subnetViewModel.changeLoadingvisibility(false)
                }
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.refreshLayout.isEnabled=true
                val actionBar = (activity as AppCompatActivity?)!!.supportActionBar

                if(actionBar!=null){
                    actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.theme_color)))
                }
                // A search was run, so the list holds search results: log the search, show the
                // summary again unless in IPv6 mode, and reload the full list.
                if(subnetViewModel.isSearch()){
                    AppticsEvents.addEvent(ZAEvents.Subnets.Search)
                    if (!SubnetViewModel.swaptoV6) {
                        subnetViewModel.setShowSummary(true)
                    }
                    binding.searchSeparator.visibility=View.GONE
                    if(fragmentTitle.equals("Subnets",false)){
                        swapMenuItem.isVisible=true
                    }else{
                        swapMenuItem.isVisible=false
                    }
                    setupFragment()
                }else {
                    // Search opened but nothing submitted: no reload, only the flag, separator,
                    // swap item and app bar are reset.
                    subnetViewModel.setIsSearch(false)
                    binding.searchSeparator.visibility=View.GONE
                    if(fragmentTitle.equals("Subnets",false)){
                        swapMenuItem.isVisible=true
                    }else{
                        swapMenuItem.isVisible=false
                    }
                    binding.appBar.setExpanded(true)
                    // When the summary is on, the loading panel is hidden for Subnets in IPv6 mode
                    // and shown for IPv4 Subnets and for Switches.
                    if(subnetViewModel.getShowSummary()){
                        if(fragmentTitle.equals("Subnets",false)){
                            if(SubnetViewModel.swaptoV6==true){
                                subnetViewModel.changeLoadingvisibility(false)
                            }else{
                                subnetViewModel.changeLoadingvisibility(true)
                            }
                        } else{
                            subnetViewModel.changeLoadingvisibility(true)
                        }
                    }
                }
                return true
            }
        })

    }

    /**
     * The icon names the mode the swap leads to: the v4 icon while IPv6 is active and the v6 icon
     * otherwise. Runs again after invalidateOptionsMenu from the swap handler.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val swapMenuItem = menu.findItem(R.id.swap_action)
        if (SubnetViewModel.swaptoV6) {
            swapMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.v4)
        } else {
            swapMenuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.v6)
        }
        // Uses the field set in onCreateOptionsMenu, so that method must have run first; visible
        // only when the title is exactly "Subnets".
        this.swapMenuItem.isVisible=fragmentTitle.equals("Subnets",false)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * swaptoV6 sits on SubnetViewModel itself, not on this model instance, so the chosen mode
     * stays after this fragment and its model are replaced.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.swap_action) {
            SubnetViewModel.swaptoV6 = !SubnetViewModel.swaptoV6
            if(SubnetViewModel.swaptoV6){
                initActionBar(getString(R.string.title_subnets) + " (IPv6)")
            }else{
                initActionBar(getString(R.string.title_subnets) + " (IPv4)")
                // Only a switch back to IPv4 is logged.
                AppticsEvents.addEvent(ZAEvents.Subnets.Swap)
            }
            setupFragment()
            item.isVisible = true
            // Rebuilds the menu so onPrepareOptionsMenu swaps the icon.
            requireActivity().invalidateOptionsMenu()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Last submitted query, reused by the error panel's retry button.
     */
    var query: String? = ""
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            subnetViewModel.searchSubnets(query)
            this.query = query
        }
        // Returning false lets SearchView run its default submit handling after the search starts.
        return false
    }

    /**
     * Typing does nothing; a search runs only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Collapsing search runs onMenuItemActionCollapse, so leaving the screen after a search
        // reloads the full list.
        searchMenuItem.collapseActionView()
        // While the empty panel is showing, the loading panel is kept hidden so both are not shown
        // together.
        if (subnetViewModel.emptyVisibility.value == true) {
            binding.subnetViewModel?.changeLoadingvisibility(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the title from the static swaptoV6 flag, which may have changed while this
        // screen was paused.
        if(fragmentTitle.equals(getString(R.string.title_subnets),true)){
            if(SubnetViewModel.swaptoV6){
                initActionBar(getString(R.string.title_subnets) + " (IPv6)")
            }else{
                initActionBar(getString(R.string.title_subnets) + " (IPv4)")
            }
        }else{
            initActionBar(getString(R.string.title_switches))
        }

        if (subnetViewModel.emptyVisibility.value == true) {
            binding.subnetViewModel?.changeLoadingvisibility(false)
        }
    }
}
