/*
 * Request body that wraps one AddressValidationInfo as the address to validate.
 */
package com.valvirex.velmedex.domain.home.profile.account.address.form.model

data class AddressValidateBody(val address: AddressValidationInfo)
