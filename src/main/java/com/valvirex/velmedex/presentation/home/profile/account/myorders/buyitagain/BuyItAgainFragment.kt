/*
 * Shows buy-it-again recommendations and the extra carousels for the current brand, and lets the
 * shopper open or favourite any product. An inline factory builds the view model from a
 * recommendations repository, which joins an external API client and an internal data source, plus
 * helper providers that read this fragment's private members through the companion accessors.
 * Observers for the item state and for the carousels each store their latest list, and show()
 * flattens both into one mixed list of rows that RowsAdapter draws as text with a heart. The
 * sign-in state decides between loading recommendations and showing an empty state with division
 * links. Favourite taps flip the item in place and forward the change to the activity-scoped
 * favourites view model.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import account.data2.AccountRepository
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.widget.LinearLayout
import app.favorites.BagFavoritesViewModel
import com.valvirex.velmedex.presentation.home.profile.account.favorites.BagFavoritesViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authentication.sdk.SessionManager
import app.bag.shipping.DepartmentsViewModel
import app.shell.DivisionNavigator
import app.shell.showDivisionLinks
import app.config2.ProductRecommendationFlagsImpl
import app.config4.ServerConfig
import app.core.Brand
import app.ui.BrandConfig
import app.core.UniqueIdProvider
import app.recommendations2.RecommendationMapper
import app.recommendations.RecommendationsApiClient
import api.ProductRecommendationsService
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsApi
import internalrecommendations.InternalRecommendationsRemoteDataSource
import app.recommendations.ProductRecommendationsRepositoryImpl
import app.shop.RecommendationsLoader
import app.shop.featured.FeaturedRepositoryImpl
import buyagain.BuyItAgainAnalytics
import buyagain.BuyItAgainUiMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationUiModel
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import optimizely.OptimizelyClient
import pagesections.BuyItAgainScreen

/**
 * Buy it again (Purchase history's "view all"): for the signed-in shopper, the brand's recommendations of items
 * to buy again, then one carousel per further scheme; a product opens its page, and its heart adds it to (or removes it
 * from) the shopper's favourites.
 */
class BuyItAgainFragment : Fragment(R.layout.fragment_buy_it_again) {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val appComponent: VelmedexConfig by lazy { VelmedexConfig.getOrCreate(requireContext().applicationContext) }

    /**
     * Created once per fragment instance on first use, and shared by both recommendation data
     * sources and the view model, so all three see the same session.
     */
    private val sessionManager: SessionManager by lazy {
        app.auth.signin.SessionManager().apply { initialize(requireContext().applicationContext, AuthenticationEnvironment.Staging) }
    }

    /**
     * Re-read on every access, so brand lookups made later follow the current default.
     */
    private val brandConfig: BrandConfig get() = BrandConfig.getDefault()

