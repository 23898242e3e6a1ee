/*
 * Shows a dashboard of widgets in a RecyclerView under a row of tabs, switching between a loading
 * view, the list and an empty/error panel. Data comes from WidgetViewModel through LiveData
 * observers set up in initObservers: one supplies a fresh adapter, others deliver each widget's
 * JSON, which generateView turns into a view or a placeholder bitmap and places at the adapter
 * position found in jpos. When the view model already holds parsed data, onActivityCreated replays
 * it from storage instead of loading again. track counts the widgets rendered, and onResume
 * compares it with the view model's titles to decide whether to reload.
 */
package fragments

import adapters.WidgetAdapter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.R
import com.pelvivo.android.datatables.Product
import com.pelvivo.android.fragments.BaseFragment
import com.pelvivo.android.utils.OPMUtil
import com.pelvivo.android.utils.UIUtil
import com.pelvivo.databinding.WidgetFragmentBinding
import com.google.android.material.tabs.TabLayout
import model.WidgetFragmentModelFactory
import org.json.JSONObject
import utils.CredUtil
import utils.OpmKutils
import viewmodels.WidgetViewModel
import java.util.HashMap

class WidgetFragment : BaseFragment() {




    private lateinit var viewModel: WidgetViewModel

   /**
    * Handed to CredUtil.productStorage by setStorage; nothing in this class adds to it.
    */
   private val productStorage : MutableList<Product> = mutableListOf()
    lateinit var binding: WidgetFragmentBinding

    /**
     * Set in onDestroyView and cleared by the next onResume, so the first resume after the view is
     * rebuilt skips the track check.
     */
    private var refreshLayout: Boolean = false
     /**
      * Widgets rendered since the adapter was last set or a replay started; reset to 0 in those
      * places and raised once per rendered widget.
      */
     var track: Int = 0
    var key:String? = null
    /**
     * Screen size in pixels from system resources, used as bitmap width and to place placeholder
     * text.
     */
    var height = Resources.getSystem().displayMetrics.heightPixels
    var width = Resources.getSystem().displayMetrics.widthPixels
    private var dropDownView: View?= null
    /**
     * Gets one entry per generateView call, the raw widget JSON or null, and is never cleared
     * here.
     */
    var extraDataList: MutableList<String?> = mutableListOf()
    /**
     * Maps a widget's last JSON key to its adapter position; copied from the view model before
     * each render.
     */
    private var jpos: HashMap<String?, Int>  = HashMap()
    private var bmloading: Bitmap? = null
    private var bm: Bitmap? = null
    private var mainwidgetdata: String? = null

    /**
     * True only when the fragment started from stored data; gates the listener_storage observer,
     * and refreshFragment clears it so later storage events render nothing.
     */
    var call : Boolean = false
    lateinit var mAdapter: WidgetAdapter
    var forStaggered: MutableList<String>? = null


    /**
     * Selected tab index; passed to FromTabListLoader on refresh and used to restore the tab
     * strip's scroll.
     */
    var positionSave = 0;

