package logfeature

/**
 * The feature the identity client's log lines are tagged with.
 */
object LogFeature {
    const val featureName = "Authentication"
}
