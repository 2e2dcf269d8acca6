package app.notifications

import androidx.core.app.NotificationManagerCompat
import com.valvirex.velmedex.domain.notifications.repository.NotificationsRepository

/**
 * Whether the app may post notifications, as the system settings say now.
 */
class NotificationsRepositoryImpl(
    private val notificationManager: NotificationManagerCompat,
) : NotificationsRepository {

    override fun isEnabled(): Boolean = notificationManager.areNotificationsEnabled()
}
