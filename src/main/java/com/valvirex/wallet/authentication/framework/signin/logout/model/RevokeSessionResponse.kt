package com.valvirex.wallet.authentication.framework.signin.logout.model

/**
 * The answer to a revoked session.
 */
class RevokeSessionResponse
