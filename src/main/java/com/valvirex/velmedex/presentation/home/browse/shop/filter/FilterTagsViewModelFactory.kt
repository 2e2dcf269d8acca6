/*
 * Factory that returns a fresh FilterTagViewModel whatever modelClass is requested.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.filter.FilterTagViewModel

class FilterTagsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A mismatched modelClass is not checked here and surfaces as ClassCastException at the
        // caller.
        return FilterTagViewModel() as T
    }
}
