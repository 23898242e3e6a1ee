/*
 * Shows details of one switch: a list bound to IPDetailsAdapter and a three-bar chart of port
 * counts, both fed by LiveData from SwitchDetailsViewModel. onCreateView binds the views, then
 * either reuses the view model kept on the fragment instance or builds a new one and starts
 * loading through setupFragment, which checks connectivity first. observeUI wires the loading,
 * empty, error and switch-name LiveData to the layouts, and onViewCreated sets up the chart each
 * time new bar data arrives. Tapping a nonzero bar opens a port list filtered by that bar's label,
 * using the switch name captured earlier.
 */
package com.calvodex.oputils.android.switches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.R
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.subnets.view.SubnetsDetailsFragmentArgs
import com.calvodex.oputils.android.utilities.BaseFragment
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.databinding.FragmentSwitchDetailsBinding

class SwitchDetailsFragment : BaseFragment() {

    lateinit var binding: FragmentSwitchDetailsBinding
    lateinit var viewModel: SwitchDetailsViewModel

    /**
     * Navigation arguments; only id is read here, and it is passed to the view model when loading
     * starts.
     */
    private val args : SubnetsDetailsFragmentArgs by navArgs()
    var adapter = IPDetailsAdapter()

    /**
     * Latest switch name from the view model, kept so the chart tap handler can pass it as the
     * navigation id; it stays empty until the LiveData emits.
     */
    var switchname : String = ""

    private lateinit var errorMessage : TextView

    private lateinit var emptyLayout: LinearLayout
    private var lazyLoadingLayout: LinearLayout? = null
    private lateinit var loadingLayout: LinearLayout

    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var retryButton: MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_switch_details, container, false)
        initActionBar(getString(R.string.switch_details))
        binding.lifecycleOwner = this
        binding.detailsRecycler.layoutManager = LinearLayoutManager(context)
        binding.detailsRecycler.adapter = adapter
        errorMessage = binding.emptyView.errorMessage
        retryButton = binding.emptyView.retryButton
        noNetworkretryButton = binding.noNetwork.retryButton
        noNetworkLayout = binding.noNetwork.root
        emptyLayout = binding.emptyView.root
        loadingLayout = binding.loadingView.root
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        // Registered against viewLifecycleOwner so the callback is removed when this view is
        // destroyed and does not stack up on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Reading viewModel before it is assigned throws UninitializedPropertyAccessException, so
        // the catch branch runs only on the first view creation; when the view is rebuilt on the
        // same fragment instance, for example after navigating back, the existing view model and
        // its data are reused and no new load starts.
        try{
            binding.detailsVM=viewModel
            observeUI()
        } catch (e : Exception){
            viewModel = SwitchDetailsViewModel()
            adapter = IPDetailsAdapter()
            binding.detailsVM=viewModel
            observeUI()
            setupFragment()
        }


        return binding.root
    }

    /**
     * Starts a load only when the device is online; otherwise it swaps the list area for the
     * no-network layout. Both retry buttons call this again, so it must stay repeatable.
     */
    private fun setupFragment() {
        if (Util.isDeviceOnline(activity)) {
            noNetworkLayout.visibility=View.GONE
            binding.recyclerLayout.visibility=View.VISIBLE
            viewModel.setUp(args.id, context)
        } else {
            noNetworkLayout.visibility=View.VISIBLE
            binding.recyclerLayout.visibility=View.GONE
        }
    }

    private fun observeUI(){
        noNetworkretryButton.setOnClickListener{
            setupFragment()
        }
        // Each observer is tied to viewLifecycleOwner, so the layouts stop updating once the view
        // is destroyed.
        viewModel.loadingVisibility.observe(viewLifecycleOwner){
            if(it!!) loadingLayout.visibility = View.VISIBLE
            else loadingLayout.visibility = View.GONE
        }
        viewModel.emptyVisibility.observe(viewLifecycleOwner){
            if(it!!){
                emptyLayout.visibility=View.VISIBLE
            }
            else emptyLayout.visibility=View.GONE
        }
        // Each error emission updates the message and re-attaches the retry handler, which reruns
        // setupFragment.
        viewModel.exceptionfromError.observe(viewLifecycleOwner){
            errorMessage.text = it
            retryButton.setOnClickListener{
                setupFragment()
            }
        }
        viewModel.switchname.observe(viewLifecycleOwner){
            switchname = it!!
        }
    }


    /**
     * Runs after onCreateView, so viewModel is already assigned here. Every barChartData emission
     * reapplies the chart styling, labels and tap handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.barChartData.observe(viewLifecycleOwner){
            val data = it
            binding.portAvailBarChart.description.text = ""
            binding.portAvailBarChart.data = data as BarData?
            val set1 = binding.portAvailBarChart.data?.dataSets!![0] as IBarDataSet
            val barEntry = set1.getEntryForIndex(0)
            (binding.portAvailBarChart.data as BarData).setDrawValues(true)
            binding.portAvailBarChart.setExtraBottomOffset(10f)
            binding.portAvailBarChart.setDrawValueAboveBar(true)
            (binding.portAvailBarChart.data as BarData).barWidth = 0.5f
            binding.portAvailBarChart.xAxis.setDrawGridLines(false)
            binding.portAvailBarChart.xAxis.textSize = 13f

            binding.portAvailBarChart.setFitBars(true)

            binding.portAvailBarChart.axisRight.isEnabled = false
            binding.portAvailBarChart.axisLeft.isEnabled= false
            binding.portAvailBarChart.axisLeft.axisMinimum = 0f
            binding.portAvailBarChart.axisLeft.setStartAtZero(true)

            // Three labels, one for each entry of valueList.
            val barCount: Int = 3

            binding.portAvailBarChart.xAxis.setLabelCount(barCount)
            binding.portAvailBarChart.xAxis.position =  XAxis.XAxisPosition.BOTTOM
            binding.portAvailBarChart.isTouchEnabled = false
            binding.portAvailBarChart.legend.isEnabled = false

            // Label order maps bar x positions: 0 is used, 1 transient, 2 available; the formatter
            // indexes this list with the truncated x value.
            val valueList = arrayListOf(getString(R.string.used), getString(R.string.transient_key), getString(R.string.Available))

            val xAxis: XAxis = binding.portAvailBarChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.valueFormatter = (object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return valueList.get(value.toInt())
                }
            })

            // redraw
            binding.portAvailBarChart.invalidate()
            // Touch is re-enabled after drawing so bars can be tapped, while double-tap zoom stays
            // off.
            binding.portAvailBarChart.isTouchEnabled = true
            binding.portAvailBarChart.isDoubleTapToZoomEnabled = false


            binding.portAvailBarChart
                .setOnChartValueSelectedListener(object :
                    OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry, h: Highlight) {
                        val s = binding.portAvailBarChart.xAxis.valueFormatter.getFormattedValue(e.x,
                            binding.portAvailBarChart.xAxis as AxisBase?
                        )
                        // The count comes from chartDatalist at the tapped bar's index, and a zero
                        // count skips navigation. For example, tapping x = 2 with a count of 5
                        // opens the port list for switchname filtered by the available label.
                        val value = viewModel.chartDatalist.get(e.x.toInt()).toInt()
                        if(value != 0) {
                            val alert = SwitchDetailsFragmentDirections.switch2ports(switchname, valueList.get(h.x.toInt()))
                            findNavController().navigate(alert)
                        }
                    }
                    override fun onNothingSelected() {
                    }
                })
        }
    }

}
