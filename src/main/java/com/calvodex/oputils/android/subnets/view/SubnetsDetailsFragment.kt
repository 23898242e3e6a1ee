/*
 * Shows one subnet's details. On creation it inflates a data-bound layout, checks connectivity
 * and, when online, asks its own SubnetDetailsViewModel to load the subnet whose id arrives in the
 * navigation arguments. It then observes the view model's LiveData for the loading, empty and
 * error states and for pie chart data, redrawing each chart and building one custom legend row per
 * slice through addLegendLayout. The static SubnetViewModel.swaptoV6 flag chooses between an IPv6
 * layout, which adds a third chart, and an IPv4 layout, where a spinner asks the view model for a
 * different chart. Both retry buttons rerun the connectivity check and load through setupFragment.
 */
package com.calvodex.oputils.android.subnets.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.utils.Utils
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel
import com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentSubnetsdetailsBinding

class SubnetsDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSubnetsdetailsBinding
    /**
     * Resolved lazily from the fragment's arguments bundle the first time setupFragment reads
     * args.id.
     */
    private val args: SubnetsDetailsFragmentArgs by navArgs()
    private lateinit var loadingLayout: LinearLayout
    var adapter = IPDetailsAdapter()
    /**
     * Constructed directly as a field rather than through a provider, so each fragment instance
     * gets a fresh view model and its state lasts only as long as this fragment object.
     */
    var viewModel = SubnetDetailsViewModel()
    /**
     * Set by a touch on the spinner and cleared after one selection is handled. A selection made
     * without a preceding touch therefore reaches no reload.
     */
    var isSpinnerTouched = false
    private lateinit var errorMessage: TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subnetsdetails, container, false)

        initActionBar("Subnet Details")

        binding.detailsVM = viewModel

        binding.detailsRecycler.layoutManager = LinearLayoutManager(context)
        binding.detailsRecycler.adapter = adapter

        // Lets binding expressions on detailsVM observe LiveData, with this fragment as the owner.
        binding.lifecycleOwner = this
        // These included-layout views are cached before setupFragment and loadUI run, because both
        // toggle their visibility or attach listeners to them.
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        setupFragment()
        loadUI(binding)
        // The enabled callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed. While active, it turns Back into an up-navigation in the nav graph.
        val callback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )
        return binding.root
    }

    /**
     * Called at creation and again from both retry buttons. It only swaps the offline and content
     * layouts and triggers a load; the observers from loadUI stay attached, so a reload updates
     * the same views.
     */
    private fun setupFragment() {
        val isNetwork: Boolean = Util.isDeviceOnline(activity)
        if (isNetwork) {
            noNetworkLayout.visibility = View.GONE
            binding.recyclerLayout.visibility = View.VISIBLE
            // The load starts only when online. Offline, the view model receives no request and
            // the charts keep their no-data state.
            viewModel.setUp(args.id, context, 0)
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.recyclerLayout.visibility = View.GONE
        }
    }

    private fun loadUI(binding: FragmentSubnetsdetailsBinding) {

        // This observer and the next each map a Boolean to VISIBLE or GONE for their overlay.
        viewModel.loadingVisibility.observe(
            viewLifecycleOwner
        ) { isVisible: Boolean ->
            loadingLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.emptyVisibility.observe(
            viewLifecycleOwner
        ) { isVisible: Boolean ->
            emptyLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Every pie observer follows the same pattern. Null data and data with zero entries both
        // clear the chart, so the no-data text shows in black at 16dp. Otherwise the data is drawn
        // without values, slice labels, hole or touch, and the legend is rebuilt.
        viewModel.availchartData.observe(
            viewLifecycleOwner
        ) { data: PieData? ->
            binding.availabilityPie.description.text = ""
            binding.availLegendLayout.removeAllViewsInLayout()
            binding.availabilityPie.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.availabilityPie.getPaint(Chart.PAINT_INFO).textSize =
                Utils.convertDpToPixel(16f)
            if (data != null) {
                if (data.entryCount > 0) {
                    binding.availabilityPie.data = data
                    // This must follow the assignment above, since the getter returns the data
                    // just set and the flag applies to it.
                    binding.availabilityPie.data.setDrawValues(false)
                    binding.availabilityPie.setTouchEnabled(false)
                    binding.availabilityPie.setDrawSliceText(false)
                    binding.availabilityPie.setDrawHoleEnabled(false)
                    binding.availabilityPie.invalidate()
                    // The chart's built-in legend is turned off because the rows added to
                    // availLegendLayout replace it.
                    binding.availabilityPie.legend.setEnabled(false)

                    // rebuild the custom legend from the chart entries
                    binding.availLegendLayout.removeAllViewsInLayout()
                    // Colours are read by the same index as the entries. For example, three
                    // entries give three rows, each with that entry's label, its value truncated
                    // by toInt (12.7 shows as 12) and colors[i].
                    val colors = data.dataSet.colors
                    for (i in 0 until data.entryCount) {
                        binding.availLegendLayout.addView(
                            addLegendLayout(
                                data.dataSet.getEntryForIndex(i).label,
                                data.dataSet.getEntryForIndex(i).value.toInt(),
                                colors[i]
                            )
                        )
                    }
                } else {
                    binding.availabilityPie.data = null
                    binding.availabilityPie.invalidate()
                }
            } else {
                binding.availabilityPie.data = null
                binding.availabilityPie.invalidate()
            }
        }

        // The DNS chart is fed by dnschartData in both modes. In IPv6 mode its spinner is hidden
        // and a fixed header shows instead.
        viewModel.dnschartData.observe(
            viewLifecycleOwner
        ) { data: PieData? ->
            binding.dnsPie.description.text = ""
            binding.dnsLegendLayout.removeAllViewsInLayout()
            binding.dnsPie.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.dnsPie.getPaint(Chart.PAINT_INFO).textSize = Utils.convertDpToPixel(16f)
            if (data != null) {
                if (data.entryCount > 0) {
                    binding.dnsPie.data = data
                    binding.dnsPie.data.setDrawValues(false)
                    binding.dnsPie.setDrawSliceText(false)
                    binding.dnsPie.setTouchEnabled(false)
                    binding.dnsPie.setDrawHoleEnabled(false)
                    binding.dnsPie.invalidate()
                    binding.dnsPie.legend.setEnabled(false)

                    // rebuild the custom legend from the chart entries
                    binding.dnsLegendLayout.removeAllViewsInLayout()
                    val colors = data.dataSet.colors
                    for (i in 0 until data.entryCount) {
                        binding.dnsLegendLayout.addView(
                            addLegendLayout(
                                data.dataSet.getEntryForIndex(i).label,
                                data.dataSet.getEntryForIndex(i).value.toInt(),
                                colors[i]
                            )
                        )
                    }
                } else {
                    binding.dnsPie.data = null
                    binding.dnsPie.invalidate()
                }
            } else {
                binding.dnsPie.data = null
                binding.dnsPie.invalidate()
            }
        }

        // The flag is read once, when the view is built. Changing it later does not reconfigure an
        // existing view.
        if (SubnetViewModel.swaptoV6) {
            binding.dnsSpinner.visibility = View.GONE
            binding.dnsV6Header.visibility = View.VISIBLE
            binding.nicLayout.visibility = View.VISIBLE
            binding.availHeader.text = "Subnet Usage"
            binding.header.text = "IPv6 Subnet Summary"
            // The NIC chart is observed only in IPv6 mode; in IPv4 mode its layout is hidden and
            // never fed.
            viewModel.nicchartData.observe(
                viewLifecycleOwner
            ) { data: PieData? ->
                binding.nicPie.description.text = ""
                binding.nicLegendLayout.removeAllViewsInLayout()
                binding.nicPie.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                binding.nicPie.getPaint(Chart.PAINT_INFO).textSize =
                    Utils.convertDpToPixel(16f)
                if (data != null) {
                    if (data.entryCount > 0) {
                        binding.nicPie.data = data
                        binding.nicPie.data.setDrawValues(false)
                        binding.nicPie.setDrawSliceText(false)
                        binding.nicPie.setTouchEnabled(false)
                        binding.nicPie.setDrawHoleEnabled(false)
                        binding.nicPie.invalidate()
                        binding.nicPie.legend.setEnabled(false)

                        // rebuild the custom legend from the chart entries
                        binding.nicLegendLayout.removeAllViewsInLayout()
                        val colors = data.dataSet.colors
                        for (i in 0 until data.entryCount) {
                            binding.nicLegendLayout.addView(
                                addLegendLayout(
                                    data.dataSet.getEntryForIndex(i).label,
                                    data.dataSet.getEntryForIndex(i).value.toInt(),
                                    colors[i]
                                )
                            )
                        }
                    } else {
                        binding.nicPie.data = null
                        binding.nicPie.invalidate()
                    }
                } else {
                    binding.nicPie.data = null
                    binding.nicPie.invalidate()
                }
            }
        } else {
            binding.dnsV6Header.visibility = View.GONE
            binding.dnsSpinner.visibility = View.VISIBLE
            binding.nicLayout.visibility = View.GONE
            // The spinner's choices come from the details_piechart_chooser string array, and the
            // same dropdown layout serves both the closed item and the open list.
            val spinnerAdapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                resources.getStringArray(R.array.details_piechart_chooser)
            )
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.dnsSpinner.adapter = spinnerAdapter
            // Preselects the first choice without animation; the touch flag keeps this selection
            // from triggering a reload.
            binding.dnsSpinner.setSelection(0, false)
            // only react to selections made by the user, not programmatic ones
            binding.dnsSpinner.setOnTouchListener { v: View?, event: MotionEvent? ->
                isSpinnerTouched = true
                binding.dnsSpinner.performClick()
                false
            }
            binding.dnsSpinner.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (isSpinnerTouched) {
                        // Items come from a string-array resource, so the non-null assertion on
                        // the next call holds for every position.
                        val selectedResponseTime = spinnerAdapter.getItem(position)
                        // The flag is cleared before the reload, so exactly one user selection per
                        // touch reaches createIPchart.
                        isSpinnerTouched = false
                        viewModel.createIPchart(false, selectedResponseTime!!, 2)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Retrying while offline simply reruns the connectivity check; if the device is still
        // offline, the offline layout stays visible.
        noNetworkretryButton.setOnClickListener { setupFragment() }

        // The retry listener is attached only once an error message arrives, and it is reassigned
        // on each emission. Until the first error, the empty view's retry button does nothing.
        viewModel.exceptionfromError.observe(
            viewLifecycleOwner
        ) { response: String ->
            errorMessage.text = response
            retryButton.setOnClickListener { setupFragment() }
        }
    }

    /**
     * Builds one legend row showing a label, an integer value and a colour swatch. The row is
     * inflated with a null parent, so it takes its layout params from the container it is later
     * added to.
     */
    private fun addLegendLayout(
        labelString: String?,
        valueString: Int,
        color: Int
    ): View {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.piechart_legend, null) as ViewGroup
        val labelText = view.findViewById<TextView>(R.id.label_text)
        val valueText = view.findViewById<TextView>(R.id.value_text)
        val colorView = view.findViewById<View>(R.id.color_view)
        labelText.text = labelString
        valueText.text = valueString.toString()
        // The non-null assertion requires color_view in piechart_legend to declare a background;
        // without one, it throws here.
        val colorDrawable = colorView.background!!
        // Tinting the background rather than replacing it keeps the swatch's shape from the layout
        // and changes only its colour.
        colorDrawable.setTint(color)
        return view
    }
}
