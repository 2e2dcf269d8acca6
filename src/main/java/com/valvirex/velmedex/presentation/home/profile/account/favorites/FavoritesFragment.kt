package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bag.shipping.DepartmentsViewModel
import app.favorites.BagFavoritesViewModel
import app.shell.DivisionNavigator
import app.shell.showDivisionLinks
import app.ui.BrandConfig
import app.core.modelToConverter
import app.core.toModel
import app.favorites.ui.FavoritesAdapter
import com.braze.Braze
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.shared.BagViewModel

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

    /** The shop's departments (activity scope), which tell a division with categories from one without. */
    private val departmentsViewModel: DepartmentsViewModel by activityViewModels()

    private val divisionNavigator: DivisionNavigator by lazy { DivisionNavigator(findNavController(), BrandConfig.getDefault().getBrand()) }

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
        val divisionLinks = view.findViewById<LinearLayout>(R.id.favorites_divisions)
        val categoryClick = CategoryClickedFunction(this)
        viewModel.favoriteItems.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            empty.isVisible = items.isEmpty()
            divisionLinks.isVisible = items.isEmpty()
        }
        // The empty state's links: the shop's divisions from the featured content.
        viewModel.amsDivisions.observe(viewLifecycleOwner) { divisions ->
            divisionLinks.showDivisionLinks(divisions?.divisionsList.orEmpty()) { categoryClick(it) }
        }
        // The recommendations below the list: each section's title, then its products (a product opens its page, its heart saves it).
        val recommendations = view.findViewById<LinearLayout>(R.id.favorites_recommendations)
        val productClick = CertonaProductClickFunction(this)
        val favoriteClick = CertonaFavoriteClickFunction(this)
        viewModel.certonaRecommendations.observe(viewLifecycleOwner) { model ->
            recommendations.removeAllViews()
            model?.sections.orEmpty().forEach { section ->
                recommendations.addView(TextView(requireContext()).apply { setPadding(32, 24, 32, 8); text = section.boxTitle })
                section.items.forEach { item ->
                    recommendations.addView(LinearLayout(requireContext()).apply {
                        addView(TextView(context).apply {
                            setPadding(32, 16, 32, 16)
                            text = item.productName
                            setOnClickListener { productClick(item.id, toModel(BrandConfig.getDefault().getBrand()), section.boxTitle) }
                        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                        addView(TextView(context).apply {
                            setPadding(32, 16, 32, 16)
                            text = if (item.isFavorite == true) "\u2665" else "\u2661"
                            contentDescription = getString(R.string.part9g_favorite)
                            setOnClickListener { favoriteClick(item, section.boxTitle) }
                        })
                    })
                }
            }
        }
        // A heart tap goes through the view model (postFavoriteProperties), which hands it back here to apply.
        UpdateFavoritesProperty(viewModel).get().observe(viewLifecycleOwner, Observer(UpdateFavoritesFunction(this)))
        viewModel.loadRecentItems(forceRefresh = true, tryAgain = true)
    }

    /** A product of the list (or of its recommendations) opens its product page. */
    fun onCertonaProductClick(productId: String, brand: Brand, productSource: String) {
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to viewModel.trimProductId(productId)))
    }

    /** A division link of the empty state: the division's categories when the shop has them, else its product list. */
    fun onCategoryClicked(division: Division) {
        divisionNavigator.navigateToDivision(division, false, PRODUCT_SOURCE, IsCategoryAvailableFunction(this))
    }

    fun isCategoryAvailable(categoryId: String): Boolean = departmentsViewModel.hasSubCategories(categoryId)

    /** A recommended product's heart: saves it to the favourites (or removes it when it is one). */
    fun onFavoriteClickFromCertonaRecommendations(item: Item, productSource: String) {
        val add = item.isFavorite != true
        item.isFavorite = add
        viewModel.toggleFavorite(
            productId = item.id,
            isFavorite = add,
            productName = item.productName,
            imageUrl = item.imageURL,
            originalPrice = item.originalPrice,
            discountedPrice = item.currentPrice,
            productBrand = BrandConfig.getDefault().getBrand(),
            braze = null,
            productSource = productSource,
        )
    }

    private fun removeFavorite(productId: String) {
        val items = viewModel.favoriteItems.value.orEmpty()
        val item = items.firstOrNull { it.id == productId } ?: return
        viewModel.postFavoriteProperties(
            productId, item.name, item.imageUrl.orEmpty(), Braze.getInstance(requireContext()), false, items.size - 1,
            PRODUCT_SOURCE, item.outOfStock, item.priceRange.regular?.value, item.priceRange.current.value
        )
    }

    /** A heart tap the view model handed back: the product is added to the favourites or removed. */
    fun updateFavorites(properties: BagViewModel.FavoriteProperties) {
        val item = viewModel.favoriteItems.value?.firstOrNull { it.id == properties.productId }
        viewModel.toggleFavorite(
            productId = properties.productId,
            isFavorite = properties.isFavorite,
            productName = properties.productName,
            imageUrl = properties.imageURL,
            originalPrice = properties.originalPrice,
            discountedPrice = properties.discountedPrice,
            productBrand = item?.let { modelToConverter(it.brand) } ?: BrandConfig.getDefault().getBrand(),
            braze = properties.braze,
            productSource = properties.productSourceApp,
            isLongPress = properties.isLongPress,
            outOfStock = properties.outOfStock,
        )
    }

    private companion object {
        const val PRODUCT_SOURCE = "Favorites"
    }
}
