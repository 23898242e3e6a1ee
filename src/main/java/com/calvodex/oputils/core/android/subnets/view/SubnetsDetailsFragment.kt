/*
 * Shows the details screen for one subnet, chosen by navigation arguments, as pie charts with
 * hand-built legends plus a recycler of detail rows. The view model is set up in setupFragment
 * only when the device is online, and it then drives the screen through LiveData: flags for the
 * loading and empty views, chart data for availability, DNS and, in IPv6 mode, NIC charts, and
 * error text. loadUI attaches all observers once, and the shared static SubnetViewModel.swaptoV6
 * flag picks between the IPv6 layout (an extra NIC chart) and the IPv4 layout (a spinner that asks
 * the view model to rebuild the DNS chart). Both retry buttons rerun setupFragment, so a retry
 * repeats the online check and the view model setup.
 */
package com.calvodex.oputils.core.android.subnets.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel
import com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentSubnetsdetailsBinding
import com.zoho.apptics.oputils.ZAEvents
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.plotdata.PiePlotOptions

/**
 * Inherits initActionBar from BaseFragment; every view reference below is taken from the data
 * binding inside onCreateView.
 */
class SubnetsDetailsFragment : BaseFragment() {

    lateinit var binding: FragmentSubnetsdetailsBinding
    /**
     * Created along with the fragment object and bound to the recycler in onCreateView, so it is
     * replaced only when the fragment itself is recreated.
     */
    var adapter: IPDetailsAdapter = IPDetailsAdapter()
    /**
     * Built directly, not taken from a provider, so its LiveData lives and dies with this fragment
     * object; the binding also reads it through the detailsVM variable.
     */
    var viewModel: SubnetDetailsViewModel = SubnetDetailsViewModel()
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var errorMessage: TextView
    /**
     * Supplies id and probeID, which are passed to the view model's setUp.
     */
    private val args: SubnetsDetailsFragmentArgs by navArgs()
    /**
     * Set by the spinner's touch listener and cleared on the next selection, so only a selection
     * the user started reaches the view model; programmatic or initial selections leave it false
     * and are ignored.
     */
    var isSpinnerTouched = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        OPUtil.addAppticsEvent(ZAEvents.PagesVisited.SubnetsDetails)
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subnetsdetails,
            container,
            false
        )
        initActionBar("Subnet Details")
        binding.detailsVM = viewModel
        binding.detailsRecycler.layoutManager = LinearLayoutManager(context)
        binding.detailsRecycler.adapter = adapter
        // Needed so LiveData expressions in the layout update while the fragment is alive.
        binding.lifecycleOwner = this
        // These lateinit references must be assigned before setupFragment and loadUI run, since
        // both use them at once and reading one unassigned would throw.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout=binding.noNetwork.root
        emptyLayout=binding.emptyView.root
        loadingLayout=binding.loadingView.root
        // Back presses go up the navigation graph; the callback is tied to viewLifecycleOwner so
        // it is removed when this view is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        setupFragment()
        loadUI(binding)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        requireActivity().window.navigationBarColor = Color.BLACK

        return binding.root
    }

    /**
     * Runs at creation and again from either retry button. When offline, setUp is skipped and only
     * the no-network layout shows, so nothing loads until a retry finds the device online.
     */
    private fun setupFragment() {
        val isNetworkOnline = Util.isDeviceOnline(activity)
        if (isNetworkOnline) {
            noNetworkLayout.visibility = View.GONE
            binding.recyclerLayout.visibility = View.VISIBLE
            viewModel.setUp(args.id, context, 0, args.probeID)
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.recyclerLayout.visibility=View.GONE
        }
    }

    /**
     * Attaches every observer exactly once per view; each chart observer rebuilds its chart and
     * legend from scratch on each emission.
     */
    private fun loadUI(binding: FragmentSubnetsdetailsBinding) {
        // The loading and empty layouts follow view model flags: true shows them, false removes
        // them from layout with GONE.
        viewModel.loadingVisibility.observe(viewLifecycleOwner) { showLoading ->
            loadingLayout.visibility = if (showLoading) View.VISIBLE else View.GONE

        }
        viewModel.emptyVisibility.observe(viewLifecycleOwner) { showEmpty ->
            emptyLayout.visibility = if (showEmpty) View.VISIBLE else View.GONE
        }
        // A null value or one with no entries hides the legend and just redraws the chart;
        // otherwise the pie is filled and one legend row is added per entry.
        viewModel.availchartData.observe(viewLifecycleOwner) { data ->
            binding.availabilityPie.init()
            val chart: ZChart = binding.availabilityPie.chart
            val tooltipView = binding.availabilityPie.tooltipView
            tooltipView.setEnable(false)
            binding.availabilityPie.legend.setEnable(false)
            if (data != null) {
                chart.description.text = ""
                // Clearing first keeps legend rows from piling up when the LiveData emits again.
                binding.availLegendLayout.removeAllViewsInLayout()
                binding.availLegendLayout.visibility = View.VISIBLE

                chart.noDataPaint?.color = resources.getColor(R.color.text_primary)
                // Only a data set with at least one entry is plotted; an empty one leaves the
                // chart to draw its no-data state.
                if (data.entryCount > 0) {
                    val chartData = ChartData(data)
                    chartData.setDrawValues(false)
                    data.setDrawValues(false)
                    // Plotted as a solid pie: rotated by -90 degrees, no hole, no rings, no slice
                    // labels and no values drawn on slices.
                    chart.setData(chartData, true)
                    val plot_options = chart.getPlotOptions(ZChart.ChartType.PIE) as PiePlotOptions
                    plot_options.mRotationAngle = -90f
                    plot_options.isInnerRingEnabled = false
                    plot_options.isOuterRingEnabled = false
                    plot_options.mDrawHole = false
                    plot_options.setDrawEntryLabel(false)
                    plot_options.mHoleRadiusPercent = 0f
                    data.setNeedLegend(false)
                    // Called after the plot options and legend flag are set, so the container lays
                    // out with the final settings.
                    binding.availabilityPie.updateContainerLayout()
                    val colorArray = data.colors
                    val count = data.entryCount
                    var y: Int
                    var labelForEachEntry: String
                    // Row j takes entry j's label and colour j, so the colour list is read with
                    // the same index as the entries. The value is truncated to an integer, so an
                    // entry of 12.7 shows as 12.
                    for (j in 0 until count) {
                        labelForEachEntry = data.getEntryForIndex(j).label
                        y = data.getEntryForIndex(j).y.toInt()
                        binding.availLegendLayout.addView(
                            addLegendLayout(
                                labelForEachEntry,
                                y,
                                colorArray[j]
                            )
                        )
                    }
                    chart.invalidate()
                } else {
                    binding.availLegendLayout.visibility = View.GONE
                    chart.invalidate()
                }

            } else {
                binding.availLegendLayout.visibility = View.GONE
                chart.invalidate()
            }

        }
        // Follows the same steps as the availability chart, except that when there is no data or
        // no entries a new no-data paint is made with the primary text colour and a 35 px text
        // size.
        viewModel.dnschartData.observe(viewLifecycleOwner) { data ->
            binding.dnsPie.init()
            val chart: ZChart = binding.dnsPie.chart
            val tooltipView = binding.dnsPie.tooltipView
            tooltipView.setEnable(false)
            binding.dnsPie.legend.setEnable(false)
            if (data != null) {
                chart.description.text = ""
                binding.dnsLegendLayout.visibility = View.VISIBLE
                binding.dnsLegendLayout.removeAllViewsInLayout()

                if (data.entryCount > 0) {
                    val chartData = ChartData(data)
                    data.setDrawValues(false)
                    chart.setData(chartData, true)
                    val plot_options = chart.getPlotOptions(ZChart.ChartType.PIE) as PiePlotOptions
                    plot_options.mRotationAngle = -90f
                    plot_options.isInnerRingEnabled = false
                    plot_options.isOuterRingEnabled = false
                    plot_options.mDrawHole = false
                    plot_options.mHoleRadiusPercent = 0f
                    plot_options.setDrawEntryLabel(false)
                    data.setNeedLegend(false)
                    binding.dnsPie.updateContainerLayout()
                    val colorArray = data.colors
                    val count = data.entryCount
                    var y: Int
                    var labelForEachEntry: String
                    for (j in 0 until count) {
                        labelForEachEntry = data.getEntryForIndex(j).label
                        y = data.getEntryForIndex(j).y.toInt()
                        binding.dnsLegendLayout.addView(
                            addLegendLayout(
                                labelForEachEntry,
                                y,
                                colorArray[j]
                            )
                        )
                    }
                    chart.invalidate()
                } else {
                    binding.dnsLegendLayout.visibility = View.GONE
                    // A fresh Paint is built and assigned on each emission that has no entries,
                    // rather than editing the chart's current one.
                    val paint = Paint()
                    paint.color = resources.getColor(R.color.text_primary)
                    paint.textSize = 35f
                    chart.noDataPaint = paint
                    chart.invalidate()

                }

            } else {
                binding.dnsLegendLayout.visibility = View.GONE
                val paint = Paint()
                paint.color = resources.getColor(R.color.text_primary)
                paint.textSize = 35f
                chart.noDataPaint = paint
                chart.invalidate()
            }

        }
        // Read once while the observers are attached; the layout stays in the mode chosen here
        // until the view is built again.
        if (SubnetViewModel.swaptoV6) {
            binding.dnsSpinner.visibility = View.GONE
            binding.dnsV6Header.visibility = View.VISIBLE
            binding.nicLayout.visibility = View.VISIBLE
            // In IPv6 mode the DNS spinner is swapped for a fixed header, the NIC section is
            // shown, and the headings are rewritten.
            binding.availHeader.text = "Subnet Usage"
            binding.header.text = "IPv6 Subnet Summary"
            // This observer exists only in IPv6 mode, so NIC chart data sent while in IPv4 mode is
            // never drawn.
            viewModel.nicchartData.observe(viewLifecycleOwner) { data ->
                binding.nicPie.init()
                val chart: ZChart = binding.nicPie.chart
                val tooltipView = binding.nicPie.tooltipView
                tooltipView.setEnable(false)
                binding.nicPie.legend.setEnable(false)
                if (data != null) {
                    chart.description.text = ""
                    binding.nicLegendLayout.removeAllViewsInLayout()
                    binding.nicLegendLayout.visibility = View.VISIBLE
                    chart.noDataPaint?.color = resources.getColor(R.color.text_primary)
                    // Same pie setup and legend loop as the other charts, so a change to one
                    // usually has to be made to all three.
                    if (data.entryCount > 0) {
                        val chartData = ChartData(data)
                        data.setDrawValues(false)
                        chart.setData(chartData, true)
                        val plot_options =
                            chart.getPlotOptions(ZChart.ChartType.PIE) as PiePlotOptions
                        plot_options.mRotationAngle = -90f
                        plot_options.isInnerRingEnabled = false
                        plot_options.setDrawEntryLabel(false)
                        plot_options.isOuterRingEnabled = false
                        plot_options.mDrawHole = false
                        plot_options.mHoleRadiusPercent = 0f
                        data.setNeedLegend(false) //to disable the legend
                        binding.nicPie.updateContainerLayout()
                        val colorArray = data.colors
                        val count = data.entryCount
                        var y: Int
                        var labelForEachEntry: String
                        for (j in 0 until count) {
                            labelForEachEntry = data.getEntryForIndex(j).label
                            y = data.getEntryForIndex(j).y.toInt()
                            binding.nicLegendLayout.addView(
                                addLegendLayout(
                                    labelForEachEntry,
                                    y,
                                    colorArray[j]
                                )
                            )
                        }
                        chart.invalidate()
                    } else {
                        binding.nicLegendLayout.visibility = View.GONE
                        chart.invalidate()
                    }

                } else {
                    binding.nicLegendLayout.visibility = View.GONE
                    chart.invalidate()
                }

            }
        } else {
            binding.dnsV6Header.visibility = View.GONE
            binding.dnsSpinner.visibility = View.VISIBLE
            binding.nicLayout.visibility = View.GONE
            // The spinner choices come from a string array resource; the chosen string itself is
            // sent to the view model.
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.custom_spinner_selected_item,
                resources.getStringArray(R.array.details_piechart_chooser)
            )



            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            binding.dnsSpinner.adapter = adapter
            binding.dnsSpinner.setPopupBackgroundResource(R.color.tint_surface)
            // Selection is set with animate false before the listener is attached;
            // isSpinnerTouched is still false at that point, so even an early callback would be
            // ignored.
            binding.dnsSpinner.setSelection(0, false)
            // Returning false lets the spinner handle the touch and open its popup; the only
            // effect here is to arm the flag.
            binding.dnsSpinner.setOnTouchListener { view, event ->
                isSpinnerTouched = true
                binding.dnsSpinner.performClick()
                false
            }
            binding.dnsSpinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The flag is cleared before the call, so a later programmatic selection does
                    // not send a second request.
                    if (isSpinnerTouched) {
                        val selectedItem = adapter.getItem(position)
                        isSpinnerTouched = false
                        // selectedItem comes from the same adapter at a position the spinner
                        // reports, so the non-null assertion depends on that position being in
                        // range.
                        viewModel.createIPchart(false, selectedItem!!, 2)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
        // The no-network retry button shares setupFragment with the error retry button.
        noNetworkretryButton.setOnClickListener {
            setupFragment()

        }
        // Each error message replaces the error text and sets the retry listener again, so the
        // retry button only does something after an error has been posted.
        viewModel.exceptionfromError.observe(
            viewLifecycleOwner
        ) {
            errorMessage.text = it
            retryButton.setOnClickListener {
                setupFragment()
            }
        }

    }

    /**
     * Builds one legend row: the label text, the value as an integer string, and a colour swatch
     * tinted with the colour int i.
     */
    private fun addLegendLayout(labelString: String?, valueString: Int, i: Int): View {

        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;

        // A null parent means the row gets its layout params only when it is added to a legend
        // layout.
        val legendView = inflater.inflate(R.layout.piechart_legend, null);
        val labelView: TextView = legendView.findViewById(R.id.label_text);
        labelView.setTextColor(resources.getColor(R.color.text_primary));
        val valueView: TextView = legendView.findViewById(R.id.value_text);
        valueView.setTextColor(resources.getColor(R.color.text_primary));
        val colorView: View = legendView.findViewById(R.id.color_view);
        labelView.text = labelString;
        valueView.text = valueString.toString();
        // The tint goes on the swatch's existing background drawable, so the layout must give
        // color_view a background or this line fails on null.
        colorView.background.setTint(i);
        return legendView;
    }

}
