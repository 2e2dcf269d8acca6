/*
 * Suspending job that stops whatever the fragment's video autoplay manager is playing.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class ScrollToTopJob(private val fragment: ProductDetailFragment) {

    suspend operator fun invoke() {
        fragment.videoAutoplayManager.stop()
    }
}
