/*
 * Shows port availability for one switch as a stacked bar chart above a details list, with
 * loading, empty, error and offline states driven by SwitchDetailsViewModel LiveData. onCreateView
 * inflates the binding, attaches the view model and registers the state observers, and starts
 * loading through setupFragment only when it had to create the view model itself. onViewCreated
 * then configures the chart and rebuilds its labels and tap handler each time barChartData emits.
 * The switch name and the view model's totalCount are shared by the label drawing, the percentage
 * maths and the tap handler.
 */
package com.calvodex.oputils.core.android.switches

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.OPUtil
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.subnets.view.SubnetsDetailsFragmentArgs
import com.calvodex.oputils.core.android.utilities.BaseFragment
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.databinding.FragmentSwitchDetailsBinding
import com.zoho.apptics.oputils.ZAEvents
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.plot.ShapeGenerator.TextShapeGenerator
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.IShape
import kotlin.math.roundToInt

/**
 * Fragment that binds a SwitchDetailsViewModel to the switch details layout and turns its bar
 * chart data into a labelled, tappable stacked chart.
 */
class SwitchDetailsFragment : BaseFragment() {

    lateinit var binding: FragmentSwitchDetailsBinding
    private val args: SubnetsDetailsFragmentArgs by navArgs()

    var adapter = IPDetailsAdapter()

    private lateinit var errorMessage: TextView
    private lateinit var retryButton: MaterialButton
    private lateinit var noNetworkretryButton: MaterialButton
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var lazyLoadingLayout: LinearLayout
    /**
     * Set by the switchname observer; the tap handler copies the value current when barChartData
     * emits, so a later name does not reach an existing handler.
     */
    var switchname = ""
    /**
     * Public and lateinit: if nothing has assigned it before onCreateView, reading it there throws
     * and the catch branch creates one.
     */
    lateinit var viewModel: SwitchDetailsViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        OPUtil.addAppticsEvent(ZAEvents.PagesVisited.SwitchesDetails)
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

        // Enabled from the start and tied to viewLifecycleOwner, so back always navigates up while
        // this view exists and the callback is removed with the view.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Reading an unassigned lateinit viewModel throws, sending control to the catch branch,
        // which builds a new view model and adapter, binds them, registers observers and starts
        // loading; a view model set beforehand is bound without triggering a new load.
        try {
            binding.detailsVM = viewModel
            observeUI()

        } catch (e: java.lang.Exception) {
            viewModel = SwitchDetailsViewModel()
            adapter = IPDetailsAdapter()
            binding.detailsVM = viewModel
            observeUI()
            setupFragment()
        }

        requireActivity().window.setNavigationBarColor((Color.BLACK))


