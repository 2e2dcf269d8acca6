package com.valvirex.velmedex.presentation.session.emailtriage

/**
 * Which input of the email triage screen changed; EmailTriageViewModel.onFieldChanged routes on it.
 */
enum class EmailTriageFieldType {
    EMAIL_FIELD, PASSWORD_SIGN_IN_FIELD, FIRST_NAME_FIELD, LAST_NAME_FIELD, PASSWORD_FIELD, PHONE_NUMBER_FIELD
}
