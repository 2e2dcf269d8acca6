/*
 * Maps size variant strings to enum constants.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

enum class SizeVariantOptions(val value: String) {
    REGULAR("REGULAR"),
    NONE("");

    companion object {
        /**
         * Needs an exact, case-sensitive match, so "regular" returns NONE, as does any unknown
         * value.
         */
        fun getSizeVariantByValue(value: String): SizeVariantOptions {
            SizeVariantOptions.values().forEach { sizeVariant ->
                if (sizeVariant.value == value) {
                    return sizeVariant
                }
            }
            return NONE
        }
    }
}