        return binding.root

    }

    /**
     * Loads only when online, calling setUp with the navigation arguments id and probeID; offline
     * it shows the no-network layout and hides the list. Both retry buttons call this again.
     */
    private fun setupFragment() {
        val status = Util.isDeviceOnline(activity)
        if (status) {
            noNetworkLayout.visibility = View.GONE
            viewModel.setUp(args.id, context, args.probeID)
        } else {
            noNetworkLayout.visibility = View.VISIBLE
            binding.recyclerLayout.visibility = View.GONE
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered afresh on the next onCreateView.
     */
    private fun observeUI() {

        noNetworkretryButton.setOnClickListener {
            setupFragment()
        }

        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            loadingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyVisibility.observe(viewLifecycleOwner) {
            emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.exceptionfromError.observe(viewLifecycleOwner) {
            errorMessage.text = it
            // Reassigned on every error emission; each assignment replaces the previous listener,
            // so one tap triggers one reload.
            retryButton.setOnClickListener {
                setupFragment()
            }
        }

        viewModel.switchname.observe(viewLifecycleOwner) {
            switchname = it
        }
    }


    /**
     * Chart setup happens here rather than in onCreateView, and relies on viewModel having been
     * assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.portAvailBarChart.init()
        val barChart = binding.portAvailBarChart.chart
        binding.portAvailBarChart.tooltipView.setEnable(false)

        binding.portAvailBarChart.legend.setEnable(false)

        // Each emission replaces the chart data and reapplies axis, bar and callback settings, so
        // labels and the tap handler always match the latest data.
        viewModel.barChartData.observe(viewLifecycleOwner) {
            val myLabel = ArrayList<String>()
            myLabel.add(getString(R.string.used))
            myLabel.add(getString(R.string.transient_key))
            myLabel.add(getString(R.string.Available))
            val avail = ChartData(it)
            avail.isDrawValues = false
            // data
            barChart.setData(avail, true)
            // Axes
            val xAxis = barChart.getXAxis()
            // Ordinal scale with three labels gives one column per category: used, transient and
            // available, at x positions 0, 1 and 2.
            xAxis.scaleType = AxisBase.ScaleType.ORDINAL
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textColor = resources.getColor(R.color.text_primary)
            xAxis.setDrawGridLines(false)
            xAxis.setAvoidFirstLastClipping(false)
            xAxis.textSize = 13f
            xAxis.setLabelCount(3)
            xAxis.setDrawLabels(true)
            xAxis.setEnabled(true)
            xAxis.setDrawAxisLine(true)
            // The left Y axis only scales the stacked values; its labels, line and grid are
            // hidden, so the only visible numbers are the custom labels.
            val yAxis = barChart.createYAxis(YAxis.AxisDependency.LEFT)
            yAxis!!.scaleType = AxisBase.ScaleType.LINEAR
            yAxis.setInverted(false)
            yAxis.setSpaceTop(15f)
            yAxis.labelRotationAngle = 45f
            yAxis.setDrawGridLines(false)
            yAxis.setDrawLabels(false)
            yAxis.setDrawAxisLine(false)
            val plotOption =
                barChart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions
            plotOption.isDrawValueAboveBar = false
            plotOption.showStackSumValue = false

            // Equal minimum and maximum widths fix each bar at 150 px, with 100 px between bars,
            // and isStack stacks the data sets within each column.
            plotOption.isFitBars = true
            plotOption.barMinWidPx = 150f
            plotOption.barMaxWidPx = 150f
            plotOption.barSpacePx = 100f
            plotOption.isStack = true
            // Tap Events
            barChart.tapEventListener.handler =
                SingleBarTapHandlerBarChart(switchname, findNavController(), viewModel.totalCount)
            barChart.setPreRenderCallBack(object : SingleChart.PreRenderCallBack {
                var labelPaint = Paint()
                var labelPaint2 = Paint()
                var labelShape: MutableList<IShape> = ArrayList()
                override fun onShapesPrepared(
                    zChart: ZChart,
                    hashMap: HashMap<ZChart.ChartType, IPlotObject>
                ) {
                    // Clearing first stops labels from an earlier layout pass from being drawn
                    // twice.
                    labelShape.clear()
                    prepareLabelShapes()
                }

                override fun onPreDraw(zChart: ZChart, canvas: Canvas, paint: Paint) {}
                // Labels are drawn after the chart has rendered, so they appear on top of the
                // bars.
                override fun onPostDraw(zChart: ZChart, canvas: Canvas, paint: Paint) {
                    canvas.restore()
                    for (shape in labelShape) {
                        shape.draw(canvas, paint)
                    }
                }

                // Adds a port count and a percentage label above each bar
                private fun prepareLabelShapes() {
                    // Requires an attached context: both fonts and scaledDensity are
                    // force-unwrapped and throw if the fragment is detached.
                    val displayMetrics = context?.resources?.displayMetrics
                    val scaledDensity = displayMetrics?.scaledDensity
                    val dataSet = barChart.data.getDataSetByLabel("Gray", true)
                    val typeface = ResourcesCompat.getFont(context!!, R.font.roboto_regular)
                    val typeface2 = ResourcesCompat.getFont(context!!, R.font.roboto_medium)
                    // The count text is a fixed 40 px, while the percentage scales with the font
                    // setting; for example, a scaledDensity of 3 gives 13 × 3 = 39 px.
                    labelPaint.textSize = 40f
                    labelPaint2.textSize = 13f * scaledDensity!!
                    labelPaint.color = resources.getColor(R.color.text_primary)
                    labelPaint.typeface = typeface2
                    labelPaint2.color = resources.getColor(R.color.text_primary)
                    labelPaint2.typeface = typeface
                    val transformer = barChart.xTransformer
                    val anchor = MPPointF.getInstance(.5f, 1f)
                    val otherTransformer = barChart.getYTransformer(dataSet.axisIndex)
                    // One pass per entry of the "Gray" data set; each entry's x value picks which
                    // data set supplies the count for that column.
                    for (entry in dataSet.values) {
                        var labelDataSet1: DataSet
                        // x 0 maps to "Used", x 1 to "Transient", and any other x to "Available",
                        // matching the column order of the X axis.
                        labelDataSet1 = if (entry.x == 0.0) {
                            barChart.data.getDataSetByLabel("Used", true)
                        } else if (entry.x == 1.0) {
                            barChart.data.getDataSetByLabel("Transient", true)
                        } else {
                            barChart.data.getDataSetByLabel("Available", true)
                        }
                        val percentValue = transformer.getPixelForValue(entry.x.toDouble())
                        // Both labels are placed relative to the pixel height of totalCount rather
                        // than the bar's own top, so every label sits at the same height; the
                        // count is drawn 60 px above that line and the percentage 10 px above it.
                        val yValue = otherTransformer.getPixelForValue(viewModel.totalCount.toDouble())
                        val text = "${labelDataSet1.values.first().y.toInt()} Ports"
                        val textShape: IShape = TextShapeGenerator.generateShapeForTextAt(
                            text,
                            percentValue,
                            yValue - 60f,
                            anchor,
                            0f,
                            Float.NaN,
                            labelPaint
                        )
                        labelShape.add(textShape)
                        // For example, 12 used ports out of a totalCount of 48 gives 12 / 48 × 100
                        // = 25, shown as "(25%)". If the division yields NaN (0 of 0), roundToInt
                        // throws and the label stays "0%".
                        var percent = "0%"
                        try {
                            percent =
                                "(" + (labelDataSet1.values.first().y / viewModel.totalCount * 100).roundToInt() + "%)"
                        } catch (e: Exception) {
                        }
                        val textShape2: IShape = TextShapeGenerator.generateShapeForTextAt(
                            percent,
                            percentValue,
                            yValue - 10f,
                            anchor,
                            0f,
                            Float.NaN,
                            labelPaint2
                        )
                        labelShape.add(textShape2)
                    }
                }
            })

            barChart.invalidate()

        }
    }

    /**
     * Tap handler for the bar chart that navigates to the ports list for the tapped column,
     * filtered by that column's x label.
     */
    class SingleBarTapHandlerBarChart(
        val switchName: String,
        val findNavController: NavController,
        val totalCount: Int
    ) :
        ChartEventHandler {
        override fun execute(
            motionEvent: MotionEvent?,
            iShape: IShape?,
            zChart: ZChart?,
            eventRecognizer: EventRecognizer?
        ) {
            val touchX = motionEvent?.x
            val touchY = motionEvent?.y
            // A tap without a motion event or chart does nothing.
            if(zChart!=null&&touchX!=null&&touchY!=null){
                val entry = zChart.getEntryByTouchPoint(touchX, touchY)
                // A gray entry spanning the whole total has no ports to list
                if(!(entry.label=="Gray"&&entry.y.toInt()==totalCount)){
                    // The destination receives the switch name under "id" and the tapped entry's x
                    // label under "filterstring".
                    val bundle = Bundle()
                    bundle.putString("id", switchName)
                    bundle.putString("filterstring", entry.xString)
                    findNavController.navigate(R.id.switch2portsFragment, bundle)
                }
            }
        }


    }
}
