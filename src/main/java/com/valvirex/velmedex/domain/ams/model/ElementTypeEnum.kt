/*
 * Maps AMS element type strings to constants. getByType matches the string exactly and returns
 * NONE for empty or unrecognised input.
 */
package com.valvirex.velmedex.domain.ams.model

enum class ElementTypeEnum(val type: String) {
    SINGLE_ISM("ISMSingle"),
    DOUBLE_ISM("ISMFull"),
    TOP_BANNER("TopBanner"),
    NONE("");

    companion object {
        fun getByType(type: String): ElementTypeEnum {
            return values().find {
                it.type == type
            } ?: NONE
        }
    }
}
