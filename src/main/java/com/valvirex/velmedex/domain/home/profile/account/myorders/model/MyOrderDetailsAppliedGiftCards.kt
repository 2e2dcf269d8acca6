package com.valvirex.velmedex.domain.home.profile.account.myorders.model

data class MyOrderDetailsAppliedGiftCards(
    val lastFour: String
)
