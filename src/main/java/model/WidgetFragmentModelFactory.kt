/*
 * Every create call returns a new WidgetViewModel for the stored type, whatever class was
 * requested; the cast is unchecked.
 */
package model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodels.WidgetViewModel

/** Builds the WidgetViewModel for a product type. */
class WidgetFragmentModelFactory(private val type: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WidgetViewModel(type) as T
}
