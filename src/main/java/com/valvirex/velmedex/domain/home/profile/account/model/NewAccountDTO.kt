/*
 * Builds the payload for creating an account from a RegistrationAccount, whose fields are
 * nullable.
 */
package com.valvirex.velmedex.domain.home.profile.account.model

data class NewAccountDTO(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val phoneNumber: String?

) {

    companion object {
        /**
         * requireNotNull throws IllegalArgumentException if first name, last name, email or
         * password is null; only the phone number may stay null.
         */
        fun domainToNewAccountDTO (registrationAccount: RegistrationAccount): NewAccountDTO =
            NewAccountDTO(
                requireNotNull(registrationAccount.userName),
                requireNotNull(registrationAccount.userLastName),
                requireNotNull(registrationAccount.account.userEmail),
                requireNotNull(registrationAccount.account.userPassword),
                registrationAccount.account.phoneNumber
            )
    }
}
