/*
 * Shows recommendation rows for the product whose id came in the arguments. The view model loads
 * schemes for that id together with the stored lean favorites. Each delivery rebuilds the
 * RecyclerView's adapter from the non-empty schemes. The adapter type is chosen by brand, and a
 * product tap navigates to the product detail destination. The scroll position lives in the view
 * model, and each new adapter is handed the stored value. The companion exposes the private
 * favorite and scroll handlers to code outside the class.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.recommendations3.DarkProductRecommendationsAdapter
import app.recommendations3.ProductRecommendationsAdapter
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile
import com.valvirex.velmedex.framework.preferences.impl.LeanFavoritesPreferences
import leanfavorites.LeanFavoritesPreferenceUseCase
import pdp.recommendations.ProductRecommendationsViewModel
import pdp.recommendations.ProductVariant

/**
 * The product page's recommendation carousels (argument productId): ProductRecommendationsViewModel,
 * shared through the activity, loads the page's Certona schemes for the product, and each scheme is a
 * row of products. A tapped product opens its own product page; the heart stores it in the lean
 * favorites. Banana Republic shows the dark rows.
 */
class ProductRecommendationFragment : Fragment(R.layout.fragment_product_recommendation) {

    /**
     * A missing argument yields an empty id, which is still sent to loadPdpRecommendations.
     */
    private val productId: String by lazy { arguments?.getString(ARG_PRODUCT_ID).orEmpty() }

    /**
     * Lazy because requireContext needs the fragment attached. It is first read when the view
     * model is created.
     */
    private val factory by lazy {
        ProductRecommendationsViewModelFactory(requireContext().applicationContext, ActivityFactoryProvider(this).invoke())
    }

    private val viewModel by ViewModelLazy(
        ProductRecommendationsViewModel::class,
        ActivityStoreProvider(this),
        { factory },
        ActivityExtrasProvider(null, this)
    )

    private val leanFavorites by lazy {
        LeanFavoritesPreferenceUseCase(LeanFavoritesPreferences(requireContext().applicationContext))
    }

    /**
     * Holds the view only between onViewCreated and onDestroyView. It is null outside that span,
     * and showSchemes then does nothing.
     */
    private var recycler: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler_product_recommendations)
        viewModel.schemes.observe(viewLifecycleOwner, ProductObserver { showSchemes(it as List<Scheme>) })
        // The view model is the activity's, so each product page asks again for its own product.
        viewModel.loadPdpRecommendations(productId, leanFavorites.getFavorites().orEmpty())
    }

    override fun onDestroyView() {
        // Dropped so that the fragment keeps no reference to a destroyed view.
        recycler = null
        super.onDestroyView()
    }

    private fun showSchemes(schemes: List<Scheme>) {
        // Schemes with no items make no row. For example, three schemes with one empty give a
        // two-row adapter.
        val sections = schemes.filter { it.items.isNotEmpty() }
        // A new adapter replaces the old one on every delivery. The two adapter types take their
        // arguments in different orders.
        recycler?.adapter = if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            DarkProductRecommendationsAdapter(
                FavoriteClickHandlerCopy(this), false, null, sections, ProductVariant.NONE,
                viewModel.position, ScrollHandlerCopy(this), ::onProductSelected
            )
        } else {
            ProductRecommendationsAdapter(
                FavoriteClickHandler(this), sections, false, SpecialProductTile(), ProductVariant.NONE,
                viewModel.position, ScrollHandler(this), ::onProductSelected
            )
        }
    }

    /** The row has already flipped item.isFavorite; the device's lean favorites follow it. */
    private fun onFavoriteClicked(item: Item) {
        // isFavorite is nullable. A null value takes the else branch, like false, so the id is
        // sent as the second argument along with an empty list.
        if (item.isFavorite == true) {
            leanFavorites.saveFavorites(listOf(item.id), null)
        } else {
            leanFavorites.saveFavorites(emptyList(), item.id)
        }
    }

    private fun onScroll(position: Int) {
        // Kept in the view model, so it outlives this view and reaches the next adapter built in
        // showSchemes.
        viewModel.position = position
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onProductSelected(pdpId: String, schemeId: String, position: String, boxTitle: String) {
        // position and boxTitle go unused. The scheme id travels under the key "source", next to
        // the product id.
        findNavController().navigate(R.id.product_detail_dest, bundleOf(ARG_PRODUCT_ID to pdpId, "source" to schemeId))
    }

    companion object {
        const val ARG_PRODUCT_ID = "productId"

        fun newInstance(productId: String) = ProductRecommendationFragment().apply {
            arguments = bundleOf(ARG_PRODUCT_ID to productId)
        }

        /**
         * Lets code outside the class reach the private handlers of a given fragment.
         */
        internal fun onFavoriteClicked(fragment: ProductRecommendationFragment, item: Item) = fragment.onFavoriteClicked(item)

        internal fun onScroll(fragment: ProductRecommendationFragment, position: Int) = fragment.onScroll(position)
    }
}
