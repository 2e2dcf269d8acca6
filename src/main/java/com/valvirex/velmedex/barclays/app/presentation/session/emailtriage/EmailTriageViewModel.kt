/*
 * Drives an email-entry screen. It validates each field change and reports the result through
 * fieldState and continueEnabled LiveData. User actions become TypeClickStatus values on
 * clickStatus, which carry either the typed email or a URL string id. Errors are not handled here:
 * handleError, errorEvent and errorState all forward to one ErrorHandlerDelegate, so errors raised
 * through this view model surface through that delegate's event and state.
 */
package com.valvirex.velmedex.barclays.app.presentation.session.emailtriage

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.framework.session.token.BarclaysNetworkException

import errorhandling.ErrorHandler
import errorhandling.ErrorHandlerDelegate

import app.session.SingleLiveData as SingleLiveEvent

import resources.UrlStrings

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import validation.FieldValidationRules
import validationstate.FieldValidationEvent

internal class EmailTriageViewModel(
    fieldsIds: List<Int>
) : ViewModel(), FieldValidationRules, ErrorHandler {

    private val errorDelegate = ErrorHandlerDelegate()

    // Every field starts out as not yet valid
    private val fieldStates: MutableMap<Int, Boolean> = fieldsIds.map {
        // If fieldsIds holds duplicate ids, they collapse to a single map entry.
        it to false
    }.toMap().toMutableMap()

    private val mutableFieldState = MutableLiveData<FieldValidationEvent>()
    val fieldState: LiveData<FieldValidationEvent> = mutableFieldState

    private val mutableContinueEnabled = MutableLiveData<Boolean>()
    val continueEnabled: LiveData<Boolean> = mutableContinueEnabled

    private val mutableClickStatus = SingleLiveEvent<TypeClickStatus>()
    val clickStatus: LiveData<TypeClickStatus> = mutableClickStatus

    fun onFieldChanged(fieldId: Int, fieldType: FieldType, sequence: CharSequence?) {
        // A null sequence reaches validateField as a null string rather than an empty one.
        val validationOutcome = validateField(sequence?.toString(), fieldType, fieldId)
        mutableFieldState.value = FieldValidationEvent(fieldType, fieldId, validationOutcome)
        // The button state follows only this field's outcome; it does not combine the other
        // entries in fieldStates.
        mutableContinueEnabled.value = validationOutcome.isValid
    }

    /**
     * Returns the map itself rather than a copy, so changes made through the returned reference
     * alter this view model's field state.
     */
    override fun fieldsValidity(): MutableMap<Int, Boolean> = fieldStates

    fun onEmailSubmitted(email: String) {
        mutableClickStatus.value = TypeClickStatus.ContinueEmailTriage(email)
    }

    fun onCardApplicationClicked() {
        // UrlStrings.cardApplicationUrl is passed as the Int urlStringId, not as a resolved URL
        // text.
        mutableClickStatus.value = TypeClickStatus.CardApplication(UrlStrings.cardApplicationUrl)
    }

    fun showUnexpectedError() {
        // Builds a fixed Error.Unknown with a generic message, code 500 and a new
        // UnexpectedErrorException, then routes it through the same delegate path as other errors.
        handleError(
            error = Error.Unknown(
                "There was an unexpected error. Please try again later.",
                500,
                BarclaysNetworkException.UnexpectedErrorException()
            ),
            // Nothing to retry
            retryAction = {}
        )
    }

    fun handleError(error: Error, retryAction: () -> Unit) = errorDelegate.handleError(error, retryAction)

    override fun errorEvent() = errorDelegate.errorEvent()

    override fun errorState() = errorDelegate.errorState()

    @Keep
    internal sealed class TypeClickStatus {
        @Keep
        data class ContinueEmailTriage(val email: String) : TypeClickStatus()

        @Keep
        data class CardApplication(val urlStringId: Int) : TypeClickStatus()
    }
}
