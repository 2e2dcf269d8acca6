/*
 * Validates form fields by running each field type's ordered rule list until the first failure. It
 * records each field's latest outcome in the implementer's fieldValidity map under the field id.
 * Implementers supply only that map, and the interface methods delegate to FormValidation.
 * FormValidation looks rules up in the shared FormRules lists and forwards password checks to one
 * PasswordRules instance. allFieldsValid reads the map, so it reflects only the fields validated
 * so far.
 */
package app.validation2

import app.messages.ValidationMessages
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2
import app.validation.model.FieldValidationResult

interface FormValidator {

    /**
     * Built once and shared by every FormValidator, so changing a rule's public message field here
     * changes it for all forms.
     */
    object FormRules {

        /**
         * RequiredRule comes first, so an empty value reports the required error before any format
         * rule runs.
         */
        val firstNameRules = listOf(
            RequiredRule(customErrorMessage = ValidationMessages.firstNameRequiredError),
            NameRule(),
        )

        /**
         * A one-letter last name such as "A" passes RequiredRule and stops at MinLengthRule with
         * the last-name length message.
         */
        val lastNameRules = listOf(
            RequiredRule(),
            MinLengthRule(minimumLength = 2, ValidationMessages.lastNameLengthError),
            NameRule(),
        )

        /**
         * There is no RequiredRule here, so an empty phone passes, because PhoneRule accepts blank
         * text.
         */
        val optionalDayPhoneRules = listOf(
            PhoneRule()
        )

        val emailRules = listOf(
            RequiredRule(),
            EmailRule()
        )

        val passwordRules = listOf(
            RequiredRule(),
            StrongPasswordRule()
        )

        /**
         * A minimum of 1 after trimming only repeats RequiredRule's non-blank check; these rules
         * do not compare the value with the password field.
         */
        val matchPasswordRules = listOf(
            RequiredRule(),
            MinLengthRequiredRule(minimumLength = 1)
        )

        val addressLine1Rules = listOf(
            RequiredRule(),
            AlphanumericRule()
        )

        val paymentCardAddressRules = listOf(
            RequiredRule(),
            SpecialCharRule()
        )

        val cityRules = listOf(
            RequiredRule(),
            SpecialCharRule()
        )

        val stateRules = listOf(
            RequiredRule()
        )

        val zipCodeRules = listOf(
            RequiredRule(),
            ZipCodeRule()
        )

        val dayPhoneRules = listOf(
            RequiredRule(),
            PhoneRule()
        )

        /**
         * The single checker behind the hasDigit-style helpers below.
         */
        val passwordChecker = PasswordRules()

        val smsCodeRules = listOf(
            SmsCodeRule()
        )
    }

    /**
     * Implementation behind the interface's default methods, taking the validator explicitly; it
     * holds no state of its own.
     */
    object FormValidation {
        fun validateField(
            validator: FormValidator,
            fieldValue: String?,
            fieldType: FieldType2,
            fieldId: Int
        ): FieldValidationResult {
            // Stops at the first failing rule, marks the field false and returns that rule's
            // result; for example, EMAIL with "" fails RequiredRule and never reaches EmailRule.
            validator.rulesFor(fieldType).forEach {
                val result = it.validate(fieldValue)
                if (!result.isValid) {
                    validator.fieldValidity[fieldId] = false
                    return result
                }
            }

            // Reached only when every rule passed; it overwrites any earlier false for this id.
            validator.fieldValidity[fieldId] = true
            return validResult
        }

        fun areEqual(
            validator: FormValidator,
            int1: Int,
            int2: Int,
        ): Boolean {
            return int1 == int2
        }

        fun isAtLeast(
            validator: FormValidator,
            int1: Int,
            int2: Int,
        ): Boolean {
            return int1 >= int2
        }

        fun hasDigit(
            validator: FormValidator,
            text: String,
        ): Boolean {
            return FormRules.passwordChecker.hasDigit(text)
        }

