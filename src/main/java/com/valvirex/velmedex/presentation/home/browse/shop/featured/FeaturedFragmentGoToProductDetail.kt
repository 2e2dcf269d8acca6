/*
 * Wraps goToProductDetail as a five-argument function value: the product id is required, while the
 * purchase flag, color id, style id and analytics may be null and pass through unchanged, in the
 * same order.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import app.analytics2.FeaturedContentAnalytics

internal class FeaturedFragmentGoToProductDetail(private val receiver: FeaturedFragment) : Function5<String, Boolean?, String?, String?, FeaturedContentAnalytics?, Unit> {

  override fun invoke(productId: String, needsPurchase: Boolean?, colorId: String?, styleId: String?, analytics: FeaturedContentAnalytics?) {
    receiver.goToProductDetail(productId, needsPurchase, colorId, styleId, analytics)
  }
}
