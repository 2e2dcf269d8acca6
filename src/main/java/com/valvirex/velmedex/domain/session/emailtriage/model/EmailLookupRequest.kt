package com.valvirex.velmedex.domain.session.emailtriage.model

import androidx.annotation.Keep

/**
 * The body of an email lookup: the email to look for an account under.
 */
@Keep
data class EmailLookupRequest(val email: String)
