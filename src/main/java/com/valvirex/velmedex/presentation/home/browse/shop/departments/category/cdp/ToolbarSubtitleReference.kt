/*
 * Forwards each toolbar subtitle value it receives to the fragment's setToolbarSubtitle, for use
 * where a one-argument callback is expected.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

internal class ToolbarSubtitleReference(private val receiver: ProductListDarkFragment) : Function1<ProductListViewModel.ToolbarSubtitle, Unit> {
    override fun invoke(toolbarSubtitle: ProductListViewModel.ToolbarSubtitle) {
        receiver.setToolbarSubtitle(toolbarSubtitle)
    }
}
