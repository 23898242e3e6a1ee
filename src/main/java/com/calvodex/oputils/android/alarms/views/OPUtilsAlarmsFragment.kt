/*
 * Shows an alarms screen with two tabs, each backed by an AlarmPagerFragment in a ViewPager.
 * onCreateView inflates the binding, logs a page visit, sets the title, registers back handling
 * and caches the tab layout and pager. onActivityCreated then fills the adapter, so it depends on
 * those cached views. Each page gets this fragment as its delegate, so pages can call
 * hideTabLayout. Leaving a tab collapses that page's search view.
 */
package com.calvodex.oputils.android.alarms.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.calvodex.oputils.R
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.databinding.FragmentOputilsalarmsBinding
import com.zoho.apptics.oputils.ZAEvents

class OPUtilsAlarmsFragment:BaseFragment(),TabLayout.OnTabSelectedListener, AlarmsSearchInterface {

    private var linearLayoutManager: LinearLayoutManager? = null
    lateinit var fragmentOputilsalarmsBinding: FragmentOputilsalarmsBinding
    private lateinit var dashboardPagerAdapter: AlarmsViewPagerAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        /**
         * Page 0 maps to type "IPAM" and any other number, such as 1 or 5, maps to "SPM". Both the
         * number and the type go into the arguments. The delegate is set directly on the instance
         * instead.
         */
        fun newInstance(page: Int, delegate: AlarmsSearchInterface): AlarmPagerFragment {
            val alarmPagerFragment = AlarmPagerFragment()
            alarmPagerFragment.delegate = delegate
            val args = Bundle()
            val type = when (page) {
                0 -> "IPAM"
                else -> "SPM"
            }
            args.putInt(PAGE_NUM, page)
            args.putString("type", type)
            alarmPagerFragment.arguments = args
            return alarmPagerFragment
        }

        /**
         * Key under which each page's index is stored in its arguments bundle.
         */
        const val PAGE_NUM = "PAGE_NUM"

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        OPUtil.addAppticsEvent(ZAEvents.PagesVisited.Alarms)
        fragmentOputilsalarmsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_oputilsalarms, container, false
        )
        initActionBar(resources.getString(R.string.alarms))
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // The callback stays enabled, so the back press finishes the host activity. Because it is
        // registered with viewLifecycleOwner, it is removed when this fragment's view is
        // destroyed.
        val onBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    // finish the activity
                    activity!!.finish()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // These lateinit views must be assigned here, before onActivityCreated reads them.
        tabLayout = fragmentOputilsalarmsBinding.includedTabLayout.tabLayout
        viewPager = fragmentOputilsalarmsBinding.includedTabLayout.viewPager
        return fragmentOputilsalarmsBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Detaches any earlier adapter, then builds a fresh one. Index 0 adds the IPAM page with
        // its title and index 1 adds the SPM page, which gives the pager exactly two tabs.
        viewPager.adapter = null
        dashboardPagerAdapter = AlarmsViewPagerAdapter(childFragmentManager)

        for (i in 0..1) {
            if (i == 0) {
                val fragment = newInstance(i, this)
                dashboardPagerAdapter.add(fragment, getString(R.string.ipam))
            } else {
                val fragment = newInstance(i, this)
                dashboardPagerAdapter.add(fragment, getString(R.string.spm))
            }

        }

        viewPager.adapter = dashboardPagerAdapter
        // setupWithViewPager builds the tabs from getPageTitle. The listener is added afterwards
        // so that it receives later tab switches.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(this)
    }


    /**
     * Keeps titles and fragments in two parallel lists that add fills together, so position i
     * returns the fragment and title from the same add call. getItem hands back these prebuilt
     * instances rather than creating new ones.
     */
    private inner class AlarmsViewPagerAdapter(childFragmentManager: FragmentManager) :
        FragmentPagerAdapter(childFragmentManager) {
        private val tabNames: MutableList<String> = ArrayList()
        private val fragments: MutableList<Fragment> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabNames[position]
        }

        fun add(fragment: Fragment, title: String) {
            tabNames.add(title)
            fragments.add(fragment)
        }


    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * For a FragmentPagerAdapter, instantiateItem returns the fragment already attached at that
     * position. The safe cast skips anything that is not an AlarmPagerFragment.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) {
            (dashboardPagerAdapter.instantiateItem(viewPager, tab.position) as? AlarmPagerFragment)?.collapseSearchView()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

    }

    /**
     * Called by pages through the delegate. When isGone is true the tabs are hidden and the search
     * separator is shown, and false reverses both.
     */
    override fun hideTabLayout(isGone: Boolean) {
        if (isGone) {
            tabLayout.visibility = View.GONE
            fragmentOputilsalarmsBinding.searchSeparator.visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.VISIBLE
            fragmentOputilsalarmsBinding.searchSeparator.visibility = View.GONE
        }
    }

}
