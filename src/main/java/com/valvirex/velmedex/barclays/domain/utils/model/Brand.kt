/*
 * Holds a brand as its short prefix string, defaulting to the gap prefix, with the four known
 * prefixes as constants.
 */
package com.valvirex.velmedex.barclays.domain.utils.model

import androidx.annotation.Keep

@Keep
data class Brand(
    val prefix: String = GAP_PREFIX
) {
    companion object {
        const val GAP_PREFIX = "gap"
        const val BANANA_REPUBLIC_PREFIX = "br"
        const val OLD_NAVY_PREFIX = "on"
        const val ATHLETA_PREFIX = "at"
    }
}
