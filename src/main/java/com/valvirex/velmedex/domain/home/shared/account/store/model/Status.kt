/*
 * A store's status, Serializable because Store holds it and is Serializable.
 */
package com.valvirex.velmedex.domain.home.shared.account.store.model

import java.io.Serializable

data class Status(
    val code: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?
) : Serializable
