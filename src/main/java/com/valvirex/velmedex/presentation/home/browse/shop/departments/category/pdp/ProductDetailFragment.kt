package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.shared.view.AfterpayCopyView
import com.valvirex.velmedex.presentation.shared.BagViewModel
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.colorpicker.PickupOptionsAdapter
import app.colorpicker.ProductDetailTabsAdapter
import app.colorpicker.ProductImageAdapter
import app.config2.PdpConfigImpl
import pdp.pickup.ContextDralatixOptionsMapper
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import kotlinx.coroutines.launch
import mapper.ProductDetailMapper
import monitoring.MonitoringAgent
import product.horizontal.ProductHorizontalItem
import videoitem.VideoPlayer
import videomanager.VideoPlayerManagerProvider
import app.cart.AddToCartViewModel
import app.favorites.BagFavoritesViewModel
import com.braze.Braze
import com.valvirex.velmedex.presentation.home.profile.account.favorites.BagFavoritesViewModelFactory
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductDetailState
import com.valvirex.velmedex.presentation.productrecommendation.ProductRecommendationFragment
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import app.colorpicker.ProductOptionsAdapter2.OptionState
import datefilter.AmsDateFilterUseCase
import com.valvirex.velmedex.config.VelmedexConfig
import cyreno.WriteReviewAnalyticsTracker
import events.WriteReviewEvent
import navargs.WriteReviewArgs

/**
 * The product page (product_detail_dest, argument productId; opened by a product link such as
 * gap://products/{productId} or the web product.do?pid= links): the product's images and videos in a row
 * (ProductImageAdapter; the video that comes into view plays, a tapped image opens the zoom), name, price, colours
 * and sizes from ProductDetailViewModel, and add to bag of the chosen SKU through AddToCartViewModel; the favourite heart
 * (shown filled when the opener's isFavorite argument says so; a tap adds or removes the product, customer_favorites/v1);
 * links to the reviews sheet and the write-review sheet; below them the product's info in tabs (description, fit and
 * sizing, fabric and care, reviews: ProductDetailTabsAdapter) and its recommendation carousels (ProductRecommendationFragment). Under the flag enablePDPDralatix the ship/pickup options
 * (PickupOptionsAdapter) offer pickup at the brand's saved store, with its stock of the chosen SKU; add to bag then
 * sends that store; the pickup row's store name opens the store picker (store_selector_dest) for the chosen SKU. On the
 * dark page the options take its dark rows. The Afterpay copy under the price (afterpayCopyState) explains Afterpay when
 * tapped; a gift card's page links to the gift cards (Shop eGift cards). While an accessibility service is on, the
 * media row's videos do not play by themselves.
 */
class ProductDetailFragment : Fragment(R.layout.fragment_product_detail_page) {

    private val productId: String by lazy { FragmentArgumentsProvider(this).invoke().getString("productId").orEmpty() }

    private val factory by lazy {
        ProductDetailViewModelFactory(requireContext().applicationContext, defaultViewModelProviderFactory)
    }

    val viewModel by ViewModelLazy(ProductDetailViewModel::class, { viewModelStore }, { factory })

    private val addToCartViewModel by ViewModelLazy(AddToCartViewModel::class, { viewModelStore }, { factory })

    private val favoritesViewModel: BagFavoritesViewModel by activityViewModels { BagFavoritesViewModelFactory(requireContext()) }

    /** Plays the media row's video that comes into view, one at a time (ScrollToSelectedColorJob). */
    val videoAutoplayManager = VideoPlayerManagerProvider<VideoPlayer>()

    /** The media row's items, in row order. */
    var productImages: List<ProductHorizontalItem> = emptyList()
        private set

    private val productDetailMapper = ProductDetailMapper()

