package com.valvirex.velmedex.domain.home.profile.account.address.form.model

/** A state (or territory) an address can be in: its code and its name. */
data class State(
    val id: String,
    val name: String
)
