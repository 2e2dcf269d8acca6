/*
 * Carries a registered account's data and maps it into the domain Account.
 */
package com.valvirex.velmedex.domain.home.profile.account.model

data class AccountRegisteredDTO(
    val id: String,
    val ExternalCustomerId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String?
) {
    /**
     * Copies only email, external id and phone; id and names are dropped, and status stays
     * AnonymousStatus.
     */
    fun accountRegisteredToDomain() =
        Account(
            userEmail = this.email,
            externalCustomerId = this.ExternalCustomerId,
            phoneNumber = this.phoneNumber
        )
}
