/*
 * Joins two strings with either a " | " or a ":" separator.
 */
package app.text

fun formatCodeMessage(code: String, message: String) = "$code | $message"

fun joinExperimentVariation(experimentId: String, variationId: String) = "$experimentId:$variationId"
