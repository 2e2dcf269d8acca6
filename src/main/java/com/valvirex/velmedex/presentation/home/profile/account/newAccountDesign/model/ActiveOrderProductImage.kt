package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

/**
 * The picture of an active order on the account screen, with the brand placeholder shown while it
 * loads or when it fails.
 */
data class ActiveOrderProductImage(
    val url: String,
    @DrawableRes val placeholderImageRes: Int,
    @DimenRes val cornerRadius: Int? = null
)
