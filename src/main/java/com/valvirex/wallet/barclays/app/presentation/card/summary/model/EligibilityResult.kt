/*
 * Two eligibility outcomes, GOOGLE or NONE, which @Keep preserves unrenamed under code shrinking.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

@Keep
enum class EligibilityResult {
    GOOGLE,
    NONE
}
