/*
 * Shows one page of alarms, chosen by the PAGE_NUM argument, with loading, empty, error and
 * no-network states driven by the view model's LiveData. Filters come from AlarmFilterFragment's
 * shared fields. The page's key/value pairs, or "" and "All" when it has none, go to the view
 * model's setUp together with the NETID preference. setupFragment is the shared reload path for
 * first load, retry, pull-to-refresh, the no-network tap and search collapse. onCreateView must
 * assign the view model and view fields before onActivityCreated and the menu callbacks use them.
 */
package com.calvodex.oputils.android.alarms.views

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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.alarms.adapter.AlarmItemListAdapter
import com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel
import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentAlarmpagerBinding

class AlarmPagerFragment : Fragment(), SearchView.OnQueryTextListener {

    lateinit var binding: FragmentAlarmpagerBinding
    private var viewModel: AlarmsListViewModel? = null
    private lateinit var errorMessage:TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    /**
     * Index of the list this page shows; -1 until onCreateView reads it. Page 0 gets the IP
     * address search hint, every other page the switch name hint.
     */
    var page:Int = -1
    /**
     * Copied from page only when the filter action is chosen.
     */
    var selectedPage = -1
    lateinit var severity: String
    lateinit var selectedSpinnerValue: String
    lateinit var searchMenuItem: MenuItem
    /**
     * NETID preference, or the string "null" when unset; setupFragment passes it with !! to every
     * setUp call.
     */
    var set: String? = ""
    /**
     * Page number to filter key/value pairs; filled from AlarmFilterFragment.severityMap in
     * onCreateView.
     */
    var hashMap = HashMap <Int,HashMap<String,String>>()
    /**
     * Read only by the retry button when the view model is in search mode.
     */
    var query : String? = ""
    /**
     * When null, expanding or collapsing search leaves the tab layout as it is.
     */
    var delegate: AlarmsSearchInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        set = preferences.getString("NETID", "null")

        binding = FragmentAlarmpagerBinding.inflate(inflater, container, false)
        // With no context, the bare layout is returned before any view model, field or listener is
        // set up.
        if(context == null)
            return binding.root

        page =requireArguments().getInt("PAGE_NUM")
        // Filter state is read again on each view creation, so a recreated view picks up the
        // latest choices.
        severity = AlarmFilterFragment.severity
        selectedSpinnerValue = AlarmFilterFragment.selectedSpinnerValue
        hashMap = AlarmFilterFragment.severityMap

        // A new view model is built for each view creation, bound to this page.
        viewModel = AlarmsListViewModel(page,requireContext())
        binding.alarmViewModel =viewModel
        binding.alarmListRecycler.adapter = AlarmItemListAdapter(page,requireContext())
        // Data binding needs a lifecycle owner so LiveData expressions in the layout update.
        binding.lifecycleOwner = this
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        // Runs after the view fields are assigned because it changes noNetworkLayout's visibility.
        setupFragment()
        setHasOptionsMenu(true)

