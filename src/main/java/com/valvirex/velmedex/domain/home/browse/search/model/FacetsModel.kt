/*
 * Builds a search facet from a FacetsResponse, replacing each missing string or list with an empty
 * one so none of these fields is null. The no-argument constructor gives an empty facet of type
 * NONE.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.domain.home.browse.search.model.responses.FacetsResponse

class FacetsModel {
    val name: String
    val localeName: String
    val type: FacetsTypeOptions
    val options: List<OptionsModel>

    constructor() {
        name = ""
        localeName = ""
        type = FacetsTypeOptions.NONE
        options = listOf()
    }

    constructor(response: FacetsResponse) {
        name = response.name.orEmpty()
        localeName = response.localeName.orEmpty()
        // An absent or unrecognised type string maps to NONE.
        type = FacetsTypeOptions.getTypeByValue(response.type.orEmpty())
        options = response.options?.map { OptionsModel(it) }.orEmpty()
    }
}
