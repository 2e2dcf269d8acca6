/*
 * Immutable model of a customer's personalization: first name, reward total, cardholder and
 * associate flags, an optional tier, plus division, category and card status. The derived flags
 * read through the nested attributes.
 */
package com.valvirex.wallet.personalization.library.domain.personalization.model

import androidx.annotation.Keep

@Keep
data class PersonalizationInfo(
    val customer: Customer,
    val division: String,
    val category: String,
    val cardStatus: String,
) {
    data class Customer(
        val firstName: String,
        val attributes: Attributes,
    )

    data class Attributes(
        val totalRewards: Double,
        val cardholder: Boolean,
        val associate: Boolean,
        val tier: Tier?,
    )

    /**
     * The three known tiers print as fixed uppercase names through toString. Any other value is
     * kept as Unknown with its raw string, which prints in the default data-class form instead.
     */
    sealed class Tier {
        data object Icon : Tier() {
            override fun toString(): String = "ICON"
        }

        data object Core : Tier() {
            override fun toString(): String = "CORE"
        }

        data object Enthusiast : Tier() {
            override fun toString(): String = "ENTHUSIAST"
        }

        data class Unknown(val value: String) : Tier()
    }

    val isCardholder: Boolean
        get() = customer.attributes.cardholder

    /**
     * Reports the associate flag under the employee name.
     */
    val isEmployee: Boolean
        get() = customer.attributes.associate
}
