/*
 * Holds the state behind a payment card form and checks its fields as the user types and on
 * submit. validateCardNumber normalizes the digits, asks CardValidatorImpl for the brand-specific
 * limits, and publishes the card number limit, the CVV limit, the disabled flags and the brand
 * icon. The CVV limit it stores is then read back by validateCvv and rulesFor. Per-field checks
 * run through FormValidator.validateField using the rules from rulesFor. validateItems emits every
 * field's state and then publishes a single IsValid or Invalid result carrying a FormPaymentCard.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentcard

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Brand
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.mobile.gap.R
import app.session.SingleLiveData
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2
import kotlinx.coroutines.launch
import app.core.util.postOrSetValue
import app.calrovo.CyviTecWarningFlow
import validation.CardBrandRule
import app.validation2.CardExpirationRule
import app.validation2.CardNumberRule
import app.validation2.CvvRule
import app.validation2.FieldRule
import app.validation2.FormValidator
import app.validation2.RequiredRule

/**
 * ViewModel for managing the state and logic of the Payment Card Form.
 * Implements [FormValidator] to define validation rules for specific fields.
 *
 * @property fieldsIds The list of field IDs to track in the form.
 * @property isCVVEnabledArg Flag indicating whether the CVV field is active.
 * @property cardValidatorImpl Validator to determine card brand, max lengths, and format requirements.
 * @property getCyviTecWarningStateUseCase Source of the pre-scanner warning state.
 */
