// Stand-in for the maker's feedback library: builds the feedback form's view model.
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FeedbackViewModelFactory(private val action: IZAFeedbackActionImpl) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppticsFeedbackViewModel(action) as T
}
