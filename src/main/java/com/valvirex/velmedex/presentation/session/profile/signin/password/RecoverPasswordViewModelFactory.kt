/*
 * Builds an Arrangement for any requested class without checking modelClass. It takes the use
 * case, analytics and mapper from the fragment, and the field ids from a new TrackerViewModel's
 * tracker list.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile.viewmodel.TrackerViewModel

class RecoverPasswordViewModelFactory(private val fragment: RecoverPasswordFragment) :
    ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return Arrangement(
            recoverPasswordUseCase = fragment.getSession().getRecoverPasswordUseCase(),
            sessionAnalytics = fragment.getSessionAnalytics(),
            recoverPasswordUiMapper = fragment.getRecoverPasswordUiMapper(),
            fieldsIds = TrackerViewModel().tracker
        ) as U
    }
}
