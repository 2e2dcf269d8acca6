package com.valvirex.wallet.authentication.framework.signin.logout.model

data class RevokeSessionResponse(val revoked: Boolean = false)