        fun hasUppercase(
            validator: FormValidator,
            text: String,
        ): Boolean {
            return FormRules.passwordChecker.hasUppercase(text)
        }

        fun hasSpecialChar(
            validator: FormValidator,
            text: String,
        ): Boolean {
            return FormRules.passwordChecker.hasSpecialChar(text)
        }

        fun hasValidLength(
            validator: FormValidator,
            text: String,
        ): Boolean {
            return FormRules.passwordChecker.hasValidLength(text)
        }

        fun hasLowercase(
            validator: FormValidator,
            text: String,
        ): Boolean {
            return FormRules.passwordChecker.hasLowercase(text)
        }

        fun hasOnlyAllowedChars(validator: FormValidator, text: String): Boolean {
            return FormRules.passwordChecker.hasOnlyAllowedChars(text)
        }

        fun allFieldsValid(
            validator: FormValidator
        ): Boolean {
            // Ids never validated are absent rather than false, so an empty map or a form with
            // untouched fields still counts as valid.
            return !validator.fieldValidity.values.contains(false)
        }

        fun selectRules(validator: FormValidator, fieldType: FieldType2): List<FieldRule> {
            // Both first-name types share one list, and any type not listed falls back to a lone
            // RequiredRule.
            return when (fieldType) {
                FieldType2.FIRST_NAME_REGISTER -> FormRules.firstNameRules
                FieldType2.FIRST_NAME -> FormRules.firstNameRules
                FieldType2.LAST_NAME ->FormRules.lastNameRules
                FieldType2.PASSWORD -> FormRules.passwordRules
                FieldType2.MATCH_PASSWORD -> FormRules.matchPasswordRules
                FieldType2.EMAIL -> FormRules.emailRules
                FieldType2.ADDRESS_LINE_1 -> FormRules.addressLine1Rules
                FieldType2.CITY -> FormRules.cityRules
                FieldType2.STATE -> FormRules.stateRules
                FieldType2.ZIP_CODE -> FormRules.zipCodeRules
                FieldType2.DAY_PHONE -> FormRules.dayPhoneRules
                FieldType2.PAYMENT_CARD_ADDRESS -> FormRules.paymentCardAddressRules
                FieldType2.OPTIONAL_DAY_PHONE -> FormRules.optionalDayPhoneRules
                FieldType2.SMS_CODE -> FormRules.smsCodeRules
                else -> listOf(RequiredRule())
            }
        }
    }

    /**
     * Latest result per field id, written by validateField; each implementer owns and supplies the
     * map.
     */
    val fieldValidity: MutableMap<Int, Boolean>

    /**
     * Every validator gets the same shared lists, because selectRules chooses by fieldType alone.
     */
    fun rulesFor(fieldType: FieldType2): List<FieldRule> = FormValidation.selectRules(this, fieldType)

    fun validateField(fieldValue: String?, fieldType: FieldType2, fieldId: Int): FieldValidationResult =
        FormValidation.validateField(this, fieldValue, fieldType, fieldId)

    fun allFieldsValid(): Boolean = FormValidation.allFieldsValid(this)

    fun hasDigit(text: String): Boolean = FormValidation.hasDigit(this, text)

    fun hasUppercase(text: String): Boolean = FormValidation.hasUppercase(this, text)

    fun hasLowercase(text: String): Boolean = FormValidation.hasLowercase(this, text)

    fun hasSpecialChar(text: String): Boolean = FormValidation.hasSpecialChar(this, text)

    fun hasValidLength(text: String): Boolean = FormValidation.hasValidLength(this, text)

    fun hasOnlyAllowedChars(text: String): Boolean = FormValidation.hasOnlyAllowedChars(this, text)

    /** A field's text is not longer than its maximum (longer input skips the field's rules). */
    fun isLengthValid(length: Int, maxLength: Int): Boolean = length <= maxLength

    /** A field's text is at least its minimum length. */
    fun isMinLengthValid(length: Int, minLength: Int): Boolean = length >= minLength
}
