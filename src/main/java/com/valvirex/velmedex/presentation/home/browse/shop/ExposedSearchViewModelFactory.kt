/*
 * Builds the recent-search view model for an ExposedSearchFragment from that fragment's
 * searchDatabase, which feeds both a DAO and a local-content data source.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import search.RecentSearchViewModel

class ExposedSearchViewModelFactory(private val exposedSearchFragment: ExposedSearchFragment) : ViewModelProvider.Factory {

    /**
     * Each call constructs new data source, repository and interactor objects over the same
     * searchDatabase, read when create runs.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Layers run from data source with mapper, to repository, to key-value interactor.
        return RecentSearchViewModel(
            exposedSearchFragment.searchDatabase.getRecentSearchDao(),
            AmsKeyValueInteractor(
                AmsLocalContentRepository(
                    LocalContentDataSource(exposedSearchFragment.searchDatabase, LocalContentMapper())
                )
            )
        ) as T
    }
}
