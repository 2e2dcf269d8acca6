package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * Pickup details of the order: who collects it.
 */
data class PickUp(val person: Person?)
