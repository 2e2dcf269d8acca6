/*
 * Backs a payment card form with card number, expiry date and CVV fields. Each field change checks
 * the input length, runs that field's validators and publishes the outcome through LiveData. A
 * final call validates every field together and emits either a valid FormPaymentCard or an invalid
 * state. Card number input drives cardValidator's card info, which sets the maximum lengths for
 * the number and the CVV. That CVV length is then used by later CVV length checks and by
 * CvvValidator. The warning state is collected separately from a use case.
 */
package com.valvirex.velmedex.presentation.home.account.paymentcard

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetPreScannerWarningStateUseCase
import com.valvirex.velmedex.common.extensions.update
import com.valvirex.velmedex.common.forms.validations.card.CardValidator
import com.valvirex.velmedex.presentation.home.account.address.form.model.FormPaymentCard
import kotlinx.coroutines.launch
import events.FieldValidationEvent
import validation.CardNumberValidator
import validation.CardTypeValidator
import validation.CvvValidator
import validation.ExpirationDateValidator
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import validation.FieldValidationOutcome
import validation.FieldValidationRules
import validation.FieldValidator
import app.session.SingleLiveData as MutableLiveEvent

class FormPaymentCardViewModel(
    fieldsIds: List<Int>,
    private val cardValidator: CardValidator,
    private val getCyviTecWarningStateUseCase: GetPreScannerWarningStateUseCase,
) : ViewModel(),
    FieldValidationRules {

    sealed class FormState {
        object Reset : FormState()
        object Invalid : FormState()
        data class IsValid(val formPaymentCard: FormPaymentCard) : FormState()
    }

    sealed class WarningState {
        object Hidden : WarningState()
        object Shown : WarningState()
    }

    /**
     * Every supplied field id starts as false; this map is the one required by the
     * FieldValidationRules interface.
     */
    override val fieldEnabledMap: MutableMap<Int, Boolean> = fieldsIds.associateWith { false }.toMutableMap()

    private val _cardNumberLength: MutableLiveData<Int> = MutableLiveData()
    val cardNumberLength: LiveData<Int>
        get() = _cardNumberLength

    /**
     * Starts at CVV_MAX_LENGTH (3), so CVV checks have a bound before any card number has been
     * entered.
     */
    private val _cvvLength: MutableLiveData<Int> = MutableLiveData(CVV_MAX_LENGTH)
    val cvvLength: LiveData<Int>
        get() = _cvvLength

    private val _requiredFieldsStatus: MutableLiveData<RequiredFieldsStatus> = MutableLiveData()
    val requiredFieldsStatus: LiveData<RequiredFieldsStatus>
        get() = _requiredFieldsStatus

    private val _cardTypeResId: MutableLiveData<Int> = MutableLiveData()
    val cardTypeResId: LiveData<Int>
        get() = _cardTypeResId

    private val _fieldValidationResult: MutableLiveEvent<FieldValidationEvent> =
        MutableLiveEvent()
    val fieldValidationResult: LiveData<FieldValidationEvent>
        get() = _fieldValidationResult

    private val _fieldErrorResId: MutableLiveEvent<Int> = MutableLiveEvent()
    val fieldErrorResId: LiveData<Int>
        get() = _fieldErrorResId

    private val formStateEvent: MutableLiveEvent<FormState> = MutableLiveEvent()
    val formState: LiveData<FormState>
        get() = formStateEvent

    private val _warningState: MutableLiveData<WarningState> = MutableLiveData()
    val warningState: LiveData<WarningState>
        get() = _warningState

    /**
     * Each call launches another collector in viewModelScope that runs until the ViewModel is
     * cleared, so repeated calls add collectors that all write the same LiveData; an emitted true
     * maps to Shown and false to Hidden.
     */
    fun getWarningState() {
        viewModelScope.launch {
            getCyviTecWarningStateUseCase().collect {
                _warningState.value = if (it) {
                    WarningState.Shown
                } else {
                    WarningState.Hidden
                }
            }
        }
    }

    @Keep
    data class RequiredFieldsStatus(val isExpirationDateDisabled: Boolean, val isCvvDisabled: Boolean)

    override fun getFieldValidators(fieldType: FieldType): List<FieldValidator> {
        /**
         * Uses the CVV length last detected from the card number, or 3 before any detection, so
         * the CVV is validated against the current card type; field types not listed fall back to
         * the interface's validators.
         */
        val cvvLengthValue = _cvvLength.value ?: CVV_MAX_LENGTH
        return when (fieldType) {
            FieldType.PAYMENT_CARD_CVV -> listOf(CvvValidator(cvvLengthValue, cardValidator))
            FieldType.PAYMENT_CARD -> listOf(
                CardNumberValidator(),
                CardTypeValidator(cardValidator)
            )

            FieldType.PAYMENT_CARD_DATE -> listOf(ExpirationDateValidator(cardValidator))
            else -> super.getFieldValidators(fieldType)
        }
    }

    private fun handleFieldInput(
        fieldId: Int,
        fieldType: FieldType,
        input: CharSequence?,
        maxLength: Int,
    ) {
        // A null input counts as length 0; whether a length passes is decided by the interface's
        // isLengthValid.
        val length = input?.length ?: DEFAULT_LENGTH
        if (isLengthValid(length, maxLength)) postFieldValidation(fieldId, fieldType, input)
        else _fieldErrorResId.update(fieldId)
        // Runs after every edit, pass or fail, so any earlier IsValid state is replaced once a
        // field changes.
        formStateEvent.update(FormState.Reset)
    }

    private fun postFieldValidation(fieldId: Int, fieldType: FieldType, input: CharSequence?) {
        // A null input stays null, and the outcome may be null; the event carries the type, id and
        // outcome together.
        val error = runFieldValidation(input?.toString(), fieldType, fieldId)
        _fieldValidationResult.update(FieldValidationEvent(fieldType, fieldId, error))
    }

    override fun isFormValid(): Boolean = super.isFormValid()
    override fun isLengthValid(length: Int, maxLength: Int): Boolean =
        super.isLengthValid(length, maxLength)

    fun onCardNumberChanged(fieldId: Int, fieldType: FieldType, input: CharSequence?) {
        // Only the digits are used to detect the card's details
        val rawNumber = input?.replace("[^0-9]".toRegex(), "").orEmpty()

        val cardInfo = cardValidator.buildCardInfo(rawNumber)

        // Card info is published before the length check so observers and later CVV checks see the
        // limits for this number.
        _cardNumberLength.update(cardInfo.cardNumberLength)
        _cvvLength.update(cardInfo.cvvLength)
        _requiredFieldsStatus.update(
            RequiredFieldsStatus(
                cardInfo.isExpirationDateDisabled,
                cardInfo.isCvvDisabled
            )
        )
        _cardTypeResId.update(cardInfo.cardTypeResId)
        // The maximum length comes from the detected card, not a fixed constant.
        handleFieldInput(fieldId, fieldType, input, cardInfo.cardNumberLength)
    }

    fun onCvvChanged(fieldId: Int, fieldType: FieldType, input: CharSequence?) {
        // Uses the CVV length detected from the latest card number, or 3 if none has been set.
        handleFieldInput(fieldId, fieldType, input, _cvvLength.value ?: CVV_MAX_LENGTH)
    }

    fun onExpirationDateChanged(fieldId: Int, fieldType: FieldType, input: CharSequence?) {
        // The expiry date always uses the fixed maximum of 5 characters.
        handleFieldInput(fieldId, fieldType, input, EXPIRATION_DATE_LENGTH)
    }

    fun validateAllFields(itemsToValidate: List<Triple<Int, FieldType, String>>) {
        // Publishes a validation event for every item before the form is checked as a whole.
        itemsToValidate.forEach { (fieldId, fieldType, value) ->
            postFieldValidation(fieldId, fieldType, value)
        }

        // The valid branch reads items by position (card number, expiry, CVV), so the list must
        // keep that order and hold at least three items. Otherwise the indexing throws. Only the
        // card number has separators stripped.
        if (isFormValid()) {
            formStateEvent.update(
                FormState.IsValid(
                    FormPaymentCard(
                        cardValidator.stripSeparators(itemsToValidate[CARD_NUMBER_INDEX].third),
                        itemsToValidate[CARD_EXPIRATION_INDEX].third,
                        itemsToValidate[CARD_CVV_INDEX].third
                    )
                )
            )
        } else {
            formStateEvent.update(FormState.Invalid)
        }
    }

    override fun runFieldValidation(
        value: String?,
        fieldType: FieldType,
        fieldId: Int,
    ): FieldValidationOutcome? = super.runFieldValidation(value, fieldType, fieldId)

    /**
     * The index constants must match the order in which the caller builds itemsToValidate.
     */
    companion object {
        private const val CVV_MAX_LENGTH = 3
        private const val EXPIRATION_DATE_LENGTH = 5
        private const val DEFAULT_LENGTH = 0
        private const val CARD_NUMBER_INDEX = 0
        private const val CARD_EXPIRATION_INDEX = 1
        private const val CARD_CVV_INDEX = 2
    }
}
