/*
 * Builds the auto-suggest view model on a Bloomreach suggestion pipeline: a Retrofit service feeds
 * a data source, the data source feeds a repository, and a use case combines that repository with
 * a mapper and the brand's short name. The fragment supplies the Retrofit instance, the brand and
 * the account session coordinator, so all three must be ready before create is called. Each call
 * builds a fresh chain.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachAutoSuggestDataSourceImpl
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachAutoSuggestRepositoryImpl
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachAutoSuggestService
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachSearchAutoSuggestionsMapper
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomreachSearchAutoSuggestUseCase
import search.SearchAutoSuggestViewModel

class SearchAutoSuggestViewModelFactory(private val fragment: SearchFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Retrofit generates the service implementation from the interface's annotations.
        val bloomReachAutoSuggestService = fragment.appComponent.retrofit.create(BloomReachAutoSuggestService::class.java)
        val bloomReachAutoSuggestDataSourceImpl = BloomReachAutoSuggestDataSourceImpl(bloomReachAutoSuggestService)
        val bloomReachAutoSuggestRepositoryImpl = BloomReachAutoSuggestRepositoryImpl(bloomReachAutoSuggestDataSourceImpl)
        val bloomReachSearchAutoSuggestionsMapper = BloomReachSearchAutoSuggestionsMapper()
        // The brand name is read once, at creation time, and stays fixed for this use case.
        val bloomReachBrandName = fragment.brand.brandShortName
        // The second constructor parameter keeps its default value.
        val bloomreachSearchAutoSuggestUseCase = BloomreachSearchAutoSuggestUseCase(
            bloomReachAutoSuggestRepositoryImpl,
            mapper = bloomReachSearchAutoSuggestionsMapper,
            brand = bloomReachBrandName
        )
        val accountSessionCoordinator = fragment.accountSessionCoordinator
        // modelClass is not read; the result reaches T through an unchecked cast.
        return SearchAutoSuggestViewModel(bloomreachSearchAutoSuggestUseCase, accountSessionCoordinator) as T
    }
}
