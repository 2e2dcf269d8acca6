package com.valvirex.velmedex.domain.home.browse.shop.featured.model

import com.valvirex.velmedex.domain.home.shop.featured.model.NotificationViewType

/** A cash offer shown on the feed until it ends or is dismissed for the day. */
data class Notification(
    val viewType: NotificationViewType,
    val icon: Int?,
    val title: String,
    val prefix: String,
    val suffix: String,
    val action: Int,
    val promotionCode: String,
    /** A general notification's picture; the cash offers have none. */
    val imageUrl: String? = null
)

/** A dismissed offer's code and the day (dd/MM/yy) it was dismissed. */
data class DismissedNotification(val promotionCode: String, val dismissedDate: String)
