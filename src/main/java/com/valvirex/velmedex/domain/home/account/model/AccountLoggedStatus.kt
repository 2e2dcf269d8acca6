/*
 * Models the login states as singleton subclasses of one sealed class, each carrying an integer
 * code from the companion constants and an analytics label.
 */
package com.valvirex.velmedex.domain.home.account.model

/**
 * Closed set of singleton login states; each one fixes its numeric code.
 */
sealed class AccountLoggedStatus(val status: Int) {

    object AnonymousStatus : AccountLoggedStatus(ANONYMOUS_STATUS_CODE)

    object AuthenticatedStatus : AccountLoggedStatus(AUTHENTICATED_STATUS_CODE)

    object GuestStatus : AccountLoggedStatus(GUEST_STATUS_CODE)

    object RecognizedAuthenticatedStatus : AccountLoggedStatus(RECOGNIZED_AUTHENTICATED_STATUS_CODE)

    object RecognizedGuestStatus : AccountLoggedStatus(RECOGNIZED_GUEST_STATUS_CODE)

    /**
     * The when has no else branch and compiles only because it covers every subclass, so a new
     * state must add its label here.
     */
    val sessionRecognitionStatusAnalytics: String
        get() = when (this) {
            AuthenticatedStatus -> "authenticated"
            RecognizedAuthenticatedStatus -> "recognized"
            GuestStatus -> "guest"
            RecognizedGuestStatus -> "recognized_guest"
            AnonymousStatus -> "unrecognized"
        }

    /**
     * Each code belongs to exactly one state, so no two states share a status value.
     */
    companion object {
        const val AUTHENTICATED_STATUS_CODE = 1
        const val RECOGNIZED_AUTHENTICATED_STATUS_CODE = 2
        const val ANONYMOUS_STATUS_CODE = 3
        const val GUEST_STATUS_CODE = 4
        const val RECOGNIZED_GUEST_STATUS_CODE = 5
    }
}
