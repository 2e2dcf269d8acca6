/*
 * Builds a product list from an empty search response sorted by price ascending, with no colours
 * known, and checks that exactly one sort option, labelled Price: Low - High, is marked selected.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchResponse
import datasource.ColorsLocalSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** The product list built from a search vendor response (BloomReachProductListMapper.toProductList). */
class BloomReachProductListMapperTest {

    /**
     * Returns null for every name, so no product colour resolves to a hex value.
     */
    private val noColors = object : ColorsLocalSource {
        override fun getHexaByName(name: String): String? = null
    }

    @Test
    fun theSortOfTheResponseIsTheSelectedSortOption() {
        val productList = BloomReachProductListMapper().toProductList(
            BloomReachSearchResponse(totalProducts = "0", sortByDir = "asc", sortByField = "price"),
            noColors,
            shouldAddByRate = false,
        )

        assertEquals(listOf("Price: Low - High"), productList.sortOptions?.filter { it.isSelected }?.map { it.label })
    }
}
