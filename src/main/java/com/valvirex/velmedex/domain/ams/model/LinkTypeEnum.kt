/*
 * Enumerates link kinds, each paired with its lowercase type string.
 */
package com.valvirex.velmedex.domain.ams.model

enum class LinkTypeEnum(val type: String) {
    CATEGORY("category"),
    PRODUCT("product"),
    URL("url"),
    DIVISION("division"),
    DEEPLINK("deeplink"),
    NONE("");

    companion object {
        /**
         * Exact, case-sensitive match on type; any unmatched string returns NONE.
         */
        fun getByType(type: String): LinkTypeEnum {
            values().forEach { value ->
                if (value.type == type) return value
            }

            return NONE
        }
    }
}
