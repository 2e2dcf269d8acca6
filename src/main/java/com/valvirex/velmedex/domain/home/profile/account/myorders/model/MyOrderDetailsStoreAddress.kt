package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class MyOrderDetailsStoreAddress(
    val name: String?,
    val address1: String?,
    val city: String?,
    val state: String?,
    val zip: String?
)
