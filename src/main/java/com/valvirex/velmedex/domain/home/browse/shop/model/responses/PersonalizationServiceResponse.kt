/*
 * Wraps one nullable divisonPreference; @Keep shields it from code shrinking.
 */
package com.valvirex.velmedex.domain.home.browse.shop.model.responses

import androidx.annotation.Keep

@Keep
data class PersonalizationServiceResponse(
    val divisonPreference: String?
)
