package com.valvirex.velmedex.domain.home.shared.account.store.model

data class Status(
    val code: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?
)
