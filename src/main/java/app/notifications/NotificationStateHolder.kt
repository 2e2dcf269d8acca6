/*
 * Tracks notification permission as a small state machine seeded from the repository at
 * construction. refreshState reads the repository again, moves between the three states and
 * reports whether the state changed, while getState returns the current value. All state sits in
 * one mutable field.
 */
package app.notifications

import com.valvirex.velmedex.domain.notifications.repository.NotificationsRepository

class NotificationStateHolder(
    private val notificationsRepository: NotificationsRepository
) {
    /**
     * The repository is read once here, at construction, so a new holder starts as either
     * EnabledNoActionRequired or RequestToEnableNotifications, never EnabledFromSettings.
     */
    private var state: NotificationPermissionState =
        if (isNotificationEnabled()) {
            NotificationPermissionState.EnabledNoActionRequired
        } else {
            NotificationPermissionState.RequestToEnableNotifications
        }

    private fun isNotificationEnabled(): Boolean = notificationsRepository.isEnabled()

    fun getState(): NotificationPermissionState = state

    /**
     * Refreshes the state of the notification permission.
     *
     * @return `true` if the state changed, `false` otherwise.
     */
    fun refreshState(): Boolean {
        val hasRequestedToEnableNotifications = state == NotificationPermissionState.RequestToEnableNotifications
        val isNowEnabled = isNotificationEnabled()
        // The state becomes EnabledFromSettings only when the user was being asked to enable
        // notifications and the repository now reports them enabled.
        return if (hasRequestedToEnableNotifications && isNowEnabled) {
            state = NotificationPermissionState.EnabledFromSettings
            true
        } else if ((state == NotificationPermissionState.EnabledFromSettings || state == NotificationPermissionState.EnabledNoActionRequired) && !isNowEnabled) {
            state = NotificationPermissionState.RequestToEnableNotifications
            true
        } else {
            // States that have not changed, such as still disabled while requesting or still
            // enabled, return false.
            false
        }
    }
}