        // Each error message replaces the retry listener. In search mode retry repeats the search
        // with query; otherwise it reloads with the page's filters.
        viewModel!!.exceptionfromError.observe(viewLifecycleOwner) {
            errorMessage.text = it
            retryButton.setOnClickListener {
                if(viewModel?.isSearch!!){
                    query?.let { it1 -> viewModel?.searchAlarms(it1) }
                }
                else {
                    setupFragment()
                }
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel!!.exceptionfromError.observe(viewLifecycleOwner) {
            errorMessage.text = it
            retryButton.setOnClickListener {
                if(viewModel?.isSearch!!){
                    query?.let { it1 -> viewModel?.searchAlarms(it1) }
                }
                else {
                    setupFragment()
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            // The refresh spinner stays for a fixed 1000 ms before the reload starts.
            Handler().postDelayed({
                binding.refreshLayout.isRefreshing = false
                setupFragment()
            }, 1000L)
        }

        // Tapping the no-network layout retries the load, which hides it again if the device is
        // back online.
        noNetworkLayout.setOnClickListener {
            setupFragment()
        }

        viewModel!!.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel!!.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.visibility = if (it) View.VISIBLE else View.GONE

        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater){
        super.onCreateOptionsMenu(menu, inflater)
        // After logout the filters are cleared, so the icon resets and setupFragment falls back to
        // "" and "All".
        if (AppDelegate.isLogoutClicked) {
            hashMap.clear()
        }
        inflater.inflate(R.menu.toolbar_actions, menu)
        // The filter item is assumed to be at index 2 of toolbar_actions. It shows the "applied"
        // icon when an entry has a non-empty key or a value other than "All". Any one such entry
        // is enough.
        if(hashMap.containsKey(page)) {
            val map = hashMap[page]
            if (map!!.any { it.key.isNotEmpty() || it.value != "All" }) {
                menu.getItem(2).setIcon(R.drawable.filter_applied_oputil)
            }
            else {
                menu.getItem(2).setIcon(R.drawable.filter)
            }
        }
        else{
            menu.getItem(2).setIcon(R.drawable.filter)
        }

        // Without a search item, the method returns with the filter icon already set but no search
        // listeners.
        val searchMenuItem = menu.findItem(R.id.search_action)
        if (searchMenuItem == null)
           return

        this.searchMenuItem = searchMenuItem
        this.searchMenuItem.icon = resources.getDrawable(R.drawable.search)
        val searchView: androidx.appcompat.widget.SearchView = this.searchMenuItem.actionView as androidx.appcompat.widget.SearchView
        searchView.setOnQueryTextListener(this)
        // Lets the expanded search view fill the toolbar width.
        searchView.maxWidth = Int.MAX_VALUE


        val closeButton: ImageView = searchView.findViewById(R.id.search_close_btn) as ImageView
        closeButton.setColorFilter(resources.getColor(R.color.text_tertiary))
        val filterMenuItem = menu.findItem(R.id.filter_action)
        if(filterMenuItem == null)
            return
        // Expanding search hides the tabs and the filter item; collapsing restores them.
        MenuItemCompat.setOnActionExpandListener(
            this.searchMenuItem,
            object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    delegate?.hideTabLayout(true)
                    filterMenuItem.isVisible = false
                    if ((requireActivity() as AppCompatActivity).supportActionBar != null) {
                        (requireActivity() as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                            ColorDrawable(Color.WHITE)
                        )
                    }
                    // Color, hint and font setup is skipped when detached, but expansion is still
                    // allowed.
                    if (context == null)
                        return true
                    val searchText = searchView.findViewById(R.id.search_src_text) as EditText
                    searchText.setTextColor(resources.getColor(R.color.text_primary))
                    searchText.setHintTextColor(resources.getColor(R.color.text_tertiary))
                    if(page == 0) {
                    searchText.hint = "Search by IP Address"
                    }
                    else {
                     searchText.hint = "Search by Switch Name"
                    }
                    searchText.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)

                    searchText.setTextSize(20F)

                    searchText.setOnFocusChangeListener { v, hasFocus ->
                        val query = (v as EditText).text.toString()

                    }

                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    delegate?.hideTabLayout(false)
                    filterMenuItem.isVisible = true
                    if ((requireActivity() as AppCompatActivity).supportActionBar != null) {
                        (requireActivity() as AppCompatActivity).supportActionBar!!.setBackgroundDrawable(
                            ColorDrawable(resources.getColor(R.color.theme_action_bar))
                        )
                    }

                    // Collapsing after a search reloads the filtered list; otherwise it only
                    // clears the search flag.
                    if(viewModel?.isSearch!!) {
                       setupFragment()
                    }

                    else {
                       viewModel?.setIsSearch(false)
                    }
                    return true
                }

            }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.filter_action) {
            if (context == null)
                return super.onOptionsItemSelected(item)
                selectedPage = page
            // For page 1 this sends "1" under the argument id.
            val action = AlarmPagerFragmentDirections.goToFilter(selectedPage.toString())
            findNavController().navigate(action)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupFragment(){
        // Offline only shows the no-network layout, leaving the current list data untouched.
        val deviceOnline = Util.INSTANCE.isDeviceOnline(activity)
        if(deviceOnline){
            noNetworkLayout.visibility = View.GONE
            // tearDown runs first so earlier results are cleared. Then each filter pair triggers
            // its own setUp, so a page with two entries calls setUp twice with the same page and
            // set.
            viewModel!!.tearDown()
            if(hashMap.containsKey(page)) {
                val map = hashMap[page]
                map!!.forEach {
                    viewModel!!.setUp(page, it.key, it.value,set!!)
                }
            }
            else{
                // No filters for this page means an unfiltered load with an empty key and "All".
                viewModel!!.setUp(page, "","All",set!!)
            }
        }
        else{
            noNetworkLayout.visibility = View.VISIBLE
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            viewModel?.searchAlarms(query)
        }
        // Returning false lets the SearchView also run its default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing triggers nothing; searching happens only on submit.
        return true
    }

    /**
     * onCreateOptionsMenu must have found the search item first; otherwise the lateinit field is
     * unset and this throws.
     */
    fun collapseSearchView() {
        searchMenuItem.collapseActionView()
    }

    override fun onDetach() {
        super.onDetach()
        // Resets the logout flag so later menu creation keeps the filters.
        AppDelegate.isLogoutClicked = false
    }
}
