/*
 * Drives the password recovery screen. submitEmail collects the recovery use case's flow, raises
 * the loading flag while it runs, and turns the result into a navigation or error event. Field
 * edits, field state and form validity are all forwarded to a FieldHolder built from the injected
 * field ids, so this class keeps no form state of its own. updateModel sets the screen model
 * separately from one flag.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password

import tracking.SessionAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.presentation.session.profile.signin.password.model.RecoverPasswordModel
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import recoverpassword.FieldHolder
import recoverpassword.RecoverPasswordContract
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.RecoverPasswordUiMapper
import pagesections.ForgotPasswordScreen
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import recoverpassword.RecoverPasswordUseCase

class Arrangement(
    private val recoverPasswordUseCase: RecoverPasswordUseCase,
    private val sessionAnalytics: SessionAnalytics,
    private val recoverPasswordUiMapper: RecoverPasswordUiMapper,
    fieldsIds: List<@JvmSuppressWildcards Int>,

) : ViewModel(),
    RecoverPasswordContract {

    /**
     * This is the only holder of form state, and isFormValid, fieldState and onFieldChanged all
     * read or update this same instance.
     */
    private val analyticsDelegate = FieldHolder(fieldsIds)

    private val _isLoading = MutableLiveData<Boolean>()
    private val recoverPasswordModel = MutableLiveData<RecoverPasswordModel>()
    val model: LiveData<RecoverPasswordModel> = recoverPasswordModel
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Holds the outcome of the latest submission. Like any LiveData it keeps the last value, so an
     * observer attached later also receives that event.
     */
    private val _events = MutableLiveData<RecoverPasswordEvent>()
    val events: LiveData<RecoverPasswordEvent> = _events

    /**
     * Navigate follows a success, and AccessDeniedError follows a generic API error with HTTP 403;
     * Error covers every other failure.
     */
    sealed class RecoverPasswordEvent {
        data object Navigate : RecoverPasswordEvent()
        data object Error : RecoverPasswordEvent()
        data object AccessDeniedError : RecoverPasswordEvent()
    }

    override fun isFormValid(): LiveData<Boolean> {
        return analyticsDelegate.formValidity()
    }

    fun submitEmail(email: String) {
        viewModelScope.launch {
            recoverPasswordUseCase.recoverPassword(email)
                .onStart {
                    _isLoading.value = true
                }.onCompletion {
                    _isLoading.value = false
                }
                .collect {
                    when (it) {
                        is Success -> _events.value = RecoverPasswordEvent.Navigate
                        is Failure -> {
                            with(it.error) {
                                // For example, a GenericError with code 403 yields
                                // AccessDeniedError and one with code 500 yields Error; any other
                                // ApiError subtype also yields Error.
                                when (this) {
                                    is ApiError.GenericError -> {
                                        if (this.code == HttpURLConnection.HTTP_FORBIDDEN) { // Forbidden
                                            _events.value = RecoverPasswordEvent.AccessDeniedError
                                        } else {
                                            _events.value = RecoverPasswordEvent.Error
                                        }
                                    }

                                    else -> _events.value = RecoverPasswordEvent.Error
                                }
                            }
                        }
                    }
                }
        }
        // launch does not suspend the caller, so the page end is tracked without waiting for the
        // request's result.
        sessionAnalytics.trackPageEnd(pageType = "Profile", pageName = ForgotPasswordScreen.name)
    }

    /**
     * Replaces the whole screen model with the mapper's output for the given flag.
     */
    fun updateModel(mustResetPassword: Boolean) {
        recoverPasswordModel.value = recoverPasswordUiMapper.map(mustResetPassword)
    }

    override fun fieldState(): LiveData<FieldState> {
        return analyticsDelegate.fieldState()
    }

    override fun onFieldChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        return analyticsDelegate.onFieldChanged(viewId, fieldType, text)
    }
}
