/*
 * An order charge held as one amount, such as home pickup fee or merchandise credit.
 */
package com.valvirex.velmedex.domain.home.profile.account.myorders.model

import java.io.Serializable

data class MyOrderCharge(
    val amount: Double
) : Serializable
