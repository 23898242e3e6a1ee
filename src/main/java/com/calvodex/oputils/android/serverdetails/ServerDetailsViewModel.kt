/*
 * Holds the user-name visibility toggle and fetches server details. On construction it sends the
 * "Server Details" request, with this object as the callback. The raw reply is posted unchanged to
 * licenseDetailstatus, and errors are ignored.
 */
package com.calvodex.oputils.android.serverdetails

import androidx.lifecycle.MutableLiveData

import com.calvodex.oputils.android.utilities.AppDelegate
import com.calvodex.oputils.android.utilities.Util
import com.calvodex.oputils.core.android.connection.APIResultCallback
import com.calvodex.oputils.core.android.connection.CommonAsyncTask

class ServerDetailsViewModel : APIResultCallback {

    // LiveData to hold the state of visibility
    val isContentVisible = MutableLiveData<Boolean>(false)

    lateinit var exceptionfromError: MutableLiveData<String?>
    lateinit var licenseDetailstatus: MutableLiveData<String?>

    private val appDelegate = AppDelegate.Instance

    init {
        exceptionfromError = MutableLiveData<String?>().apply { null }
        licenseDetailstatus = MutableLiveData<String?>()

        // This runs after both LiveData fields are assigned, which matters because the callback
        // writes licenseDetailstatus.
        callLicenseDetails()
    }
    // Function to toggle visibility
    fun toggleVisibility() {
        // A null value counts as false, so the first toggle turns false into true.
        isContentVisible.value = isContentVisible.value != true
    }

    private fun callLicenseDetails() {
        // If no request is built, nothing is sent and licenseDetailstatus never gets a value.
        val jsonRequest = Util.INSTANCE.getOPUtilsRequest("Server Details")
        jsonRequest?.let {
            CommonAsyncTask.getApiresponse(it, this)
        }
    }

    override fun onErrorResponse(exception: Exception) {
    }

    override fun onTaskCompleted(output: String) {
        licenseDetailstatus.value = output
    }
}
