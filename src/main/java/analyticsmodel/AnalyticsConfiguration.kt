package analyticsmodel

/**
 * What the monitoring library starts with: the provider, its application token and the features
 * to turn off (CrashReport leaves crash reporting to another tool).
 */
data class AnalyticsConfiguration(
    val newRelicToken: String,
    val provider: Provider = Provider.NewRelic,
    val features: Set<Feature> = emptySet(),
) {
    val applicationToken: String get() = newRelicToken

    enum class Provider { NewRelic }

    enum class Feature { CrashReport }
}
