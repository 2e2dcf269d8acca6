package com.valvirex.velmedex.presentation.session.profile.signin.password.model

import androidx.annotation.StringRes

/**
 * The texts of the recover-password screen: a forgotten password, or a reset the sign-in asked for.
 */
data class RecoverPasswordModel(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
)
