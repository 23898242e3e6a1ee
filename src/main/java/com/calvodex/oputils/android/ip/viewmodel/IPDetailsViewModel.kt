/*
 * Fetches the detail record of one IP address by its id and turns it into id/value rows for an
 * IPDetailsAdapter. Loading, empty and error state are published through LiveData and the bindable
 * recyclerVisibility. setUp stores the id and a Context, shows the loader, and starts the request
 * with this object as the callback. onTaskCompleted parses the JSON, and populateData maps it
 * using two string arrays found through the details_list resource. setUp has to run before any
 * response arrives, because populateData reads the lateinit context.
 */
package com.calvodex.oputils.android.ip.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.calvodex.oputils.R
import com.calvodex.oputils.android.connection.APIResultCallback
import com.calvodex.oputils.android.connection.CommonAsyncTask
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel
import org.json.JSONObject

class IPDetailsViewModel : BaseObservable(), APIResultCallback {

    lateinit var context: Context
    /**
     * Stored for reference only. loadData takes the id as a parameter and sends no request when it
     * is null.
     */
    var id: String? = null

    @get:Bindable
    var recyclerVisibility: Boolean = false
        private set

    lateinit var loadingVisibility: MutableLiveData<Boolean>
    lateinit var emptyVisibility: MutableLiveData<Boolean>
    lateinit var exceptionfromError: MutableLiveData<String>

    @get:Bindable
    val data: List<DetailsModel> = ArrayList()

    @get:Bindable
    val adapter = IPDetailsAdapter()

    /**
     * The three LiveData start unset. onTaskCompleted compares emptyVisibility with true, so an
     * unset value counts as not empty.
     */
    init {
        loadingVisibility = MutableLiveData()
        loadingVisibility.value
        emptyVisibility = MutableLiveData()
        emptyVisibility.value
        exceptionfromError = MutableLiveData()
        exceptionfromError.value
    }

    /**
     * context has to be non-null, because the !! throws at once otherwise.
     */
    fun setUp(id: String?, context: Context?) {
        this.id = id
        this.context = context!!
        loadData(id)
    }

    private fun loadData(id: String?) {
        changeLoadingvisibility(true, false)
        id?.let {
            val detailsOverviewUrl = Util.getOputilsDetailsRequest("IPDetails", id)
            if (detailsOverviewUrl != null) {
                CommonAsyncTask.getApiresponse(detailsOverviewUrl, this)
            }
        }
    }

    private fun populateData(result: JSONObject) {

        val tempDataList = ArrayList<DetailsModel>()
        // details_list is read as two resource ids: index 0 points to the string array of row ids,
        // and index 1 points to the string array of JSON keys read from result.
        val typedArray = context.resources.obtainTypedArray(R.array.details_list)

        val resultObject = result.optJSONObject("result")

        val clubDetailIdsRes =  typedArray.getResourceId(0, 0)
        val clubDetailsLabelRes =  typedArray.getResourceId(1, 1)

        var clubDetailsIdList: Array<String>? = null
        var clubDetailsLabels: Array<String>? = null

        // Only the first id is checked. A zero there leaves both arrays null, which leads to the
        // UnKnown error path.
        if (clubDetailIdsRes > 0){
            clubDetailsIdList = context.resources.getStringArray(clubDetailIdsRes)
            clubDetailsLabels = context.resources.getStringArray(clubDetailsLabelRes)
        }

            if (resultObject != null){
                if (clubDetailsIdList != null && clubDetailsLabels != null){
                    // The two arrays are paired by index, so the key array must be at least as
                    // long as the id array. optString gives an empty string for a missing key, so
                    // every id gets a row.
                    for (i in clubDetailsIdList.indices){

                        val value: String? = resultObject.optString(clubDetailsLabels[i])
                        val id = clubDetailsIdList[i]

                        tempDataList.add(DetailsModel(id, value!!))
                    }
                    // Sorting by isNotBlank in descending order puts rows with values before blank
                    // ones. sortedWith is stable, so each group keeps resource order: ids a, b, c
                    // with values "", "x", "y" become b, c, a.
                    val filteredDetailsItems =
                        tempDataList.sortedWith(compareByDescending { it.value.isNotBlank() })
                    adapter.updateData(filteredDetailsItems)
                }else{
                    // Showing the empty view here also stops onTaskCompleted from switching back
                    // to the list afterwards.
                    exceptionfromError.value = "UnKnown error"
                    changeLoadingvisibility(false, true)
                }
                typedArray.recycle()
            }else{
                exceptionfromError.value = "No Data Available"
                changeLoadingvisibility(false, true)
            }
        }

        fun tearDown() {

        }

        override fun onTaskCompleted(output: String) {
            // An empty body, invalid JSON, or any exception thrown in populateData, including one
            // from a missing resource, ends in the empty view with the exception message.
            if (output.length > 0) {
                try {
                    val jsonObject = JSONObject(output)
                    populateData(jsonObject)
                    // The list shows unless populateData already showed the empty view.
                    if (emptyVisibility.value != true) changeLoadingvisibility(false, false)
                } catch (e: Exception) {
                    exceptionfromError.value = e.message
                    changeLoadingvisibility(false, true)
                }
            }else{
                exceptionfromError.value = "UnKnown error"
                changeLoadingvisibility(false, true)
            }
        }

        /**
         * Failures from the request use the same empty-view path; a null exception message is
         * published as null.
         */
        override fun onErrorResponse(exception: Exception) {
            exceptionfromError.value = exception.message
            changeLoadingvisibility(false, true)
        }

        // 35 is the binding id notified after recyclerVisibility changes
        private fun changeLoadingvisibility(isloading: Boolean, errorOccured: Boolean) {
            // Same three outcomes as in the address list: an error shows only the empty view,
            // loading shows only the loader, and anything else shows only the list. For example,
            // (true, false) sets loading to true, empty to false and recyclerVisibility to false.
            if (errorOccured) {
                loadingVisibility.setValue(isloading)
                emptyVisibility.setValue(errorOccured)
                recyclerVisibility = isloading
                notifyPropertyChanged(35)
            }else if (isloading) {
                loadingVisibility.setValue(isloading)
                emptyVisibility.setValue(errorOccured)
                recyclerVisibility = errorOccured
                notifyPropertyChanged(35)
            }
            else{
                loadingVisibility.setValue(isloading)
                emptyVisibility.setValue(errorOccured)
                recyclerVisibility = !isloading
                notifyPropertyChanged(35)
            }
        }
}
