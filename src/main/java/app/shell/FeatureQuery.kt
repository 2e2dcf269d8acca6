package app.shell

/**
 * Marks a screen whose window blocks screenshots and screen recording (FLAG_SECURE) unless the
 * developer setting allows screen capture; ScreenCaptureCallbacks applies it.
 */
interface FeatureQuery
