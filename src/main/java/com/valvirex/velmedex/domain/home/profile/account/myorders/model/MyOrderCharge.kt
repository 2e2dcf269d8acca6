package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class MyOrderCharge(
    val amount: Double
)
