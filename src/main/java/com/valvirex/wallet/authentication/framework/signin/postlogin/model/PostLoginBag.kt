package com.valvirex.wallet.authentication.framework.signin.postlogin.model

/**
 * The shopper's bag after sign-in, as post-login returns it; handed to the post-login observers.
 */
class PostLoginBag
