/*
 * Two-argument callback passing a removed filter tag and its position straight to the fragment's
 * onTagRemoved.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import app.search.filter.HorizontalFilterTag

class TagRemovedHandler(private val fragment: ProductListFragment) : Function2<Int, HorizontalFilterTag, Unit> {
    override fun invoke(position: Int, tag: HorizontalFilterTag) = fragment.onTagRemoved(position, tag)
}
