/*
 * Builds a screen of network tool icons grouped into titled sections, and sends taps on those
 * icons to a tool screen. onCreateView first fills data through setData, whose section titles,
 * tool names and icons depend on ServerDetailsUtil.productType. It then inflates one section
 * layout per entry, each holding a three-column grid of icon cells. Each icon's click listener
 * passes its section index and its index within the section to clickedAtPosition. That method
 * combines them into a two-digit id and either hands it to ToolsUtil.INSTANCE.delegate or replaces
 * R.id.container with the matching fragment. initActionBar installs a custom title view in the
 * activity's support action bar, in onCreateView and again on every resume.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.calvodex.tools.R
import com.calvodex.tools.Utils.ServerDetailsUtil
import com.calvodex.tools.Utils.ToolsUtil
import com.calvodex.tools.databinding.ToolsActionBarBinding
import com.calvodex.tools.databinding.ToolsFragmentLayoutBinding
import com.calvodex.tools.databinding.ToolsIconLayoutBinding
import com.calvodex.tools.databinding.ToolsSectionLayoutBinding
import com.calvodex.tools.datamodels.ToolsMainModel
import com.calvodex.tools.datamodels.ToolsRowModel
import com.calvodex.tools.interfaces.ToolsClickListner

class ToolsFragment : ToolsBaseFragment(),
    ToolsClickListner {

    /**
     * Assigned in onCreateView; its root is the view the fragment returns.
     */
    private lateinit var binding: ToolsFragmentLayoutBinding

    /**
     * Must be inflated before initActionBar runs, because that method places this root in the
     * action bar and sets its title.
     */
    private lateinit var toolsActionBarBinding : ToolsActionBarBinding

    /**
     * Stays null when the hosting activity has no support action bar; every use goes through a
     * null check.
     */
    private var actionBar: ActionBar? = null

    /**
     * Filled by setData with one ToolsMainModel per section, in display order, so a section's
     * index here is the row value later passed to clickedAtPosition.
     */
    var data = ArrayList<ToolsMainModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stores the application context only when none is set yet and the fragment is attached,
        // so an existing context is kept.
        if(ToolsUtil.INSTANCE.context == null && activity!=null)
            ToolsUtil.INSTANCE.context = requireActivity()!!.applicationContext

        // Must run before the views are built, since the loop below reads data.
        setData()

        toolsActionBarBinding = ToolsActionBarBinding.inflate(inflater)

        binding = ToolsFragmentLayoutBinding.inflate(inflater)

        // Comes after the action bar binding is inflated, because initActionBar uses it.
        initActionBar()

        // Clears the root so sections are not added after leftover children.
        binding.rootLinearLayout.removeAllViews()

        data.forEachIndexed {row,section  ->
            binding.rootLinearLayout.addView(ToolsSectionLayoutBinding.inflate(layoutInflater).apply {
                title.text=section.title
                grid.columnCount = 3
                // Splits a section's tools into rows of three. With the lists in setData, no
                // section has more than three tools, so there is one chunk; four tools would give
                // chunks of three and one.
                section.data.chunked(grid.columnCount).forEachIndexed { index, list ->
                    list.forEachIndexed { position, toolsRowModel ->
                        val toolAtPosn = (grid.columnCount*index+position)
                        // toolAtPosn is the tool's index within the whole section: for a fourth
                        // tool in chunk 1, position 0, it is 3*1+0 = 3.
                        grid.addView(
                            ToolsIconLayoutBinding.inflate(layoutInflater).apply {
                                title.text = toolsRowModel.title
                                image.setImageResource(toolsRowModel.imageId)
                                root.setOnClickListener {
                                    // Captures this section's index and the tool index;
                                    // clickedAtPosition turns, for example, section 1 and tool 2
                                    // into 12.
                                    clickedAtPosition(row,toolAtPosn)
                                }
                            }.root,
                            GridLayout.LayoutParams().apply {
                                // Zero width with weight 1 makes every cell in a row share the
                                // grid width equally.
                                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                                width = 0
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        )
                    }
                    // Pad an incomplete last row with empty cells so the icons keep equal widths
                    if(list.size != grid.columnCount) {
                        // Example: firewallAnalyzer's second section has two tools, so one blank
                        // View takes the third column.
                        repeat((grid.columnCount-list.size)) {
                            grid.addView(
                                View(context),
                                GridLayout.LayoutParams().apply {
                                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                                    width = 0
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            )
                        }
                    }
                }
            }.root,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // These margins are in pixels, not dp.
                    setMargins(16, 20, 16, 0)
                })
        }

        return binding.root
    }

    private fun initActionBar() {
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity

        actionBar =
            activity.supportActionBar

        // When there is no support action bar, everything here is skipped, including setting the
        // title text.
        actionBar?.let{
            actionBar!!.setCustomView(
                toolsActionBarBinding.root,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                )
            )
            actionBar!!.setDisplayShowTitleEnabled(true)
            actionBar!!.setIcon(null)

            toolsActionBarBinding.title.text = getString(R.string.tools)
            toolsActionBarBinding.title.gravity = Gravity.START
        }
    }

    private fun setData()
    {
        // rowNames, rowIcons and sectionTitles are parallel arrays in which index i of each
        // describes one section. rowNames[i] and rowIcons[i] must match in order, and rowIcons[i]
        // must be at least as long, because icons are read by the names' indices.
        var rowNames = arrayOf(
            arrayOf(resources.getString(R.string.tools_wifi_scanner)),
            arrayOf(
                resources.getString(R.string.ping),
                resources.getString(R.string.tools_snmpPing),
                resources.getString(R.string.tools_traceRoute)
            ),
            arrayOf(
                resources.getString(R.string.tools_macAddressResolver),
                resources.getString(R.string.tools_dnsResolver),
                resources.getString(R.string.tools_macIpList)
            ),
            arrayOf(resources.getString(R.string.dash_scanner))
        )
        var rowIcons = arrayOf(
            intArrayOf(R.drawable.ic_wifi_analyzer),
            intArrayOf(
                R.drawable.ping,
                R.drawable.snmp,
                R.drawable.traceroute,
            ),
            intArrayOf(
                R.drawable.mac_address_resolver,
                R.drawable.dns_resolver,
                R.drawable.mac_ip_list,
            ),
            intArrayOf(R.drawable.qr_scan_image)
        )
        var sectionTitles =
            arrayOf(getString(R.string.tools_wifi_analyzer), getString(R.string.tools_pingTools), getString(R.string.tools_addressMonitoring),getString(
                R.string.scanDevice))
        // The default has four sections: Wi-Fi, ping tools, address monitoring and device scan.
        // The listed product types replace it with two sections, and any other value keeps the
        // default.
        when(ServerDetailsUtil.productType){
            "netflowAnalyzer", "oputils" -> {
                rowNames = arrayOf(
                    arrayOf(
                        resources.getString(R.string.ping),
                        resources.getString(R.string.tools_snmpPing),
                        resources.getString(R.string.tools_traceRoute)
                    ),
                    arrayOf(
                        resources.getString(R.string.tools_macAddressResolver),
                        resources.getString(R.string.tools_dnsResolver),
                        resources.getString(R.string.tools_macIpList)
                    )
                )
                rowIcons = arrayOf(
                    intArrayOf(
                        R.drawable.ping,
                        R.drawable.snmp,
                        R.drawable.traceroute
                    ),
                    intArrayOf(
                        R.drawable.mac_address_resolver,
                        R.drawable.dns_resolver,
                        R.drawable.mac_ip_list
                    )
                )

                sectionTitles = arrayOf(getString(R.string.tools_pingTools), getString(R.string.tools_addressMonitoring))
            }
            "firewallAnalyzer" -> {
                // Unlike the branch above, the second section here has only two tools, with no
                // MAC-IP list.
                rowNames = arrayOf(
                    arrayOf(
                        resources.getString(R.string.ping),
                        resources.getString(R.string.tools_snmpPing),
                        resources.getString(R.string.tools_traceRoute)
                    ),
                    arrayOf(
                        resources.getString(R.string.tools_macAddressResolver),
                        resources.getString(R.string.tools_dnsResolver),
                    )
                )

                rowIcons = arrayOf(
                    intArrayOf(
                        R.drawable.ping,
                        R.drawable.snmp,
                        R.drawable.traceroute
                    ),
                    intArrayOf(
                        R.drawable.mac_address_resolver,
                        R.drawable.dns_resolver,
                    )
                )

                sectionTitles = arrayOf(getString(R.string.tools_pingTools), getString(R.string.tools_addressMonitoring))
            }
        }
        // data is replaced rather than appended to, so repeated calls never stack up sections.
        data = ArrayList()
        // The loop is driven by sectionTitles, so rowNames and rowIcons need at least as many
        // sections.
        sectionTitles.indices.forEach { sectionTitleIndex ->
            val rowsList = ArrayList<ToolsRowModel>()
            rowNames[sectionTitleIndex].indices.forEach { indexOfRowElement ->
                rowsList.add(
                    ToolsRowModel(
                        rowNames[sectionTitleIndex][indexOfRowElement],
                        rowIcons[sectionTitleIndex][indexOfRowElement]
                    )
                )
            }
            data.add(ToolsMainModel(sectionTitles[sectionTitleIndex],rowsList))
        }
    }
    override fun clickedAtPosition(row: Int, column: Int) {
        // Tool id: section index in the tens digit, tool index within the section in the units digit
        val position = row*10+column
        // For these product types the id goes to the delegate, and nothing happens when the
        // delegate is null. Their lists start with ping tools, so Ping is 0 and the DNS resolver
        // is 11.
        when (ServerDetailsUtil.productType) {
            "firewallAnalyzer", "oputils", "netflowAnalyzer" -> ToolsUtil.INSTANCE.delegate?.navigateToRespectiveFragment(position,this)
            else -> {
                val activity = requireActivity() as AppCompatActivity
                // These ids fit the default four-section layout: ping tools in section 1 give 10
                // to 12, address monitoring gives 20 to 22, and the scanner in section 3 gives 30.
                // Each replacement is added to the back stack, so Back returns to this grid.
                when (position) {
                    10 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, PingFragment()).addToBackStack(null).commit()
                    11 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, SnmpPingFragment()).addToBackStack(null).commit()
                    12 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, TraceRouteFragment()).addToBackStack(null).commit()
                    20 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, MacAddressResolverFragment()).addToBackStack(null).commit()
                    21 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, DnsResolver()).addToBackStack(null).commit()
                    22 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, MacIpListFragment()).addToBackStack(null).commit()
                    30 -> activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, QrScannerFragment()).addToBackStack(null).commit()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume, so the custom title view and text are set whenever this
        // fragment is shown again.
        initActionBar()
        val fragmentsCount = requireActivity().supportFragmentManager.backStackEntryCount
        // The up arrow is only turned on here when the back stack has entries; nothing in this
        // method turns it off when the stack is empty.
        if (fragmentsCount == 0) {
            toolsActionBarBinding.title.gravity = Gravity.START
        } else {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            toolsActionBarBinding.title.gravity = Gravity.START
        }
        if(ServerDetailsUtil.productType == "firewallAnalyzer")
            toolsActionBarBinding.title.gravity=Gravity.START
    }
}
