/*
 * Holds a user's account data with a changeable login status, and answers status questions by
 * checking which AccountLoggedStatus type userLoggedStatus holds.
 */
package com.valvirex.velmedex.domain.home.profile.account.model

import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus

data class Account(
    var userType: String? = null,
    val userEmail: String? = null,
    val externalCustomerId: String? = null,
    var userPassword: String? = null,
    var allowsPush: Boolean = false,
    var userLoggedStatus: AccountLoggedStatus = AccountLoggedStatus.AnonymousStatus,
    var newAccount: Boolean = false,
    var phoneNumber: String? = null
) {
    /**
     * True only for RecognizedAuthenticatedStatus, so a default Account, which starts as
     * AnonymousStatus, returns false here.
     */
    fun isUserAuthenticatedRecognized() =
        userLoggedStatus is AccountLoggedStatus.RecognizedAuthenticatedStatus

    fun isUserLoggedIn() =
        userLoggedStatus is AccountLoggedStatus.AuthenticatedStatus
}