    private val pickupMapper by lazy { ContextDralatixOptionsMapper(requireContext()) }
    private val isPickupEnabled by lazy { PdpConfigImpl(VelmedexConfig.getOrCreate(requireContext()).featureFlags).isPdpDralatixEnabled() }
    private lateinit var pickupAdapter: PickupOptionsAdapter
    private val accessibilityManager by lazy { requireContext().getSystemService(AccessibilityManager::class.java) }
    private var accessibilityListener: AccessibilityManager.AccessibilityStateChangeListener? = null

    private var mediaRow: RecyclerView? = null
    private var nameText: TextView? = null
    private var priceText: TextView? = null
    private var messageText: TextView? = null
    private var colorGroup: RadioGroup? = null
    private var sizeGroup: RadioGroup? = null
    private var addToBagButton: Button? = null
    private var favouriteButton: ImageView? = null
    private var eGiftCardLink: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaRow = view.findViewById<RecyclerView>(R.id.recycler_product_detail_media).also { row ->
            row.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            row.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    if (accessibilityManager.isEnabled) return
                    viewLifecycleOwner.lifecycleScope.launch { ScrollToSelectedColorJob(row, view, this@ProductDetailFragment).invoke() }
                }

                override fun onChildViewDetachedFromWindow(view: View) = Unit
            })
        }
        nameText = view.findViewById(R.id.text_product_detail_name)
        priceText = view.findViewById(R.id.text_product_detail_price)
        messageText = view.findViewById(R.id.text_product_detail_message)
        colorGroup = view.findViewById(R.id.group_product_detail_colors)
        sizeGroup = view.findViewById(R.id.group_product_detail_sizes)
        // On the dark page its dark rows, whose taps go through the dark page.
        val darkPage = parentFragment as? ProductDetailDarkFragment
        pickupAdapter = if (darkPage != null) PickupOptionsAdapter(PickupOptionHandler(darkPage), StoreLocatorLinkHandler(viewModel), true)
            else PickupOptionsAdapter(PickupOptionSelectedRef(this), StoreLocatorLinkRef(viewModel), false)
        view.findViewById<RecyclerView>(R.id.recycler_pickup_options).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pickupAdapter
        }
        addToBagButton = view.findViewById<Button>(R.id.button_product_detail_add_to_bag).apply {
            setOnClickListener { onAddToBagClicked() }
        }
        favouriteButton = view.findViewById<ImageView>(R.id.btn_favourite).apply { setOnClickListener { onFavouriteClicked() } }
        view.findViewById<View>(R.id.text_product_detail_reviews).setOnClickListener { openReviews() }
        val shopEGiftCard = darkPage?.let { EGiftCardClickHandler(it) } ?: ShopEGiftCardClickRef(this)
        eGiftCardLink = view.findViewById<View>(R.id.text_egift_card_pdp).apply { setOnClickListener { shopEGiftCard() } }
        val afterpayView = view.findViewById<AfterpayCopyView>(R.id.afterpay_view_pdp)
        viewModel.afterpayCopyState.observe(viewLifecycleOwner) { afterpayView.setState(it, AfterpayCopyClickRef(this)) }
        viewModel.skuAndStoreId.observe(viewLifecycleOwner) { openStorePicker(it) }
        val onAccessibilityChange = AccessibilityChangeRef(this)
        accessibilityListener = AccessibilityManager.AccessibilityStateChangeListener { onAccessibilityChange(it) }
            .also { accessibilityManager.addAccessibilityStateChangeListener(it) }
        val writeReview = WriteReviewTappedRef(this)
        view.findViewById<View>(R.id.text_product_detail_write_review).setOnClickListener { writeReview() }
        if (childFragmentManager.findFragmentById(R.id.container_product_recommendations) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.container_product_recommendations, ProductRecommendationFragment.newInstance(productId))
                .commit()
        }
        // The customer photo gallery, for the Obreza experiment's test variation.
        if (viewModel.isPdpExperienceEnabled() && childFragmentManager.findFragmentById(R.id.obreza_frame) == null) {
            viewModel.trackObrezaExperiment()
            childFragmentManager.beginTransaction().add(R.id.obreza_frame, ObrezaFragment.newInstance(productId)).commit()
        }

        viewModel.productDetail.observe(viewLifecycleOwner) { product ->
            nameText?.text = product.name
            eGiftCardLink?.visibility = if (viewModel.isGiftCardProduct()) View.VISIBLE else View.GONE
            showMedia(product)
            showInfoTabs(product)
            onProductLoaded()
        }
        viewModel.productDetailState.observe(viewLifecycleOwner) { onStateChanged(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isFavourite.collect {
                favouriteButton?.setImageResource(if (it) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
            }
        }
        addToCartViewModel.loading.observe(viewLifecycleOwner) { added ->
            messageText?.setText(if (added) R.string.pdp_added_to_bag else R.string.pdp_add_to_bag_failed)
            // The bottom bar's bag count comes from the home shell's bag view model: it loads the cart again.
            if (added) (activity as? HomeActivity)?.let { ViewModelProvider(it)[BagViewModel::class.java].getCartInfo(true) }
        }

        if (viewModel.productDetail.value == null) {
            viewModel.setFavourite(arguments?.getBoolean("isFavorite") == true || favoritesViewModel.trimProductId(productId) in favoritesViewModel.getPreferredFavoriteIds())
            // The shopper's saved favourites, loaded again (BagFavoritesViewModel keeps their ids on the device): one saved earlier fills the heart.
            favoritesViewModel.favoriteIdsLiveData.observe(viewLifecycleOwner) { ids ->
                if (favoritesViewModel.trimProductId(productId) in ids) viewModel.setFavourite(true)
            }
            favoritesViewModel.loadFavoritesForBrand()
            val brand = BrandConfig.getDefault()
            viewModel.loadProduct(
                productId,
                brand.getBrandCode(),
                brand.getBrand().brandName,
                AmsDateFilterUseCase(DatePreferences(requireContext()), null).getDateFilter(),
                ""
            )
        }
        // The brand's saved store (the store picker saves it) and its stock of this style, read each time the page shows.
        if (isPickupEnabled) viewModel.loadStoreAvailability(productId, BrandConfig.getDefault().getBrand().brandCode)
    }

    override fun onDestroyView() {
        accessibilityListener?.let { accessibilityManager.removeAccessibilityStateChangeListener(it) }
        accessibilityListener = null
        eGiftCardLink = null
        videoAutoplayManager.stop()
        mediaRow = null
        nameText = null
        priceText = null
        messageText = null
        colorGroup = null
        sizeGroup = null
        addToBagButton = null
        favouriteButton = null
        super.onDestroyView()
    }

    /** The media row shows the product's images from the first one; a playing video stops (ScrollToTopJob). */
    private fun showMedia(product: ProductDetailModel) {
        val (items, zoomUrls) = productDetailMapper.mediaItems(product, videoAutoplayManager, viewModel.getVideoPosition())
        productImages = items
        val adapter = ProductImageAdapter(
            viewModel.isSoldOutProduct(),
            BrandConfig.getDefault().getBrand().squareBrandIcon,
            ProductImageClickRef(this),
            VideoPlayerExceptionRef(this)
        )
        adapter.zoomUrls = zoomUrls
        mediaRow?.adapter = adapter
        adapter.submitList(productImages)
        mediaRow?.scrollToPosition(0)
        viewLifecycleOwner.lifecycleScope.launch { ScrollToTopJob(this@ProductDetailFragment).invoke() }
    }

    /** The product's info in tabs (ProductDetailTabsAdapter: description, fit and sizing, fabric and care, reviews), set once a view. */
    private fun showInfoTabs(product: ProductDetailModel) {
        val pager = view?.findViewById<ViewPager2>(R.id.pager_product_info)?.takeIf { it.adapter == null } ?: return
        pager.adapter = ProductDetailTabsAdapter(product, product.isGiftCard, this, "Product Details")
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabs_product_info), pager) { tab, position ->
            tab.text = ProductDetailTabsAdapter.TabType.values()[position].tabName
        }.attach()
    }

    /** A tapped image of the media row: the zoom (CarouselImageActivity) at that image. */
    fun onProductImageClicked(index: Int, images: List<ProductViewPagerItem>) {
        startActivity(CarouselImageActivity.newIntent(requireContext(), images, index))
    }

    fun recordVideoPlayerException(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) =
        recordVideoPlayerError("ProductDetailFragment", what, extra, videoUrl, state)

    /** The page view is tracked once the product is there; the first available colour is preselected. */
    private fun onProductLoaded() {
        viewModel.trackProductView(
            null, arguments?.getString("source"), null, null, null, null, null, null, null,
            false, null, null, null, null, false, null, null, null
        )
        if (viewModel.selectedColorId.isEmpty()) {
            // The colour the page was opened with (its productId is a colour id, or a style id that names none), else the first.
            val colors = viewModel.getColorOptions()
            (colors.firstOrNull { it.id == productId } ?: colors.firstOrNull())?.let { viewModel.selectColor(it.id) }
        } else {
            showOptions()
        }
    }

    private fun onStateChanged(state: ProductDetailState) {
        when (state) {
            is ProductDetailState.OnSelectionChanged -> showOptions()
            is ProductDetailState.OnAddToBagButtonState -> addToBagButton?.isEnabled = state.enabled
            is ProductDetailState.OnProductOutOfStock -> messageText?.setText(R.string.pdp_out_of_stock)
            is ProductDetailState.OnPersonalizationOptionError ->
                messageText?.text = getString(R.string.pdp_select_size, state.name.orEmpty().lowercase())
            else -> Unit
        }
    }

    private fun showOptions() {
        priceText?.text = viewModel.getCurrentPriceRange().current.value
        colorGroup?.let { group ->
            showOptionGroup(group, viewModel.getColorOptions()) { viewModel.selectColor(it.id) }
        }
        sizeGroup?.let { group ->
            showOptionGroup(group, viewModel.getSizeOptionsUi()) { viewModel.selectSize(it.id) }
        }
        // The SKU only once the sizes are chosen: getSelectedSku posts a missing-size error otherwise.
        val sku = if (viewModel.isSizeMissing() || viewModel.isInseamMissing()) null else viewModel.getSelectedSku()
        pickupAdapter.submitList(pickupMapper.mapToUI(
            viewModel.store, viewModel.storeAvailability, sku, viewModel.isPickUpSelected(), viewModel.isGiftCardProduct(), isPickupEnabled
        ))
        viewModel.updateAddToBagButton(pickupMapper, isPickupEnabled)
    }

    /** A tapped ship/pickup option: position 1 is pickup at the saved store. */
    fun pickupOptionSelected(position: Int) = viewModel.selectPickUpOption(position)

    /** The store picker for the chosen SKU, from the saved store; the store picked there becomes the page's pickup store. */
    private fun openStorePicker(target: ProductDetailViewModel.SkuAndStoreId) {
        findNavController().navigate(
            R.id.store_selector_dest,
            bundleOf("storeId" to (target.storeId ?: 0), "skuId" to target.skuId.ifEmpty { null }, "fromPDP" to true)
        )
    }

    /** The Afterpay copy under the price: how Afterpay pays, as in the bag. */
    fun onAfterpayCopyClick() {
        Toast.makeText(requireContext(), R.string.text_my_bag_afterpay_info, Toast.LENGTH_SHORT).show()
    }

    /** A gift card's Shop eGift cards link: the gift cards (gift_cards_info_dest). */
    fun onShopEGiftCardClick() {
        findNavController().navigate(R.id.gift_cards_info_dest)
    }

    /** An accessibility service (a screen reader) turned on stops the media row's playing video; none starts by itself while it is on. */
    fun onAccessibilityServiceAvailabilityChange(isAvailable: Boolean) {
        if (isAvailable) videoAutoplayManager.stop()
    }

    /** One radio button per option; out-of-stock options are shown but cannot be picked. */
    private fun showOptionGroup(group: RadioGroup, options: List<ProductOptionsUIModel>, onPick: (ProductOptionsUIModel) -> Unit) {
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        options.forEach { option ->
            group.addView(RadioButton(group.context).apply {
                id = View.generateViewId()
                text = option.label ?: option.id
                isChecked = option.state.isSelected()
                isEnabled = option.state != OptionState.OUT_OF_STOCK && option.state != OptionState.SELECTED_OUT_OF_STOCK
                setOnClickListener { if (!option.state.isSelected()) onPick(option) }
            })
        }
    }

    /** The product's reviews, in the reviews sheet (product_reviews_dest). */
    private fun openReviews() {
        findNavController().navigate(
            R.id.product_reviews_dest,
            bundleOf(
                "productId" to productId,
                "shareLink" to viewModel.getShareUrl(),
                "productTitle" to viewModel.productDetail.value?.name.orEmpty(),
            )
        )
    }

    /** The write-review sheet (write_review_dest) for this product; the tap is tracked as on the product page's review link. */
    fun writeReviewTapped() {
        findNavController().navigate(
            R.id.write_review_dest,
            WriteReviewArgs(
                productId = productId,
                styleColorCode = viewModel.selectedColorId,
                productTitle = viewModel.productDetail.value?.name.orEmpty(),
            ).toBundle()
        )
        WriteReviewAnalyticsTracker(VelmedexConfig.getOrCreate(requireContext()).eventBus).onWriteReviewTapped(
            WriteReviewEvent.Action(
                "Write A Review Tapped",
                actionLocation = "PDP-Bottom",
                styleColorCode = viewModel.selectedColorId,
                pageName = "Product Details",
            )
        )
    }

    /** The heart adds the product to the signed-in shopper's favourites, or removes it when it is one. */
    private fun onFavouriteClicked() {
        val product = viewModel.productDetail.value ?: return
        val add = !viewModel.isFavourite.value
        viewModel.setFavourite(add)
        val price = viewModel.getCurrentPriceRange()
        viewModel.toggleFavorite(
            favoritesViewModel, productId, add, product.name, productImages.firstOrNull { !it.isVideo }?.url, BrandConfig.getDefault().getBrand(),
            arguments?.getString("source"), Braze.getInstance(requireContext()), price.regular?.value, price.current.value
        )
    }

    private fun onAddToBagClicked() {
        val sku = viewModel.getSelectedSku() ?: return
        messageText?.text = null
        viewModel.addToBag(null, false, null)
        val store = if (viewModel.isPickUpSelected()) viewModel.store?.id?.toString().orEmpty() else ""
        addToCartViewModel.addToCart(sku.id, store, BrandConfig.getDefault().getBrand().brandCode)
    }
}

/** A product page's media row: its items (large images, videos at the given position) and the zoom's items. */
internal fun ProductDetailMapper.mediaItems(
    product: ProductDetailModel,
    videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>,
    videoPosition: String?
): Pair<List<ProductHorizontalItem>, List<ProductViewPagerItem>> {
    val images = mutableListOf<ImageURLModel>()
    populateProductImages(product, images, LinkedHashMap())
    return buildVideoPlayerItems(getLargeImages(images), videoPlayerManager, videoPosition) to
        toViewPagerItems(getZoomImages(images))
}

/** A media row's video error, recorded with the product page (screen) it happened on. */
internal fun recordVideoPlayerError(screen: String, what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) {
    MonitoringAgent.recordException(
        IllegalStateException("Video player error what=$what extra=$extra"),
        mapOf("videoUrl" to videoUrl, "playerState" to state.name, "screen" to screen)
    )
}
