package com.valvirex.velmedex.domain.home.profile.account.customer

/** Where the shopper's feedback form lives. */
interface FeedbackRepository {
    fun getUrl(): String
}
