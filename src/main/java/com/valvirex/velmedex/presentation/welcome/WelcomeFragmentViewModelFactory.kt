/*
 * Creates a WelcomeFragmentViewModel on a welcome state service, repository and local data source,
 * all newly built from the given context on each call. modelClass is ignored, so requesting any
 * other type fails only where the result is used.
 */
package com.valvirex.velmedex.presentation.welcome

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state3.WelcomeStateService
import datasource.WelcomeLocalDataSource
import repository.WelcomeRepositoryImpl
import viewmodel.WelcomeFragmentViewModel

class WelcomeFragmentViewModelFactory(
    private val context: Context,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WelcomeFragmentViewModel(
            WelcomeStateService(
                WelcomeRepositoryImpl(
                    WelcomeLocalDataSource(context, false),
                ),
            ),
        ) as T
    }
}
