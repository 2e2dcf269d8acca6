/*
 * Maps facet type strings to enum constants.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

enum class FacetsTypeOptions(val value: String) {
    SINGLE_SELECT("single-select"),
    NONE("");

    companion object {
        /**
         * Scans constants in declaration order for an exact match; any unmatched string, such as
         * "multi-select", returns NONE.
         */
        fun getTypeByValue(value: String): FacetsTypeOptions {
            FacetsTypeOptions.values().forEach { locale ->
                if (locale.value == value) {
                    return locale
                }
            }
            return NONE
        }
    }
}
