package config

/** What the offers SDK tells its server about the host app on every request. */
data class AppConfig(
    val tagId: String,
    val appVersion: String,
    val packageName: String,
    val frameworkType: String,
)
