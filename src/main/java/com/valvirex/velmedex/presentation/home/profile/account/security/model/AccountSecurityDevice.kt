package com.valvirex.velmedex.presentation.home.profile.account.security.model

import androidx.annotation.DrawableRes

/**
 * One row of the account security screen's device list.
 */
data class AccountSecurityDevice(
    @DrawableRes val iconRes: Int,
    val type: String,
    val name: String,
    val lastActive: String,
)