    /**
     * The factory ignores modelClass and always builds a BuyItAgainViewModel; the unchecked cast
     * holds only because viewModels asks for that class.
     */
    private val viewModel: BuyItAgainViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Kotlin's lazy takes the provider as its initializer, so no account repository is
                // built until something reads the value, as getAccountDataSource does.
                val accountRepository = lazy(DatabaseRepositoryProvider(this@BuyItAgainFragment))
                // Deferred in the same way: the featured repository is built only when its value
                // is first read.
                val featuredRepository = lazy(RecommendationsUseCaseProvider(this@BuyItAgainFragment))
                // Read once here and given to both the loader and the view model, so the two start
                // from the same brand.
                val brand = brandConfig.getBrand()
                // Joins an external client (the recommendations Retrofit, the session, a device id
                // and the brand code), an internal source (the main Retrofit and the session) and
                // a mapper into one repository.
                val recommendationsRepository = ProductRecommendationsRepositoryImpl(
                    RecommendationsApiClient(
                        appComponent.recommendationsRetrofit.create(ProductRecommendationsService::class.java),
                        sessionManager,
                        UniqueIdProvider(requireContext().applicationContext),
                        brandConfig.getBrandCode(),
                    ),
                    InternalRecommendationsRemoteDataSource(
                        appComponent.retrofit.create(InternalRecommendationsApi::class.java),
                        sessionManager,
                    ),
                    RecommendationMapper(),
                )
                // The arguments are positional and must keep the order of BuyItAgainViewModel's
                // constructor; null fills one of the slots.
                return BuyItAgainViewModel(
                    RecommendationsLoader(recommendationsRepository, OrdersUseCaseProvider(this@BuyItAgainFragment).invoke(), brand),
                    ProductRecommendationsRepositoryProvider(this@BuyItAgainFragment, accountRepository).invoke(),
                    RecommendationsStateProvider(featuredRepository).invoke(),
                    BuyItAgainUiMapper(),
                    appComponent.restClient,
                    BuyItAgainAnalytics(appComponent.eventBus),
                    brand,
                    sessionManager,
                    null,
                    ProductRecommendationFlagsImpl(appComponent.featureFlags, brandConfig.getBrandCode()),
                ) as T
            }
        }
    }

    /** The shopper's favourites, shared with My favourites (activity scope). */
    private val favoritesViewModel: BagFavoritesViewModel by activityViewModels { BagFavoritesViewModelFactory(requireContext()) }

    /** The shop's departments (activity scope), which tell a division with categories from one without. */
    private val departmentsViewModel: DepartmentsViewModel by activityViewModels()

    /**
     * Lazy because findNavController needs the fragment placed in a navigation host; the brand is
     * captured at first use.
     */
    private val divisionNavigator: DivisionNavigator by lazy { DivisionNavigator(findNavController(), brandConfig.getBrand()) }

    /**
     * Shared by reference with RowsAdapter: show() edits this list in place and then notifies, so
     * the adapter never works from a copy.
     */
    private val rows = mutableListOf<Any>()

    /**
     * Kept so that toggleFavorite, which runs outside onViewCreated, can redraw the list.
     */
    private var list: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local list shadows the field, and the also block stores the same view in the field.
        val list = view.findViewById<RecyclerView>(R.id.buy_it_again_list).also { this.list = it }
        val empty = view.findViewById<TextView>(R.id.buy_it_again_empty)
        val divisionLinks = view.findViewById<LinearLayout>(R.id.buy_it_again_divisions)
        // The click references are created once per view and each wraps this fragment.
        val divisionClick = DivisionalLinkClickedRef(this)
        // The empty message and the division links are always shown and hidden together.
        fun showEmpty(isEmpty: Boolean) {
            empty.isVisible = isEmpty
            divisionLinks.isVisible = isEmpty
        }
        val itemClick = ProductRecommendationItemClickRef(this)
        val carouselClick = ProductRecommendationCarouselClickRef(this)
        val favoriteClick = FavoriteClickRef(this)
        val favoriteCarouselClick = FavoriteCarouselClickRef(this)
        // The click lambdas below dispatch on the row's type; a carousel title matches neither
        // branch, so tapping it does nothing.
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = RowsAdapter(
            rows,
            onClick = { row ->
                when (row) {
                    is Item -> itemClick(row)
                    is ProductRecommendationUiModel.ProductRecommendationContentsUiModel ->
                        carouselClick(row.productRecommendationItem, viewModel.selectedBrand, row.productSourceCarousel)
                }
            },
            onFavoriteClick = { row ->
                when (row) {
                    is Item -> favoriteClick(row)
                    is ProductRecommendationUiModel.ProductRecommendationContentsUiModel ->
                        favoriteCarouselClick(row.productRecommendationItem, row.productSourceCarousel)
                }
            },
        )
        // The latest values from the two observers are kept here, so either observer can rebuild
        // the whole list.
        var items: List<Item> = emptyList()
        var carousels: List<ProductRecommendationCarouselUiModel> = emptyList()
        // Rebuilds the rows in order: the recommended items, then for each carousel its title
        // followed by its cards. For example, 2 items and one carousel of 3 cards give 2 + 1 + 3 =
        // 6 rows.
        fun show() {
            rows.clear()
            rows.addAll(items)
            carousels.forEach { carousel ->
                rows.add(carousel.carouselTitleText)
                rows.addAll(carousel.productRecommendationContentsUiModels)
            }
            // Redraws every row, since the list was rebuilt from scratch.
            list.adapter?.notifyDataSetChanged()
        }
        // Any state other than RecommendationsRetrieved clears the items; only the Empty state
        // shows the empty message and links.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            items = (state as? BuyItAgainViewModel.BuyItAgainUiState.RecommendationsRetrieved)?.items.orEmpty()
            showEmpty(state is BuyItAgainViewModel.BuyItAgainUiState.Empty)
            show()
        }
        // Each emission replaces the earlier carousels completely.
        viewModel.recommendationCarousels.observe(viewLifecycleOwner) { carousels = it; show() }
        // When signed in, this hides the empty state and reloads the current brand's
        // recommendations; when signed out, it shows the links and loads the divisions. The
        // uiState observer can later change the visibility again, and the last call wins.
        viewModel.isSignedIn.observe(viewLifecycleOwner) { signedIn ->
            showEmpty(!signedIn)
            if (signedIn) viewModel.onBrandTapped(viewModel.selectedBrand) else viewModel.loadDivisionsIfNeeded()
        }
        // The empty state's links: one per division of the shop.
        viewModel.divisions.observe(viewLifecycleOwner) { divisions ->
            divisionLinks.showDivisionLinks(divisions.orEmpty()) { divisionClick(it) }
        }
        // The same screen name is passed for both arguments.
        viewModel.trackPage(BuyItAgainScreen.name, BuyItAgainScreen.name)
    }

    /**
     * A plain item carries no carousel title, hence the null; its brand code is the view model's
     * selected brand at the time of the tap.
     */
    fun onProductRecommendationItemClick(item: Item) {
        findNavController().navigate(
            BuyItAgainDirections.actionToProductDetail(item.id, item.isFavorite == true, viewModel.selectedBrand.brandCode, null)
        )
    }

    /**
     * The carousel title goes to the product page as the product's source, along with the brand
     * chosen when the row was tapped.
     */
    fun onProductRecommendationCarouselClick(item: Item, brand: Brand, carouselTitle: String) {
        findNavController().navigate(
            BuyItAgainDirections.actionToProductDetail(item.id, item.isFavorite == true, brand.brandCode, carouselTitle)
        )
    }

    /** A division link of the empty state: the division's categories when the shop has them, else its product list. */
    fun onDivisionalLinkClicked(division: Division) {
        // CategoryAvailabilityRef lets the navigator call isCategoryAvailable back to decide
        // between the categories and the product list.
        divisionNavigator.navigateToDivision(division, false, PLP_SOURCE, CategoryAvailabilityRef(this))
    }

    /**
     * The answer depends on what the activity-scoped departments view model has loaded.
     */
    fun isCategoryAvailable(categoryId: String): Boolean = departmentsViewModel.hasSubCategories(categoryId)

    /**
     * A plain item has no carousel, so its product source is null.
     */
    fun onFavoriteClick(item: Item) = toggleFavorite(item, null)

    /**
     * The carousel title becomes the favourite's product source.
     */
    fun onFavoriteCarouselClick(item: Item, carouselTitle: String) = toggleFavorite(item, carouselTitle)

    /** Adds the product to the shopper's favourites, or removes it when it is one already. */
    private fun toggleFavorite(item: Item, productSource: String?) {
        // A null isFavorite counts as not a favourite, so the first tap adds the item.
        val add = item.isFavorite != true
        // The item is changed in place; rows holds the same objects, so the redraw at the end
        // shows the new heart.
        item.isFavorite = add
        favoritesViewModel.toggleFavorite(
            productId = item.id,
            isFavorite = add,
            productName = item.productName,
            imageUrl = item.imageURL,
            originalPrice = item.originalPrice,
            discountedPrice = item.currentPrice,
            productBrand = viewModel.selectedBrand,
            braze = null,
            productSource = productSource,
        )
        // The whole list is redrawn, because this method does not know the tapped row's position.
        list?.adapter?.notifyDataSetChanged()
    }

    /** Rows: a recommended item or a carousel's card (name, price and a favourite heart), or a carousel's title. */
    private class RowsAdapter(
        private val rows: List<Any>,
        private val onClick: (Any) -> Unit,
        private val onFavoriteClick: (Any) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One row per entry, whatever its type.
         */
        override fun getItemCount() = rows.size

        /**
         * A single view type, built in code: the text view has weight 1 and takes the free width,
         * and the heart wraps its content. The padding values are in pixels.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })
            }
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the row.
            return object : RecyclerView.ViewHolder(row) {}
        }

        /**
         * The children are found by index: 0 is the text and 1 is the heart, matching the order in
         * onCreateViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val text = (holder.itemView as LinearLayout).getChildAt(0) as TextView
            val heart = (holder.itemView as LinearLayout).getChildAt(1) as TextView
            // Plain items and carousel cards both resolve to an Item; anything else, such as a
            // carousel title, resolves to null.
            val item = when (row) {
                is Item -> row
                is ProductRecommendationUiModel.ProductRecommendationContentsUiModel -> row.productRecommendationItem
                else -> null
            }
            // A title row has no item and is drawn with its toString.
            text.text = item?.let { "${it.productName}  ${it.currentPrice}" } ?: row.toString()
            // The listener is cleared for title rows, because a recycled view may still carry the
            // previous item's listener.
            text.setOnClickListener(if (item == null) null else View.OnClickListener { onClick(row) })
            // A title row has no item, so its heart is hidden.
            heart.isVisible = item != null
            // A filled heart when the item is a favourite, an outline heart otherwise, including
            // when isFavorite is null.
            heart.text = if (item?.isFavorite == true) "\u2665" else "\u2661"
            heart.contentDescription = heart.context.getString(R.string.part9g_favorite)
            heart.setOnClickListener(if (item == null) null else View.OnClickListener { onFavoriteClick(row) })
        }
    }

    /**
     * Accessors that hand this fragment's private members to the provider classes used in the
     * factory.
     */
    companion object {
        /** The product lists' source, as the product page's analytics read it ("Buy It Again:…"). */
        private const val PLP_SOURCE = "Buy It Again"

        fun getServiceProvider(fragment: BuyItAgainFragment): VelmedexConfig = fragment.appComponent

        fun getAppConfig(fragment: BuyItAgainFragment): OptimizelyClient = fragment.appComponent.featureFlags

        /**
         * Reading value runs the deferred initializer on the first call; later calls return the
         * same repository.
         */
        fun getAccountDataSource(repository: Lazy<AccountRepository>): AccountRepository = repository.value

        fun getSessionServiceManager(fragment: BuyItAgainFragment): SessionManager = fragment.sessionManager

        /**
         * Same as getAccountDataSource: the featured repository is built on the first read of
         * value.
         */
        fun getFeaturedRepository(repository: Lazy<FeaturedRepositoryImpl>): FeaturedRepositoryImpl = repository.value

        fun getDeviceInfo(fragment: BuyItAgainFragment): ServerConfig = fragment.appComponent.environment

        fun getBrandProvider(fragment: BuyItAgainFragment): BrandConfig = fragment.brandConfig
    }
}
