/*
 * Contract for whether Beltato is on and for its two nullable experiment keys.
 */
package app.dorveno

interface BeltatoConfig {
    fun isBeltatoEnabled(): Boolean
    fun getSecondExperimentKey(): String?
    fun getFirstExperimentKey(): String?
}
