/*
 * Lists marketing detail subtypes with their string values; MARKETING_FLAG's contains a space.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

enum class MarketingFlagDetailSubType(val value: String) {
    MARKETING_FLAG("MARKETING FLAG"),
    BADGE("BADGE")
}
