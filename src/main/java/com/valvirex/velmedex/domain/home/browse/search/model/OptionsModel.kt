package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.domain.home.browse.search.model.responses.OptionsResponse

/**
 * One value of a facet, with missing text as "" and a missing count as 0.
 */
class OptionsModel(response: OptionsResponse) {
    val name: String = response.name.orEmpty()
    val localeName: String = response.localeName.orEmpty()
    val count: Int = response.count?.toIntOrNull() ?: 0
    val isSelected: Boolean = response.applied ?: false
}
