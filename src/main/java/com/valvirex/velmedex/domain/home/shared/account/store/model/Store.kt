package com.valvirex.velmedex.domain.home.shared.account.store.model

import java.io.Serializable

/**
 * A store as the locator lists it; operationHours holds one "Day hh:mm AM - hh:mm PM" entry a day.
 */
data class Store(
    val id: Int,
    val operationHours: List<String>,
    val address: Address,
    val phoneNumber: String,
    val distance: Double,
    val latitude: Double,
    val storeName: String,
    val pickupTypes: List<PickupType>,
    val specialHours: List<String>,
    val longitude: Double,
    val status: Status?,
    val timeZone: String?,
    val siteType: String?,
) : Serializable {
    /**
     * The hours in calendar order, Sunday first, so that entry n - 1 belongs to day n of
     * Calendar.DAY_OF_WEEK; an entry whose day is not recognised keeps its place after the known ones.
     */
    fun rearrangeOperationHours(): List<String> =
        operationHours.sortedBy { entry ->
            WEEK_DAYS.indexOf(entry.take(3).lowercase()).let { if (it < 0) WEEK_DAYS.size else it }
        }

    private companion object {
        val WEEK_DAYS = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")
    }
}
