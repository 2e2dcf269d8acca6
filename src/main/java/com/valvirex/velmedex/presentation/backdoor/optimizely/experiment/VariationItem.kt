/*
 * Holds one variation of one experiment for the debug list, with value equality and a compact
 * string form. Gson writes and reads its fields when the experiment snapshot is stored in
 * preferences.
 */
package com.valvirex.velmedex.presentation.backdoor.optimizely.experiment

import com.optimizely.ab.optimizelyconfig.OptimizelyVariable

class VariationItem (
    private val keyName: String,
    private val variationId: String,
    val variationKey: String,
    private val featureEnabled: Boolean,
    private val variablesMap: Map<String, OptimizelyVariable>?,
    val isChecked: Boolean
)
{
    /**
     * Equal only when all six fields match, so two items that differ only in isChecked are
     * distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is VariationItem)) {
            return false
        }
        if (keyName != other.keyName) {
            return false
        }
        if (variationId != other.variationId) {
            return false
        }
        if (variationKey != other.variationKey) {
            return false
        }
        if (featureEnabled != other.featureEnabled) {
            return false
        }
        return if (variablesMap != other.variablesMap) {
            false
        } else isChecked == other.isChecked
    }

    /**
     * Mixes the same six fields with multiplier 31, with a null variablesMap counting as 0, which
     * keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result: Int = keyName.hashCode()
        result = 31 * result + variationId.hashCode()
        result = 31 * result + variationKey.hashCode()
        result = 31 * result + featureEnabled.hashCode()
        result = 31 * result + (variablesMap?.hashCode() ?: 0)
        result = 31 * result + isChecked.hashCode()
        return result
    }

    /**
     * Omits keyName and variablesMap, so items from different experiments can print alike.
     */
    override fun toString(): String {
        return "{'id': " +
                variationId + "," + "'key': " +
                variationKey + "," + "'featureEnabled': " +
                featureEnabled + "}," + "'isChecked': " +
                isChecked + "}"
    }
}
