/*
 * Suspending block that ignores its scope and calls refresh on the fragment's
 * horizontalItemsViewModel, read at run time.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import kotlinx.coroutines.CoroutineScope

internal class ViewModelRefreshCoroutine(private val fragment: ProductDetailDarkFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.horizontalItemsViewModel
        viewModel.refresh()
    }
}
