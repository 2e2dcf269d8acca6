package com.valvirex.wallet.authentication.framework.signin.postlogin.model

/**
 * The shopper's bag after sign-in, as post-login returns it.
 */
data class PostLoginBag(
    val bagId: String? = null,
    val itemCount: Int = 0,
    val merged: Boolean = false,
)
