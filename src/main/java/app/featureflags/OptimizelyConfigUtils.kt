package app.featureflags

import ch0.c_2

// Reads the minimum app version from the "appVersion" audience condition of an experiment.
fun extractAppVersionValue(
    optimizelyConfig: c_2?,
    key: String
): String? {
    if (optimizelyConfig == null) return null

    val resolved = optimizelyConfig.d()?.get(key)?.a() ?: ""
    // The first non-blank piece between double quotes is taken as the audience id. If there is
    // none, the result is null.
    val audienceId = resolved.split("\"").firstOrNull { it.isNotBlank() } ?: return null

    val audiences = optimizelyConfig.b().orEmpty()
    val audienceConditions =
        audiences.firstOrNull { it.c() == audienceId }?.a() ?: ""

    if (!audienceConditions.contains("appVersion")) return null

    // first throws NoSuchElementException when no comma part contains "value" or no quoted piece
    // contains a dot.
    val value = audienceConditions
        .split(",")
        .first { it.contains("value") }
        .split("\"")
        .first { it.contains(".") }

    return value
}
