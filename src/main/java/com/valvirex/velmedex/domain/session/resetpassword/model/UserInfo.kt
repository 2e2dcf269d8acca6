/*
 * Carries a user's email address and an optional phone number.
 */
package com.valvirex.velmedex.domain.session.resetpassword.model

data class UserInfo(
    val emailAddress: String,
    val phoneNumber: String?,
)
