/*
 * Holds one account's identity, contact details and flags; id defaults to 1, userLoggedStatus to
 * 3, and the text fields may be null.
 */
package com.valvirex.velmedex.framework.home.shared.account.model

data class AccountEntity(
    val id: Int = 1,
    val type: String? = null,
    val email: String? = null,
    val clientExternalId: String? = null,
    var pushMessagesAllowed: Boolean = false,
    var userLoggedStatus: Int = 3,
    var newAccount: Boolean = false,
    var phone: String? = null
)
