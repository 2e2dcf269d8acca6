package com.valvirex.velmedex.presentation.store.shared.model

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * How a store stocks the items asked about: one status for one item, a summary for several;
 * itemName lists the items behind a low-stock summary.
 */
data class StockIndicator(
    val hasMultipleItems: Boolean,
    val itemStatus: ItemStatus,
    @DrawableRes val alertIcon: Int,
    val message: String,
    val itemName: String? = null
) : Serializable
