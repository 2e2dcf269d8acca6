/*
 * Pairs optional first and last names with the Account being registered.
 */
package com.valvirex.velmedex.domain.home.profile.account.model

class RegistrationAccount(
    val userName: String? = null,
    val userLastName: String? = null,
    val account: Account
)
