/*
 * Names two SSO activities: adding or managing an external account.
 */
package com.valvirex.wallet.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
enum class SsoActivityType {

    ADD_EXTERNAL_ACCOUNT,

    MANAGE_EXTERNAL_ACCOUNT
}
