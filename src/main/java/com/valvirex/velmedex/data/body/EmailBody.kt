package com.valvirex.velmedex.data.body

import androidx.annotation.Keep

/**
 * The body of a password reset request: the account's email.
 */
@Keep
data class EmailBody(val email: String)
