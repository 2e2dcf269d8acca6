/*
 * A store address from the stores service, with the street lines as a list.
 */
package com.valvirex.velmedex.domain.home.profile.account.store.model

data class AddressDTO(
    val lines: List<String>,
    val city: String,
    val countryCode: String?,
    val postalCode: String,
    val stateProvince: String
)
