// Stand-in for the maker's feedback library: the feedback form's state, its attachments, its check and its sending.
package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment

class AppticsFeedbackViewModel(private val action: IZAFeedbackActionImpl) : ViewModel() {
    val accountsList = mutableListOf<String>()
    val attachments = mutableListOf<IZAFeedbackAttachment>()

    fun prepareAccountsList(activity: IZAFeedbackActivity, spinner: AppCompatSpinner) {
        accountsList.clear()
        accountsList.add(activity.getString(R.string.apptics_feedback_label_title_anonymous))
        spinner.adapter = activity.AccountsAdapter()
    }

    fun notifyAttachmentChanges(activity: IZAFeedbackActivity, header: TextView, list: RecyclerView) {
        header.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
        header.text = activity.getString(R.string.apptics_attachments) + " (" + attachments.size + ")"
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(activity)
            list.adapter = activity.AttachmentAdapter()
        } else {
            list.adapter!!.notifyDataSetChanged()
        }
    }

    fun updateAttachments(activity: IZAFeedbackActivity, intent: Intent, header: TextView, list: RecyclerView) {
        (intent.data ?: intent.getParcelableExtra(Intent.EXTRA_STREAM))?.let { attachments.add(attachment(activity, it)) }
        notifyAttachmentChanges(activity, header, list)
    }

    fun handleOnActivityResult(activity: IZAFeedbackActivity, requestCode: Int, resultCode: Int, data: Intent?,
                               header: TextView, list: RecyclerView, spinner: AppCompatSpinner) {
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return
        if (requestCode == PICK_IMAGE) {
            attachments.add(attachment(activity, uri))
        } else if (requestCode == ANNOTATE_IMAGE) {
            attachments[data.getIntExtra("attachmentPosition", 0)] = attachment(activity, uri)
        }
        notifyAttachmentChanges(activity, header, list)
    }

    fun handleOptionsItemSelected(activity: IZAFeedbackActivity, item: MenuItem, spinner: AppCompatSpinner,
                                  message: AppCompatEditText, logsSwitch: SwitchCompat, diagnosticsSwitch: SwitchCompat): Boolean {
        when (item.itemId) {
            R.id.attachmentItem -> activity.startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
            R.id.sendItem -> {
                val text = message.text.toString().trim()
                if (text.isEmpty()) {
                    message.error = activity.getString(R.string.apptics_no_txt_warning)
                    return true
                }
                action.sendFeedback(text, spinner.selectedItem as String?, attachments.size,
                    logsSwitch.isChecked, diagnosticsSwitch.isChecked)
                Toast.makeText(activity, R.string.apptics_feedback_success, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            else -> return false
        }
        return true
    }

    private fun attachment(activity: Activity, uri: Uri): IZAFeedbackAttachment {
        var name = uri.lastPathSegment ?: ""
        var size = ""
        activity.contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                name = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                size = (it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) / 1024).toString() + " KB"
            }
        }
        return IZAFeedbackAttachment(uri, name, size, null)
    }

    companion object {
        const val PICK_IMAGE = 500
        const val ANNOTATE_IMAGE = 501
    }
}