    companion object {

        fun newInstance(): WidgetFragment {
            return WidgetFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  WidgetFragmentBinding.inflate(inflater, container, false)
        binding.swipeToRefresh.isEnabled = true
        // The system spinner is stopped at once; progress is shown by iLoadingView, which
        // refreshFragment makes visible.
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = false
            refreshFragment()
        }


        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.myRecyclerView.visibility = View.GONE
                binding!!.iLoadingView.root.visibility = View.VISIBLE
                // A null tab keeps the previous position.
                positionSave =  tab?.position?:positionSave

                if (OPMUtil.INSTANCE.checkNetworkConnection()){
                    viewModel.FromTabListLoader(positionSave)
                }else{
                    val string = getString(R.string.no_network_connectivity)

                    callErrorFunction(string)
                }



            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {


            }
        })

        return binding.root

    }

    /**
     * Renders text onto a bitmap as wide as the screen and widgetNoDataHeight tall, for loading
     * and no-data placeholders. The TextView is never attached to a window, so it is measured and
     * laid out by hand before drawing. Left padding is 2/5 of the width for text containing
     * "Loading" and 1/3 otherwise; on a 1080 px screen that is 432 versus 360. Top and bottom
     * padding are each a quarter of the height.
     */
    private fun genericBitmap(varString: String):Bitmap
    {
        val tv = TextView(context)
        tv.textSize = 15f
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))

        tv.text  = varString
        tv.setPadding(if(varString.contains("Loading")) 2*width/5 else width/3, requireContext().resources.getDimension(R.dimen.widgetNoDataHeight).toInt() / 4, 0, requireContext().resources.getDimension(R.dimen.widgetNoDataHeight).toInt() / 4)
        tv.measure(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.layout(0, 0, width, requireContext().resources.getDimension(R.dimen.widgetNoDataHeight).toInt())

        // The last bitmap made is also kept in bmloading.
        val bm1 = Bitmap.createBitmap(width, requireContext().resources.getDimension(R.dimen.widgetNoDataHeight).toInt(), Bitmap.Config.ARGB_8888)
        bmloading=bm1;
        val canvas = Canvas(bm1)
        tv.draw(canvas)
        return bm1;

    }


    /**
     * The view model is scoped to this fragment, so its parsed data outlives a destroyed view and
     * decides here between replaying storage and a fresh load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding!!.iEmpty.root.visibility = View.GONE
        binding!!.iLoadingView.root.visibility = View.VISIBLE
        binding!!.myRecyclerView.visibility = View.GONE

        viewModel= ViewModelProvider(this,WidgetFragmentModelFactory(
        CredUtil.type))[WidgetViewModel::class.java]
        // Placeholder shown while widgets load, handed to the view model.
        viewModel.bmloading= genericBitmap(resources.getString(R.string.loading_image))
        // A non-empty parseList means data was already loaded; call lets the storage observer
        // render it.
        if(viewModel!!.parseList.size != 0)
        {
            call= true

            initObservers()
            // Replayed once the view is started, so that the observers are active and each index
            // reaches them.
            binding!!.root.post {
                track = 0
                viewModel.callfromStorage()
            }


        }else
        {
            initObservers()


            initData()
        }
    }

    /**
     * Hides everything but the loader, tabs included; tabs come back through setUpTabs when
     * dropdowndata emits.
     */
    private fun initData() {

        binding!!.iLoadingView.root.visibility = View.VISIBLE
        binding!!.iEmpty.root.visibility = View.GONE
        binding!!.myRecyclerView.visibility = View.GONE
        binding!!.tabs.visibility = View.GONE
        if (OpmKutils.isDeviceOnline(activity)) {

            viewModel?.getUsers_2()


                // Runs right after getUsers_2 is started, not after its results arrive.
                setStorage()

        } else {
            val string = this!!.resources.getString(R.string.no_network_connectivity)

            callErrorFunction(string)
        }




    }

    private fun setStorage()
    {
        CredUtil.productStorage=productStorage
    }



    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again when onActivityCreated runs for a new view.
     */
    private fun initObservers() {
        viewModel!!.widgetadapter_observer.observe(viewLifecycleOwner, Observer { data ->
            binding!!.myRecyclerView.visibility = View.VISIBLE
            binding!!.iLoadingView.root.visibility = View.GONE
            binding!!.swipeToRefresh.isEnabled = true
            binding!!.iEmpty.root.visibility = View.GONE
            // Each emission builds a new adapter that later generateView calls fill, which is why
            // track restarts at 0.
            mAdapter = WidgetAdapter(context, data,WidgetFragment@this)
            binding!!.setMyAdapter(mAdapter)
            binding!!.myRecyclerView.adapter = mAdapter
            dropDownView?.findViewById<ImageView>(R.id.dash_drop)?.visibility = View.VISIBLE

            track = 0



        })

        // Renders one widget per emission from the key, JSON and position map held in the view
        // model; an exception is printed so the observer stays active for the next widget.
        viewModel!!.widget_extradata_listener.observe(viewLifecycleOwner, Observer { ncm ->
            try {
                binding!!.myRecyclerView.visibility = View.VISIBLE
                binding!!.iLoadingView.root.visibility = View.GONE
                binding!!.swipeToRefresh.isEnabled = true
                binding!!.iEmpty.root.visibility = View.GONE
                jpos = viewModel.jpos
                mainwidgetdata = viewModel.widgetdata
                key = viewModel.widgetkey
                dropDownView?.findViewById<ImageView>(R.id.dash_drop)?.visibility = View.VISIBLE
                generateView(mainwidgetdata,key, viewModel!!.isNCM,ncm)
                track ++

            }catch (e: Exception)
            {
                e.printStackTrace()
            }

        })
        // New dropdown data rebuilds the tabs.
        viewModel!!.dropdowndata.observe(viewLifecycleOwner, {

            dropDownView?.findViewById<ImageView>(R.id.dash_drop)?.visibility = View.VISIBLE

            setUpTabs()
        })

        viewModel!!.errorMessage.observe(viewLifecycleOwner, Observer { errorMessage ->
            callErrorFunction(errorMessage)
        })

        viewModel!!.widget_exceptiondata_listener.observe(viewLifecycleOwner, Observer { })

        // Emits the index of a stored widget to replay; an index at or past widgetextradataList's
        // size is ignored and not counted, and a widget is treated as ncm when its extra data is
        // non-null.
        viewModel!!.listener_storage.observe(viewLifecycleOwner, Observer { i ->

            try {
                if(call)
                {

                    binding!!.myRecyclerView.visibility = View.VISIBLE
                    binding!!.iLoadingView.root.visibility = View.GONE
                    binding!!.swipeToRefresh.isEnabled = true
                    binding!!.iEmpty.root.visibility = View.GONE
                    jpos = viewModel.jpos

                    mainwidgetdata = viewModel.widgetdata
                    key=viewModel.widgetkey
                    dropDownView?.findViewById<ImageView>(R.id.dash_drop)?.visibility = View.VISIBLE
                    if(i < viewModel.widgetextradataList.size) {
                        generateView(
                            viewModel.widgetdataList[i],
                            viewModel.widgetKeylist[i],
                            viewModel.widgetextradataList[i] != null,
                            viewModel.widgetextradataList[i]
                        )
                        track ++
                    }
                }

            }  catch (e: Exception)
            {
                e.printStackTrace()
            }

        })


    }





    private fun setUpTabs() {
        binding?.tabs?.removeAllTabs()
        for(s in viewModel.spinnerList)
        {
            // Tabs are added unselected so adding them does not fire onTabSelected and start a
            // load.
            binding?.tabs?.addTab(binding.tabs.newTab().setText(s),false);
        }
        binding?.tabs?.visibility=View.VISIBLE
        // Moves the indicator to the saved tab without selecting it.
        binding?.tabs?.setScrollPosition(positionSave,0f,true);
    }

    /**
     * Shows the empty panel with a message: text containing the invalid apiKey phrase also fires
     * onAPIKeyExpired and asks for re-login, SSLProtocolException shows the unreachable-server
     * text, and any other value, null included, is shown as given.
     */
    private fun callErrorFunction(string: String?) {
        binding!!.swipeToRefresh.isEnabled = true
        dropDownView?.findViewById<ImageView>(R.id.dash_drop)?.visibility = View.GONE
        binding!!.myRecyclerView.visibility = View.GONE
        binding!!.iLoadingView.root.visibility = View.GONE
        val iEmpty = binding!!.iEmpty
        iEmpty.root.visibility = View.VISIBLE
        if (string != null && string.contains("Specified apiKey is not valid. Authentication failed.")) {

            CredUtil.callback.onAPIKeyExpired()
            iEmpty.infoText.text =
                requireContext().getString(R.string.invalid_apikey_please_re_login)
        } else if (string != null && string.contains("SSLProtocolException")) {
            iEmpty.infoText.text = requireContext().getString(R.string.not_reachable_server)
        } else {
            iEmpty.infoText.text = string
        }
        iEmpty.refreshButton.setOnClickListener { refreshFragment() }


    }
    /**
     * Parses result (an empty object if null), asks UIUtil for a view and puts either that view or
     * a placeholder bitmap at the position mapped from the last JSON key. If the extra data has an
     * "error" key, the "This API is Internal" bitmap is used whatever the view; otherwise a null
     * view gets the no-data bitmap.
     */
    private fun generateView(result: String?, s: String?, ncm: Boolean, ncmextraData: String?) {

        var obj = JSONObject()
        forStaggered = mutableListOf<String>()
        if (result != null)
        {
            obj=JSONObject(result)
            extraDataList.add(result)
        }
        else
        {
            extraDataList.add(null)
        }

        // the last key of the widget data selects the adapter position
        var s1: String? = null
        // For {"a":1,"b":2} this loop leaves s1 = "b" in the usual key order, and the position is
        // jpos["b"].
        for (upc in obj.keys()) {
            s1 = upc
        }

        var view: View? = null
        view = if (ncm)
            UIUtil.INSTANCES.widgetview(s,obj,true,activity,ncmextraData)
        else
            UIUtil.INSTANCES.widgetview(s,obj, true,activity,ncmextraData)


        // Throws when the key is not mapped, including a null result whose object has no keys; the
        // calling observers catch it.
        val position = jpos[s1]!!


        if (view == null) {



            if(ncmextraData!=null){
                // Throws JSONException when the extra data is not a JSON object; the calling
                // observer catches it.
                val errorInfo = JSONObject(ncmextraData)

                if (errorInfo != null && errorInfo.has("error")) {
                    if (jpos[s1] != null) {
                        val errobject = errorInfo.optJSONObject("error")
                        val errorString = errobject?.optString("message")

                        val b = genericBitmap("This API is Internal");
                        mAdapter!!.addData(b, jpos[s1]!!,null,null)
                        // Only the error placeholder refreshes its single item; the other branches
                        // refresh the whole list.
                        mAdapter!!.notifyItemChanged(position)
                    }

                } else {
                    if (jpos[s1] != null) {
                        var str = this.resources.getString(R.string.no_data_available)
                        var b = genericBitmap(str);
                        mAdapter!!.addData(b, jpos[s1]!!,null,null)
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            }else
            {
                if(jpos[s1] != null) {
                    var str = this.resources.getString(R.string.no_data_available)
                    var b = genericBitmap(str);
                    mAdapter!!.addData(b, jpos[s1]!!, null, null)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        } else {


           if(ncmextraData!=null){
               val errorInfo = JSONObject(ncmextraData)
               if (errorInfo != null && errorInfo.has("error")) {
                  if(jpos[s1] != null){
                       val errobject = errorInfo.optJSONObject("error")
                       val errorString = errobject?.optString("message")

                       val b = genericBitmap("This API is Internal");
                       mAdapter!!.addData(b, jpos[s1]!!,null,null)
                       mAdapter!!.notifyItemChanged(position)
                   }

                }else
               {
                   if(jpos!=null && jpos[s1] != null) {
                       // The adapter keeps the parsed object and raw extra data alongside the
                       // view.
                       if (ncm) mAdapter!!.addData(
                           view,
                           jpos[s1]!!,
                           obj,
                           ncmextraData
                       ) else mAdapter!!.addData(
                           view,
                           jpos[s1]!!,
                           obj,
                           ncmextraData
                       )
                       mAdapter!!.notifyDataSetChanged()
                   }

               }
           }else
           {
               if(jpos!=null && jpos[s1] != null) {
                   if (ncm) mAdapter!!.addData(
                       view,
                       jpos[s1]!!, obj,ncmextraData
                   ) else mAdapter!!.addData(
                       view,
                       jpos[s1]!!,
                       obj,
                      ncmextraData)
                   mAdapter!!.notifyDataSetChanged()
               }

           }

        }




        binding!!.swipeToRefresh.isEnabled = true
    }


    /**
     * Disables swipe while loading and clears call so stale storage replays render nothing, then
     * reloads the current tab if parsed data exists, or loads everything anew.
     */
    private fun refreshFragment() {
        binding!!.swipeToRefresh.isEnabled = false
        call = false
        binding!!.iEmpty.root.visibility = View.GONE
        binding!!.myRecyclerView.visibility = View.GONE
        binding!!.iLoadingView.root.visibility = View.VISIBLE
        if(viewModel!!.parseList.size != 0)
        {
            viewModel!!.FromTabListLoader(positionSave)


        }else
        {

            initData()
        }


    }
    /**
     * Runs the resume check when a pager makes the fragment visible while it is already resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    /**
     * A title count that differs from track means widgets are missing; for example 5 titles with
     * track at 3 triggers a reload. Skipped once after the view is rebuilt, since
     * onActivityCreated already loads or replays.
     */
    override fun onResume() {
        super.onResume()

        if (refreshLayout == false) {
            if (viewModel!!.widgetTitles.size != track) {

                refreshFragment()
            }
        } else {
            refreshLayout = false
        }

        (requireActivity() as AppCompatActivity).supportActionBar?.title = "Dashboard"
    }

    /**
     * Marks the view as rebuilt so the next onResume skips its reload check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        super.onDestroy()
        refreshLayout = true
    }






}
