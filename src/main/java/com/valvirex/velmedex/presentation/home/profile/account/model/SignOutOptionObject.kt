/*
 * A single shared account option standing for sign-out, with a fixed compile-time id of 10.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

import account.options.AccountOption

object SignOutOptionObject : AccountOption {
    const val id = 10
}
