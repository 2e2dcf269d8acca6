package app.injection

/** The offers session the SDK is in: the id the server gave with the last experience. */
class StorageSettings {
    var sessionId: String? = null
}
