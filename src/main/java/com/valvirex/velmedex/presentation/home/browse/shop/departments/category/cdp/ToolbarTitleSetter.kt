/*
 * Single-argument callback that hands each ToolbarTitle value to the fragment's setToolbarTitle.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

class ToolbarTitleSetter(private val fragment: ProductListFragment) : Function1<ProductListViewModel.ToolbarTitle, Unit> {
    override fun invoke(toolbarTitle: ProductListViewModel.ToolbarTitle) = fragment.setToolbarTitle(toolbarTitle)
}
