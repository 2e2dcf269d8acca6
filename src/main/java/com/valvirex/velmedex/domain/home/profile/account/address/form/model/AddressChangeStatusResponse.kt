/*
 * Reports for the address line, city, state code and postal code whether each changed.
 */
package com.valvirex.velmedex.domain.home.profile.account.address.form.model

data class AddressChangeStatusResponse(
    val address_line_changed: Boolean,
    val city_name_changed: Boolean,
    val state_code_changed: Boolean,
    val postal_code_changed: Boolean
)
