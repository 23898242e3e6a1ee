// Stand-in for the maker's feedback library: an image attached to the feedback.
package com.zoho.apptics.feedback.data

import android.graphics.Bitmap
import android.net.Uri

class IZAFeedbackAttachment(val uri: Uri, val name: String, val size: String, val thumbnail: Bitmap?)
