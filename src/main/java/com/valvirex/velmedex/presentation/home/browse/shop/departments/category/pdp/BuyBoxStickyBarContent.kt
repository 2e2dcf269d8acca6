/*
 * Composable that shows the sticky bar on the product page. It fades the bar in and out as the
 * ViewModel's visibility LiveData changes, and it offsets the bar by the scroll offset the
 * ViewModel publishes.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalDensity
import buybox.stickyBar

class BuyBoxStickyBarContent(private val fragment: ProductDetailFragment) {

    @Composable
    operator fun invoke() {
        // Starts at 0 until the LiveData emits; the value is treated as pixels and converted to dp
        // below.
        val scrollOffset by fragment.viewModel.getStickyBarOffset().observeAsState(0)
        // Starts hidden until the visibility LiveData emits, so nothing is drawn before the first
        // value arrives.
        val visible by fragment.viewModel.getStickyBarVisibility().observeAsState(false)
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            stickyBar(
                onBack = {
                    fragment.onBackClicked()
                    fragment.navController.i0()
                },
                offset = with(LocalDensity.current) { scrollOffset.toDp() },
            )
        }
    }
}
