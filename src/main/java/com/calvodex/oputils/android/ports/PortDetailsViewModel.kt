/*
 * Fetches the details of one port through an API call and turns the JSON reply into a sorted list
 * of label and value rows for a bound list. It also exposes loading, empty and error state to the
 * UI. setUp stores the context and calls loadData, which shows the loading state and hands a
 * request string to CommonAsyncTask with this object as the callback. The reply arrives in
 * onTaskCompleted or onErrorResponse, and a successful parse goes on to populateData. Each reply
 * path ends in changeLoadingvisibility, which moves the two LiveData flags and the bindable
 * recyclerVisibility together.
 */
package com.calvodex.oputils.android.ports

import android.content.Context
import android.content.res.TypedArray
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.BR
import com.calvodex.oputils.R
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel
import kotlin.comparisons.compareByDescending
import org.json.JSONObject

class PortDetailsViewModel : BaseObservable(), APIResultCallback {
    private val LOADING = true
    private val NOT_LOADING = false
    private val OCCURED = true
    private val NOT_OCCURED = false
    lateinit var context: Context
    var id: String? = null
    /**
     * The setter is private, so only changeLoadingvisibility changes this flag, and it must call
     * notifyPropertyChanged because the flag is a plain bindable field rather than LiveData.
     */
    @get:Bindable
    var recyclerVisibility = false
        private set
    var loadingVisibility: MutableLiveData<Boolean>
    var emptyVisibility: MutableLiveData<Boolean>
    var exceptionfromError : MutableLiveData<String>
    val headertext: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    @get:Bindable
    val data: MutableList<DetailsModel> = mutableListOf()
    @get:Bindable
    val adapter = IPDetailsAdapter()
    init {
        loadingVisibility = MutableLiveData<Boolean>()
        emptyVisibility = MutableLiveData<Boolean>()
        exceptionfromError = MutableLiveData<String>()
    }

    /**
     * Must run before any reply is handled, because populateData reads resources through context;
     * a null context throws here.
     */
    fun setUp(args: PortDetailsFragmentArgs, context: Context?) {
        this.context = context!!
        loadData(args)
    }

    private fun loadData(ip: PortDetailsFragmentArgs?) {
        changeLoadingvisibility(LOADING, NOT_OCCURED)
        ip?.let {
            // If the request string is null, no call is made.
            val get_params: String? = Util.getPortDetailsRequest(it.id,ip.IFIndex,"")
            get_params?.let {
                CommonAsyncTask.getApiresponse(get_params, this)
            }
        }
    }

    override fun onTaskCompleted(output: String) {
        // An empty reply is reported as an error, without trying to parse it.
        if (output.length>0) {
            try {
                val result = JSONObject(output)
                // Exceptions thrown inside populateData, such as a mapping array shorter than 19
                // entries, are also caught here and shown as the error message.
                populateData(result)
            } catch (exception: Exception){
                exceptionfromError.value = exception.message
                changeLoadingvisibility(NOT_LOADING, OCCURED)
            }
        } else{
            exceptionfromError.value = "UnKnown error"
            changeLoadingvisibility(NOT_LOADING, OCCURED)

        }
    }

    private fun populateData(result: JSONObject) {
        var list = mutableListOf<DetailsModel>()
        // Indexes 6 and 7 hold resource ids of two string arrays, and 0 is returned when an entry
        // has none, hence the check against 0 below; the TypedArray is recycled at the end of the
        // method.
        val ty: TypedArray = context.resources.obtainTypedArray(R.array.details_list)
        val resultarray = result.optJSONArray("result")
        val field_api =  ty.getResourceId(6, 0)
        val field_partner = ty.getResourceId(7, 0)
        var field_array_mapping : Array<String>? = null
        var field_partner_array_mapping : Array<String>? = null
        if ( field_api > 0) {
             field_array_mapping = context.resources.getStringArray(field_api)
             field_partner_array_mapping = context.resources.getStringArray(field_partner)
        }
        if (resultarray!=null && resultarray.length() > 0){
            if (resultarray.optJSONObject(0).has("connected-port-ifname")){
                // For example, ifindex "3" and ifname "eth0" give the header "3 (eth0)"; without
                // the ifname key the header is left as it was.
                headertext.value = resultarray.optJSONObject(0).optString("connected-port-ifindex") + " (" +resultarray.optJSONObject(0).optString("connected-port-ifname")+ ")"
            }
            val detailsObject = resultarray.optJSONObject(0)

            if (field_array_mapping != null && field_partner_array_mapping != null) {
                // Reads the first 19 positions of both arrays, pairing the label at i with the
                // JSON key at the same i.
                for (i in 0..18) {
                    // optString gives an empty string for a missing key, so absent fields become
                    // blank rows, which the sort moves to the end.
                    val a = detailsObject.optString(field_partner_array_mapping[i])
                    if (a != null) {
                        val detailmodel = DetailsModel(field_array_mapping[i], a)
                        list.add(detailmodel)
                    } else {
                        val detailmodel = DetailsModel(field_array_mapping[i], "-")
                        list.add(detailmodel)
                    }
                }
                // Entries with a value come before blank ones
                list = list.sortedWith(compareByDescending { !it.value.isBlank() }).toMutableList()
                // The sort is stable, so rows with a value keep their mapping-array order, and
                // blank rows follow in theirs.
                adapter.updateData(list)
                changeLoadingvisibility(NOT_LOADING, NOT_OCCURED)
            } else{
                exceptionfromError.value = "UnKnown error"
                changeLoadingvisibility(NOT_LOADING, OCCURED)

            }
        } else{
            // Reached when the reply has no "result" array or that array is empty.
            exceptionfromError.value = "No Data Available"
            changeLoadingvisibility(NOT_LOADING, OCCURED)

        }
        ty.recycle()

    }

    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.value = exception.message
        changeLoadingvisibility(NOT_LOADING, OCCURED)

    }

    /**
     * The three calls used give: loading shows only the spinner, finished shows only the list, and
     * error shows only the empty view with the list hidden.
     */
    private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
        if (errorOccured) {
            loadingVisibility.value = isloading
            emptyVisibility.value = errorOccured
            recyclerVisibility = isloading
            notifyPropertyChanged(BR.recyclerVisibility)
        } else {
            if (isloading) {
                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                recyclerVisibility = errorOccured
                notifyPropertyChanged(BR.recyclerVisibility)
            } else {
                loadingVisibility.value = isloading
                emptyVisibility.value = errorOccured
                recyclerVisibility = !isloading
                notifyPropertyChanged(BR.recyclerVisibility)
            }

        }
    }
}
