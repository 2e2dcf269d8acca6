/*
 * Builds a RecentSearchViewModel from the fragment's database, which supplies both the
 * recent-search DAO and the local content storage under the key-value interactor.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.localcontent.datasource.LocalContentDataSource
import app.keyvalue.AmsKeyValueInteractor
import search.RecentSearchViewModel

class RecentSearchViewModelFactory(private val fragment: SearchFragment) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so only a request for RecentSearchViewModel gets a value of the
     * requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new data-source, repository and interactor chain over the same
        // database.
        return RecentSearchViewModel(
            fragment.database.getRecentSearchDao(),
            AmsKeyValueInteractor(AmsLocalContentRepository(LocalContentDataSource(fragment.database, LocalContentMapper())))
        ) as T
    }
}
