package com.valvirex.velmedex.domain.home.profile.account

/**
 * The session's token, used when no signed-in customer id is stored.
 */
interface SessionServiceManagerWrapper {
    fun getToken(): String?
}
