package app.featureflags

import com.optimizely.ab.optimizelyconfig.OptimizelyConfig

// Reads the minimum app version from the "appVersion" audience condition of an experiment.
fun extractAppVersionValue(
    optimizelyConfig: OptimizelyConfig?,
    key: String
): String? {
    if (optimizelyConfig == null) return null

    val resolved = optimizelyConfig.experimentsMap?.get(key)?.audiences ?: ""
    // The first non-blank piece between double quotes is taken as the audience id. If there is
    // none, the result is null.
    val audienceId = resolved.split("\"").firstOrNull { it.isNotBlank() } ?: return null

    val audiences = optimizelyConfig.audiences.orEmpty()
    val audienceConditions =
        audiences.firstOrNull { it.id == audienceId }?.conditions ?: ""

    if (!audienceConditions.contains("appVersion")) return null

    // first throws NoSuchElementException when no comma part after "appVersion" contains "value"
    // or no quoted piece contains a dot.
    val value = audienceConditions
        .substringAfter("appVersion")
        .split(",")
        .first { it.contains("value") }
        .split("\"")
        .first { it.contains(".") }

    return value
}
