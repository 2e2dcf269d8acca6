/*
 * Adapts the fragment's onTagRemoved to a two-argument function, passing the position and the
 * removed filter tag through unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import app.search.filter.HorizontalFilterTag

internal class TagRemovedReference(private val receiver: ProductListDarkFragment) : Function2<Int, HorizontalFilterTag, Unit> {
    override fun invoke(position: Int, horizontalFilterTag: HorizontalFilterTag) {
        receiver.onTagRemoved(position, horizontalFilterTag)
    }
}
