package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.BagFavoritesViewModel
import app.core.modelToConverter
import app.favorites.ui.FavoritesAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.Brand

/**
 * My favourites (account option "Favorites", my_favorites_dest): the signed-in shopper's saved
 * products from customer_favorites/v1, two to a row. A product opens its product page; the heart
 * goes to the view model's toggleFavorite (remove). The view model is the activity's, as the
 * screen's store/extras pieces read it.
 */
class FavoritesFragment : Fragment(R.layout.fragment_favorites) {

    private val viewModel: BagFavoritesViewModel by ViewModelLazy(
        BagFavoritesViewModel::class,
        ActivityViewModelStoreLambda(this),
        { BagFavoritesViewModelFactory(requireContext()) },
        ActivityCreationExtrasLambda(null, this),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FavoritesAdapter(
            onProductClick = CertonaProductClickFunction(this),
            onFavoriteIconClick = ::removeFavorite,
            productSourceCarousel = PRODUCT_SOURCE,
        )
        view.findViewById<RecyclerView>(R.id.favorites_list).apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            this.adapter = adapter
        }
        val empty = view.findViewById<TextView>(R.id.favorites_empty)
        viewModel.favoriteItems.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            empty.isVisible = items.isEmpty()
        }
        viewModel.loadRecentItems(forceRefresh = true, tryAgain = true)
    }

    /** A product of the list (or of its recommendations) opens its product page. */
    fun onCertonaProductClick(productId: String, brand: Brand, productSource: String) {
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to viewModel.trimProductId(productId)))
    }

    private fun removeFavorite(productId: String) {
        val item = viewModel.favoriteItems.value?.firstOrNull { it.id == productId } ?: return
        viewModel.toggleFavorite(
            productId = productId,
            isFavorite = false,
            productName = item.name,
            imageUrl = item.imageUrl,
            originalPrice = item.priceRange.regular?.value,
            discountedPrice = item.priceRange.current.value,
            productBrand = modelToConverter(item.brand),
            braze = null,
            productSource = PRODUCT_SOURCE,
            outOfStock = item.outOfStock,
        )
    }

    private companion object {
        const val PRODUCT_SOURCE = "Favorites"
    }
}
