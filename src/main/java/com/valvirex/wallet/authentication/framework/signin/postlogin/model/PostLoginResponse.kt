package com.valvirex.wallet.authentication.framework.signin.postlogin.model

data class PostLoginResponse(val bag: PostLoginBag)
