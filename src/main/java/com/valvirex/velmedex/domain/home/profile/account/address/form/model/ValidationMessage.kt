package com.valvirex.velmedex.domain.home.profile.account.address.form.model

/** A note of the address check on the entered address (no reader uses its fields). */
data class ValidationMessage(val message: String?)
