package com.valvirex.wallet.authentication.data.signin.postlogin

data class PostLoginRequestBody(val bag: PostLoginBagRequestBody)

data class PostLoginBagRequestBody(val shouldMergeBag: Boolean)
