package app.validation.model

/**
 * The outcome of one field rule. A failed result shows the caller's message when it gave one, else
 * the rule's default message.
 */
data class FieldValidationResult(
    val isValid: Boolean,
    val errorMessage: Int? = null,
    val defaultErrorMessage: Int? = null
) {
    fun errorMessageId(): Int? = if (isValid) null else errorMessage ?: defaultErrorMessage
}