internal class FormPaymentCardViewModel(
    fieldsIds: List<Int>,
    private val isCVVEnabledArg: Boolean,
    private val cardValidatorImpl: CardValidatorImpl,
    private val getCyviTecWarningStateUseCase: CyviTecWarningFlow
) : ViewModel(), FormValidator {

    /**
     * Card number length limit from the most recent validateCardNumber call; it has no value until
     * that first call.
     */
    private var _cardNumberMaxLength = MutableLiveData<Int>()
    val cardNumberMaxLength: LiveData<Int> get() = _cardNumberMaxLength

    /**
     * CVV length limit from the most recent card validation. Readers fall back to 3 while it has
     * no value yet.
     */
    private var _cvvMaxLength = MutableLiveData<Int>()
    val cvvMaxLength: LiveData<Int> get() = _cvvMaxLength

    private var _requiredFieldsStatus = MutableLiveData<RequiredFieldsStatus>()
    val requiredFieldsStatus: LiveData<RequiredFieldsStatus> get() = _requiredFieldsStatus

    private var _cardBrandImage = MutableLiveData<Int>()
    val cardBrandImage: LiveData<Int> get() = _cardBrandImage

    /**
     * The SingleLiveData fields below carry one-shot events such as field results, invalid ids and
     * submit outcomes.
     */
    private val _fieldStates = SingleLiveData<FieldState>()
    val fieldStates: LiveData<FieldState> get() = _fieldStates

    private val _invalidFieldIds = SingleLiveData<Int>()
    val invalidFieldIds: LiveData<Int> get() = _invalidFieldIds

    private val _validationResult = SingleLiveData<ValidationResult>()
    val validationResult: LiveData<ValidationResult> = _validationResult

    /**
     * Re-emitted every time the warning flow reports a new value.
     */
    private var _cyviTecWarningState = SingleLiveData<CyviTecWarningState>()
    val cyviTecWarningState: LiveData<CyviTecWarningState> get() = _cyviTecWarningState

    /**
     * Required by FormValidator. Initialized map tracking the validation state of each field.
     */
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()

    /**
     * A null text counts as length 0. Cleared is always emitted afterwards, so an IsValid or
     * Invalid left over from an earlier submit is reset after every keystroke check.
     */
    private fun validateWithLength(viewId: Int, fieldType: FieldType2, text: CharSequence?, max: Int) {
        if (isLengthValid(text?.length ?: 0, max)) {
            emitFieldState(viewId, fieldType, text)
        } else {
            _invalidFieldIds.postOrSetValue(viewId)
        }
        _validationResult.postOrSetValue(ValidationResult.Cleared)
    }

    /**
     * Same flow as validateWithLength, but it enforces a fixed minimum of 10 characters instead of
     * a maximum.
     */
    private fun validateWithMinLength(viewId: Int, fieldType: FieldType2, text: CharSequence?) {
        val minLength = 10

        if (isMinLengthValid(text?.length ?: 0, minLength)) {
            emitFieldState(viewId, fieldType, text)
        } else {
            _invalidFieldIds.postOrSetValue(viewId)
        }

        _validationResult.postOrSetValue(ValidationResult.Cleared)
    }

    /**
     * Runs the rules for fieldType against the text and publishes the resulting status tagged with
     * the view id.
     */
    private fun emitFieldState(viewId: Int, fieldType: FieldType2, text: CharSequence?) {
        val status = validateField(text?.toString(), fieldType, viewId)
        _fieldStates.postOrSetValue(FieldState(fieldType, viewId, status))
    }

    /**
     * Every Brand branch is listed, so the when needs no else.
     */
    fun getBrandColor(currentBrand: Brand): Int = when (currentBrand) {
        Brand.GAP -> R.color.light_black
        Brand.Athleta -> R.color.athleta_wave_color
        Brand.OldNavy -> R.color.old_navy_gift_card_color
        Brand.BananaRepublic -> R.color.black_100
    }

    /**
     * Each call launches another collector in viewModelScope, and each collector stops when the
     * ViewModel is cleared. Because viewModelScope runs on the main dispatcher, the value is set
     * directly.
     */
    fun observeCyviTecWarning() {
        viewModelScope.launch {
            getCyviTecWarningStateUseCase.observeWarning().collect { isWarningShown ->
                _cyviTecWarningState.value = if (isWarningShown) {
                    CyviTecWarningState.WarningShown
                } else {
                    CyviTecWarningState.WarningHidden
                }
            }
        }
    }

    fun validateCardNumber(viewId: Int, fieldType: FieldType2, cardNumber: CharSequence?) {
        // Everything except digits is stripped, so "4111 1111-1111" becomes "411111111111". A null
        // input becomes an empty string.
        val cardNumberText = (cardNumber ?: "").replace("[^0-9]".toRegex(), "")
        val cardValidation = cardValidatorImpl.validate(cardNumberText)
        _cardNumberMaxLength.postOrSetValue(cardValidation.cardNumberLength)
        _cvvMaxLength.postOrSetValue(cardValidation.cvvLength)
        _requiredFieldsStatus.postOrSetValue(
            RequiredFieldsStatus(
                isExpirationDateDisabled = cardValidation.isExpirationDateDisabled,
                isCvvDisabled = cardValidation.isCvvDisabled || !isCVVEnabledArg
            )
        )
        _cardBrandImage.postOrSetValue(cardValidatorImpl.getCardIconRes(cardValidatorImpl.getCardType(cardNumberText)))
        // The raw input is measured here, not the digits-only string, so any separators count
        // toward the length limit.
        validateWithLength(viewId, fieldType, cardNumber, cardValidation.cardNumberLength)
    }

    fun validateCvv(viewId: Int, fieldType: FieldType2, cvv: CharSequence?) {
        // Depends on validateCardNumber having already set the CVV limit; otherwise the limit is
        // 3.
        validateWithLength(viewId, fieldType, cvv, cvvMaxLength.value ?: 3)
    }

    fun validateExpirationDate(viewId: Int, fieldType: FieldType2, date: CharSequence?) {
        // Expiration text is limited to 5 characters.
        validateWithLength(viewId, fieldType, date, 5)
    }

    fun validateSynchronyNumber(viewId: Int, fieldType: FieldType2, date: CharSequence?) {
        validateWithMinLength(viewId, fieldType, date)
    }

    /**
     * Validates a batch of fields.
     * Emits individual field states and determines if the form is ready to be submitted.
     */
    fun validateItems(itemsToValidate: List<Triple<Int, FieldType2, String>>) {
        // Every field is checked, and its state is emitted before the overall result is decided.
        itemsToValidate.forEach {
            emitFieldState(it.first, it.second, it.third)
        }

        // The list must be ordered card number, expiration date, then CVV. An empty list throws
        // here, and index 2 is only read when CVV is enabled and a card number is present.
        val cardNumber = cardValidatorImpl.normalize(itemsToValidate[0].third)
        val isCardNumberEmpty = cardValidatorImpl.isCardNumberEmpty(cardNumber)

        // An empty card number still produces IsValid even if other fields failed. In that case
        // the card is built without a CVV.
        if (allFieldsValid() || isCardNumberEmpty) {
            val formPaymentCard = if (isCVVEnabledArg && !isCardNumberEmpty) {
                FormPaymentCard(
                    cardNumber = cardNumber,
                    expirationDate = itemsToValidate[1].third,
                    cvv = itemsToValidate[2].third
                )
            } else {
                FormPaymentCard(
                    cardNumber = cardNumber,
                    expirationDate = itemsToValidate[1].third
                )
            }
            _validationResult.postOrSetValue(ValidationResult.IsValid(formPaymentCard))
        } else {
            _validationResult.postOrSetValue(ValidationResult.Invalid)
        }
    }

    /**
     * Field types not listed here use the default rules inherited from FormValidator.
     */
    override fun rulesFor(fieldType: FieldType2): List<FieldRule> = when (fieldType) {
        // CVV: Uses the CVV rule with the current CVV max length
        FieldType2.PAYMENT_CARD_CVV -> listOf(CvvRule(cvvMaxLength.value ?: 3, cardValidatorImpl))

        // SYNCHRONY: Uses card number rules from validators
        FieldType2.PAYMENT_CARD_SYNCHRONY -> listOf(CardNumberRule(cardValidatorImpl))

        // MAIN CARD NUMBER: Required, card number and card brand rules
        FieldType2.PAYMENT_CARD -> listOf(
            RequiredRule(),
            CardNumberRule(cardValidatorImpl),
            CardBrandRule(cardValidatorImpl)
        )

        // EXPIRATION DATE: Uses the card expiration rule
        FieldType2.PAYMENT_CARD_DATE -> listOf(CardExpirationRule(cardValidatorImpl))

        else -> super.rulesFor(fieldType)
    }

    @Keep
    data class RequiredFieldsStatus(val isExpirationDateDisabled: Boolean, val isCvvDisabled: Boolean)

    /**
     * IsValid carries the card data to submit, Invalid means at least one field failed, and
     * Cleared resets the result while the user edits.
     */
    sealed class ValidationResult {
        data class IsValid(val formPaymentCard: FormPaymentCard) : ValidationResult()
        object Invalid : ValidationResult()
        object Cleared : ValidationResult()
    }

    /**
     * The warning flow's Boolean mapped to two states for the view.
     */
    sealed class CyviTecWarningState {
        object WarningShown : CyviTecWarningState()
        object WarningHidden : CyviTecWarningState()
    }
}
