/*
 * Serializable because Store and SimpleStoreInfo, which hold it, are Serializable.
 */
package com.valvirex.velmedex.domain.home.shared.account.store.model

import java.io.Serializable

data class Address(
    val addressLines: List<String>,
    val city: String,
    val country: String,
    val postalCode: String,
    val stateProvince: String
) : Serializable
