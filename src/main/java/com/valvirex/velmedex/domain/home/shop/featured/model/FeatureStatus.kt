package com.valvirex.velmedex.domain.home.shop.featured.model

/** Features of the shop screens that can be switched on. */
data class FeatureStatus(val pickupInStore: Boolean = false)
