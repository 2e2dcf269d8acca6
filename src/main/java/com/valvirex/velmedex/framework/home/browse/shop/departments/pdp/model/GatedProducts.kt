/*
 * Reads per-tier sets of gated product ids from JSON and merges them into combined sets, treating
 * any absent tier as empty.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

data class GatedProducts(
    @SerializedName("gated_pids_cardmember") val cardMembers: Set<String>? = null,
    @SerializedName("gated_pids_core") val core: Set<String>? = null,
    @SerializedName("gated_pids_enthusiast") val enthusiast: Set<String>? = null,
    @SerializedName("gated_pids_icon") val icon: Set<String>? = null
) {
    /**
     * Union of the three non-card tiers, so a null tier adds nothing and an id in several tiers
     * appears once: core {a} and icon {a, b} give {a, b}.
     */
    val loyalty: Set<String>
        get() = (core.orEmpty() + enthusiast.orEmpty() + icon.orEmpty())

    /**
     * All gated product ids: the card member ones followed by the loyalty ones.
     */
    val all: Set<String>
        get() = cardMembers.orEmpty() + loyalty
}
