package app.notifications

/**
 * Tracks notification permission so that enabling it later from settings can be told apart.
 */
enum class NotificationPermissionState {
    /**
     * Notifications are already enabled and no action is required.
     */
    EnabledNoActionRequired,

    /**
     * Notifications are disabled and the user should be given the opportunity to enable them.
     */
    RequestToEnableNotifications,

    /**
     * The user has enabled notifications from the settings.
     */
    EnabledFromSettings,
}
