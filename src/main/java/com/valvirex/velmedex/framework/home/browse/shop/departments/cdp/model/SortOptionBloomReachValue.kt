/*
 * Sort choices as direction strings; EMPTY and FEATURED are both empty.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.cdp.model

enum class SortOptionBloomReachValue(val value: String) {

    EMPTY(""),
    FEATURED(""),
    HIGH("desc"),
    LOW("asc"),
    NEW("desc")
}
