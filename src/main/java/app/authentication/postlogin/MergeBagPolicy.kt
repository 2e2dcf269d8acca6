/*
 * Declares a single yes-or-no bag-merge decision based on an AuthState.
 */
package app.authentication.postlogin

import app.auth2.AuthState

interface MergeBagPolicy {
    fun shouldMergeBag(authenticationType: AuthState): Boolean
}
