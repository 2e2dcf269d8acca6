/*
 * Builds the auto-suggest ViewModel by wiring a Retrofit service through a data source, repository
 * and use case, taking its dependencies from the fragment. A new chain is built on every create
 * call; nothing is cached in the factory.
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

class BloomReachViewModelFactory(
    private val fragment: SearchDarkFragment
) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The fragment's apiComponent must be ready before create runs, since Retrofit builds the
        // service implementation from it here.
        val service = fragment.apiComponent.retrofit().create(
            BloomReachAutoSuggestService::class.java
        ) as BloomReachAutoSuggestService

        // Each layer wraps the one before: the service feeds the data source, which feeds the
        // repository.
        val dataSource = BloomReachAutoSuggestDataSourceImpl(service)
        val repository = BloomReachAutoSuggestRepositoryImpl(dataSource)
        // The mapper turns raw suggestion responses into the form the use case returns.
        val mapper = BloomReachSearchAutoSuggestionsMapper()
        // second constructor argument is left at its default
        val useCase = BloomreachSearchAutoSuggestUseCase(
            repository,
            mapper = mapper,
            brand = fragment.searchConfig.bloomReachBrandName
        )

        // modelClass is not consulted; the result is always a SearchAutoSuggestViewModel, cast
        // unchecked to U.
        return SearchAutoSuggestViewModel(
            bloomreachSearchAutoSuggestUseCase = useCase,
            accountUseCase = fragment.accountSessionCoordinator
        ) as U
    }
}
