package com.valvirex.velmedex.domain.notifications.repository

/** Whether the app may show notifications (the system setting). */
interface NotificationsRepository {
    fun isEnabled(): Boolean
}
