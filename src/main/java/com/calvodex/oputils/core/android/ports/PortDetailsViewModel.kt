/*
 * Fetches the details of one port and shows them as label and value rows on a data-bound screen.
 * setUp stores the context and starts a request through CommonAsyncTask, with this object as the
 * callback. onTaskCompleted or onErrorResponse then either fills the adapter or records an error
 * message. changeLoadingvisibility keeps the loading, empty and list flags consistent at each
 * phase.
 */
package com.calvodex.oputils.core.android.ports

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.core.R
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask
import com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.core.android.utilities.Util
import com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel
import org.json.JSONObject

class PortDetailsViewModel: BaseObservable(), APIResultCallback{


    /**
     * Assigned in setUp and read by populateData, so setUp must run before any result arrives.
     */
    lateinit var context: Context
    /**
     * Set only when the first result object has connected-port-ifname; index 5 with name eth0
     * gives "5 (eth0)".
     */
    val headertext:MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    @get:Bindable
    val data: List<DetailsModel> = ArrayList()
    var id: String? = null
    @get:Bindable
    val adapter = IPDetailsAdapter()

    @get:Bindable
    var recyclerVisibility:Boolean = false
        private set


    var loadingVisibility:MutableLiveData<Boolean?> = MutableLiveData()
    var emptyVisibility:MutableLiveData<Boolean?> = MutableLiveData()
    var exceptionfromError: MutableLiveData<String?> = MutableLiveData()



    fun setUp(args: PortDetailsFragmentArgs, context: Context?){
        // A null context throws here, before any request is made.
        this.context = context!!
        loadData(args)
    }

    private fun loadData(args: PortDetailsFragmentArgs) {
        changeLoadingvisibility(true,false)
        val request = Util.getPortDetailsRequest(args.id,args.IFIndex,"")
        // If no request is built, nothing is sent and the loading state stays on.
        request?.let { CommonAsyncTask.getApiresponse(it,this) }
    }

    override fun onTaskCompleted(output: String) {
        // Loading is cleared before parsing, so if populateData throws, the catch switches the
        // screen to the error state.
        if(output.isNotEmpty()) {
            try{
                changeLoadingvisibility(false, false)
                populateData(JSONObject(output))
            }
            catch (e:Exception){
                exceptionfromError.value = e.message
                changeLoadingvisibility(false,true)
            }
        }
        else{
            exceptionfromError.value = "UnKnown error"
            changeLoadingvisibility(false,true)
        }
    }

    private fun populateData(result: JSONObject){
        val  data = ArrayList<DetailsModel>()
        // Both resource ids are read before recycle, because the typed array can't be used after
        // it is recycled.
        val listKey = context.resources.obtainTypedArray(R.array.details_list)
        val resultArray = result.optJSONArray("result")
        // Entries 6 and 7 hold the label and JSON key arrays for port details
        val key = listKey.getResourceId(6, 0)
        val values = listKey.getResourceId(7, 0)
        listKey.recycle()
        var list: Array<String>? = null
        var listValue: Array<String>? = null
        // getResourceId returns the default 0 when entry 6 is missing, so 0 means no arrays are
        // loaded.
        if (key > 0) {
            list = context.resources.getStringArray(key)
            listValue = context.resources.getStringArray(values)
        }
        if(resultArray != null){
            // A null first element throws here, and onTaskCompleted's catch reports it.
            if(resultArray.optJSONObject(0).has("connected-port-ifname")){
                headertext.value = resultArray.optJSONObject(0).optString("connected-port-ifindex") + " (" + resultArray.optJSONObject(0).optString("connected-port-ifname") + ")"
            }
            val portData: JSONObject = resultArray.optJSONObject(0)
            if (list != null && listValue != null) {
                // Reads exactly 19 labels and keys, so both string arrays need at least 19
                // entries. Shorter arrays throw, and the caller catches it.
                for (i in 0..18) {
                    val value = portData.optString(listValue[i])
                    if(value != null) {
                        data.add(DetailsModel(list[i], value))
                    }
                    else{
                        data.add(DetailsModel(list[i], "-"))
                    }
                }
                // The sort is stable, so rows with values move ahead of blank ones and each group
                // keeps its order: "a", "", "b" becomes "a", "b", "".
                val sortedList = data.sortedWith(compareByDescending {it.value.isNotBlank()})
                adapter.updateData(sortedList)
            }
            else{
                exceptionfromError.value = "UnKnown error"
                changeLoadingvisibility(false,true)
            }
        }
        else{
            exceptionfromError.value = "No Data Available"
            changeLoadingvisibility(false,true)
        }
    }

    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.value = exception.message
        changeLoadingvisibility(false,true)
    }

    /**
     * Three cases. (false, true) hides the spinner and list and shows the empty view. (true,
     * false) shows only the spinner. (false, false) shows only the list.
     */
    private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) = if(errorOccured){
        loadingVisibility.value = isloading
        emptyVisibility.value = errorOccured
        recyclerVisibility = isloading
        notifyPropertyChanged(BR.recyclerVisibility)
    } else if(isloading){
        loadingVisibility.value = isloading
        emptyVisibility.value = errorOccured
        recyclerVisibility = errorOccured
        notifyPropertyChanged(BR.recyclerVisibility)
    } else{
        loadingVisibility.value = isloading
        emptyVisibility.value = errorOccured
        recyclerVisibility = !isloading
        notifyPropertyChanged(BR.recyclerVisibility)
    }
}
