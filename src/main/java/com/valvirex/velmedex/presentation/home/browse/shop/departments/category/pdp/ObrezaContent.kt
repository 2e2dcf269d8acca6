/*
 * Bridges the Obreza fragment to a composable section: product images from the fragment's view
 * model feed ObrezaSection, a card tap navigates to product detail, and page requests call back
 * into the view model.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import livedatastate.observeAsState
import app.obreza.tooltip.ObrezaSection

/**
 * Renders the Obreza section from the fragment's view model. The fragment is read on every call,
 * so later pages use its current state.
 */
internal class ObrezaContent(private val fragment: ObrezaFragment) {

    @Composable
    fun renderContent() {
        val products = fragment.viewModel.getProductImages().observeAsState().value
        // Nothing is drawn until the observed images hold a value, so a null state gives an empty
        // composition.
        if (products != null) {
            val cards = products
            ObrezaSection(
                cards,
                emptyMap(),
                { navigateToProduct(fragment, it) },
                { start, size, productId -> fetchPage(fragment, start, size, productId) }
            )
        }
    }

    private companion object {
        private fun navigateToProduct(fragment: ObrezaFragment, productId: String) {
            fragment.findNavController().navigate(
                ObrezaFragmentDirections.actionToProductDetail(productId)
            )
        }

        /**
         * Forwards the paging window (start offset and size) for one product, together with the
         * fragment's request key and filter as they stand at call time.
         */
        private fun fetchPage(
            fragment: ObrezaFragment,
            start: Int,
            size: Int,
            productId: String
        ) = fragment.viewModel.fetchProductDetail(
            productId,
            fragment.requestKey,
            fragment.requestFilter,
            start,
            size
        )
    }
}
