// Stand-in for the maker's feedback library: its shake settings, and the feedback sent from its form.
package com.zoho.apptics.feedback

object AppticsFeedback {
    var shakeThreshold = 0f
    var shakeCount = 0
    val sentFeedback = mutableListOf<String>()

    @JvmStatic
    fun setShakeDetectionParams(threshold: Float, count: Int) {
        shakeThreshold = threshold
        shakeCount = count
    }
}
