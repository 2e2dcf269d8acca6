package com.valvirex.velmedex.data.body

import androidx.annotation.Keep

/** RequestPhoneBody
 *
 * Request body with the associated properties.
 * The email address is required for this request.
 */
@Keep
data class RequestPhoneBody(
    val emailAddress: String,
    val marketCode: String? = null
)
