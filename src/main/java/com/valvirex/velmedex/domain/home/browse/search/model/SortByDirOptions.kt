/*
 * Maps sort direction strings to enum constants.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

enum class SortByDirOptions(val value: String) {
    ASC("asc"),
    DESC("desc"),
    NONE("");

    companion object {
        /**
         * Only lowercase "asc" and "desc" match; "ASC" or an empty string returns NONE.
         */
        fun getSortByValue(value: String): SortByDirOptions {
            SortByDirOptions.values().forEach { sort ->
                if (sort.value == value) {
                    return sort
                }
            }
            return NONE
        }
    }
}
