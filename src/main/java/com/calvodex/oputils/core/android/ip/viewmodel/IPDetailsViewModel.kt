/*
 * Fetches the details of one IP by id and shows them as title and value rows in an
 * IPDetailsAdapter, with loading, empty and error state exposed through LiveData and a bindable
 * recyclerVisibility. setUp stores the context and starts the request. onTaskCompleted parses the
 * JSON, and populateData maps it to DetailsModel rows using title and key string arrays from
 * resources. The list and header are then shown unless an empty view was already set. Both error
 * paths publish a message and show the empty view.
 */
package com.calvodex.oputils.core.android.ip.viewmodel

import android.content.Context
import android.view.View
import android.widget.TextView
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

/**
 * The header is made visible only when the list is shown, and this class never hides it again.
 */
class IPDetailsViewModel(val header: TextView) : BaseObservable(), APIResultCallback {
    var id: String? = null
    lateinit var context: Context
    var loadingVisibility: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var emptyVisibility: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var exceptionfromError: MutableLiveData<String?> = MutableLiveData<String?>()

    @get:Bindable
    var recyclerVisibility: Boolean = false
        private set

    @get:Bindable
    val data: MutableList<DetailsModel?> = ArrayList<DetailsModel?>()

    @get:Bindable
    val adapter: IPDetailsAdapter = IPDetailsAdapter()

    /**
     * context must be non-null, because populateData reads resources through it later. If id is
     * null or no URL is built, no request is sent and the loading view stays on.
     */
    fun setUp(id: String?, context: Context?) {

        this.id = id
        this.context = context!!
        loadData(id)
    }


    private fun loadData(id: String?) {
        changeLoadingvisibility(true, false)
        id?.let {
            val requestUrl=Util.getOputilsDetailsRequest("IPDetails",it)
            requestUrl?.let {
                CommonAsyncTask.getApiresponse(it, this)
            }
        }
    }


    private fun populateData(result: JSONObject) {
        val mList: MutableList<DetailsModel?> = ArrayList<DetailsModel?>()
        // details_list holds two array resource ids, the titles at index 0 and the JSON keys at
        // index 1. They are matched by position, so title i is shown with the value of key i.
        val obtainTypedArray = context.getResources().obtainTypedArray(R.array.details_list)
        val jsonObject = result.optJSONObject("result")
        var titleResId = 0
        var keyIdRes = 0
        var tityArray: Array<String>? = null
        var keyArray: Array<String>? = null

        titleResId = obtainTypedArray.getResourceId(0, 0)
        keyIdRes = obtainTypedArray.getResourceId(1, 1)
        obtainTypedArray.recycle()


        // Only the title id is checked. When it is 0, both arrays stay null and the response is
        // reported as "UnKnown error".
        if (titleResId > 0) {
            tityArray = context.resources.getStringArray(titleResId)
            keyArray = context.resources.getStringArray(keyIdRes)

        }


        if (jsonObject != null) {
            if (tityArray != null && keyArray != null) {

                for ((i, s) in tityArray.withIndex()) {
                    // A missing key gives an empty string, so absent fields become blank rows. A
                    // key array shorter than the title array throws, which onTaskCompleted
                    // catches.
                    val value = jsonObject.optString(keyArray[i])
                    val title = s
                    mList.add(DetailsModel(title, value))
                }

                // Entries with a value come first, order otherwise kept
                val sortedList = mList.sortedWith { obj1, obj2 ->
                    val obj1Value = obj1?.value
                    val obj2Value = obj2?.value

                    val obj1IsEmpty = obj1Value.isNullOrBlank()
                    val obj2IsEmpty = obj2Value.isNullOrBlank()

                    // For values "", "a" and " ", the result is "a", "", " ", because blank counts
                    // as empty and ties keep their order.
                    if (obj1IsEmpty && !obj2IsEmpty) {
                        1
                    } else if (!obj1IsEmpty && obj2IsEmpty) {
                        -1
                    } else {
                        0
                    }
                }

                adapter.updateData(sortedList.filterNotNull())
            } else {
                exceptionfromError.value = "UnKnown error"

                changeLoadingvisibility(false, true)
            }

        } else {
            exceptionfromError.value = "No Data Available"
            changeLoadingvisibility(false, true)
        }
    }


    override fun onTaskCompleted(output: String) {
        if (output.length > 0) {
            try {
                val resArray = JSONObject(output)
                populateData(resArray)
                // This runs after populateData and shows the list unless an empty view was set
                // there or the server message is exactly "Data not available".
                if (resArray.optString("message") != "Data not available" && emptyVisibility.value != true) {
                    changeLoadingvisibility(false, false)
                }
            } catch (e: Exception) {
                // Failures inside populateData land here too, and the published message may be
                // null.
                exceptionfromError.value = e.message
                changeLoadingvisibility(false, true)
            }
        } else {
            exceptionfromError.value = "UnKnown error"
            changeLoadingvisibility(false, true)
        }
    }

    override fun onErrorResponse(exception: Exception) {
        exceptionfromError.value = exception.message
        changeLoadingvisibility(false, true)
    }

    /**
     * Works the same way as in IPAddressViewModel, except that only the list-shown branch also
     * makes the header visible.
     */
    private fun changeLoadingvisibility(loadingVisiblity: Boolean, isEmptyVisible: Boolean) {
        if (isEmptyVisible) {
            loadingVisibility.value = loadingVisiblity
            emptyVisibility.value = isEmptyVisible
            recyclerVisibility = loadingVisiblity
            notifyPropertyChanged(BR.recyclerVisibility)
        } else {
            if (loadingVisiblity) {
                loadingVisibility.value = loadingVisiblity
                emptyVisibility.value = isEmptyVisible
                recyclerVisibility = isEmptyVisible
                notifyPropertyChanged(BR.recyclerVisibility)
            } else {
                header.visibility = View.VISIBLE
                loadingVisibility.value = java.lang.Boolean.FALSE
                emptyVisibility.value = java.lang.Boolean.FALSE
                recyclerVisibility = java.lang.Boolean.TRUE
                notifyPropertyChanged(BR.recyclerVisibility)
            }
        }
    }


    fun tearDown() {

    }
}
