package account

/** Whether screenshots of the app's screens are allowed (a developer setting). */
interface ScreenCaptureStatus {
    val isScreenCaptureEnabled: Boolean
}
