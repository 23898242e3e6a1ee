// Stand-in for the maker's feedback library: sends the feedback form's content, here to the feedback library stand-in's list.
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.AppticsFeedback

class IZAFeedbackActionImpl {
    fun sendFeedback(message: String, account: String?, attachments: Int, withLogs: Boolean, withDiagnostics: Boolean) {
        AppticsFeedback.sentFeedback.add(message)
    }
}
