/*
 * A store's status code and description, with optional start and end dates.
 */
package com.valvirex.velmedex.domain.home.profile.account.store.model

data class StatusDTO(
    val code: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?
)
