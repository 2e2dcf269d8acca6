/*
 * Single-argument callback that hands each ToolbarSubtitle value to the fragment's
 * setToolbarSubtitle.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

class ToolbarSubtitleSetter(private val fragment: ProductListFragment) : Function1<ProductListViewModel.ToolbarSubtitle, Unit> {
    override fun invoke(toolbarSubtitle: ProductListViewModel.ToolbarSubtitle) = fragment.setToolbarSubtitle(toolbarSubtitle)
}
