/*
 * Wraps the fragment's onFavoriteProductClicked as a function value taking a ProductItemUiModel,
 * handing the same product straight to the handler with no checks of its own.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel

internal class FeaturedFragmentFavoriteProductClick(
  private val receiver: FeaturedFragment
) : Function1<ProductUiModel.ProductItemUiModel, Unit> {

  override fun invoke(product: ProductUiModel.ProductItemUiModel) {
    (receiver::onFavoriteProductClicked)(product)
  }
}
