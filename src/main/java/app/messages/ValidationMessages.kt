/*
 * Holds the string resource ids of the validation error messages, one per rule that can fail, for
 * the field rules to show when they reject a value.
 */
package app.messages

import com.valvirex.mobile.gap.R

/**
 * String resources the field rules show when a value fails.
 */
object ValidationMessages {
    /**
     * Each value is an R.string id (an Int), not the text itself; a caller resolves it through a
     * Context.
     */
    val requiredFieldError = R.string.validation_required_field
    val firstNameRequiredError = R.string.validation_first_name_required
    val lastNameLengthError = R.string.validation_last_name_length
    val minimumLengthError = R.string.validation_minimum_length
    val alphanumericError = R.string.validation_alphanumeric
    val specialCharactersError = R.string.validation_special_characters
    val invalidPhoneError = R.string.validation_invalid_phone
    val invalidEmailError = R.string.validation_invalid_email
    val invalidCardNumberError = R.string.validation_invalid_card_number
    val invalidExpirationError = R.string.validation_invalid_expiration
    val expirationLengthError = R.string.validation_expiration_length
    val cvvError = R.string.validation_cvv
    val fourDigitCvvError = R.string.validation_four_digit_cvv
    val invalidZipCodeError = R.string.validation_invalid_zip_code
    val invalidSmsCodeError = R.string.validation_invalid_sms_code
}
