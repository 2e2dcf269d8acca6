/*
 * Maps locale code strings such as "fr_CA" to enum constants.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

enum class LocaleOptions(val value: String) {
    EN_US("en_US"),
    EN_CA("en_CA"),
    FR_CA("fr_CA"),
    EN_GB("en_GB"),
    EN_JP("en_JP"),
    JP_JP("jp_JP"),
    NONE("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "en_us" or "en-US" falls through to NONE, and
         * an empty string matches NONE directly.
         */
        fun getLocateByValue(value: String): LocaleOptions {
            LocaleOptions.values().forEach { locale ->
                if (locale.value == value) {
                    return locale
                }
            }
            return NONE
        }
    }
}
