package com.valvirex.velmedex.domain.home.browse.search.model

/**
 * One sort choice; lists are shown by ascending order, and isSelected marks the applied one.
 */
data class SortOption(
    val label: String? = null,
    val value: String? = null,
    val sort: String = "",
    var isSelected: Boolean = false,
    val order: Int = 0
)
