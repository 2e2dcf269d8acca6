/*
 * Declares three environment values, stage, test and production, with no data.
 */
package com.valvirex.wallet.barclays.domain.utils.model

import androidx.annotation.Keep

@Keep
enum class BarclaysEnvironment {
    STAGE,
    TEST,
    PRODUCTION
}
