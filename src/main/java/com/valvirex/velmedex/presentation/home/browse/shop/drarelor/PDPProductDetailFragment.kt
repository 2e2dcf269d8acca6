/*
 * Gives subclasses one set of lazily built collaborators and the row-action handlers for a product
 * shown as a list of SeldeZoItem rows. Any lazy that needs config resolves it first, which also
 * registers the application context with ServiceLocator. From config it builds the review
 * repository, the review use cases, the trackers and the feature-flag client, once per fragment.
 * The handlers read the product id from the arguments, the current rows from the recycler's
 * SeldeZoAdapter, and the binding, which exists only from the moment a subclass sets _binding
 * until onDestroyView.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.drarelor

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.analytics.productdetail.ProductDetailTracker
import app.beltato.FragmentRoute
import app.auth.status.CheckoutEmailProvider
import app.config2.PdpConfig
import app.config2.PdpConfigImpl
import app.di.ServiceLocator
import app.product.data.PowerReviewRepository
import app.product.data.WriteReviewApi
import app.support.PhoneNumberProvider
import app.support.SupportEmailDetails
import app.ui.BrandConfig
import checkout.BrandConfigUseCase
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragGapSeldeZoBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.CarouselImageActivity
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.SeldeZoAdapter
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem
import datefilter.AmsDateFilterUseCase
import mapper.ProductDetailMapper
import monitoring.MonitoringAgent
import optimizely.OptimizelyClient
import pdp.usecases.NextReviewsUseCase
import pdp.usecases.ProductReviewsUseCase
import pdp.usecases.ReviewSnippetUseCase
import productreview.ProductReviewApi

/**
 * The base of the product pages that show a product as a list of rows (the in-store view, SeldeZoFragment): the
 * use cases and trackers its view model is built from, and the rows' actions (reviews, image zoom, colour change,
 * full product page, info sections, video errors, links, loading, unavailable product, phone call).
 */
abstract class PDPProductDetailFragment : Fragment() {

    /**
     * Never assigned in this class; a subclass sets it when it inflates the view. It is cleared in
     * onDestroyView so the fragment drops the old view hierarchy.
     */
    protected var _binding: FragGapSeldeZoBinding? = null
    /**
     * Throws NullPointerException if read before a subclass sets _binding or after onDestroyView,
     * so any handler that touches binding may only run while the view exists.
     */
    protected val binding: FragGapSeldeZoBinding get() = _binding!!

    /**
     * This lazy and every later one that calls requireContext() throws if first read while the
     * fragment is not attached to a context.
     */
    private val config: VelmedexConfig by lazy {
        // The API clients read the application context the app registers at start; register it here as well.
        ServiceLocator.setAppContext(requireContext().applicationContext)
        VelmedexConfig.getOrCreate(requireContext())
    }

    /**
     * One repository is shared by the three review use cases below, so they all read through the
     * same data source.
     */
    private val reviewsRepository by lazy {
        PowerReviewRepository(
            PowerReviewDataSourceImpl(
                config.powerReviewRetrofit.create(WriteReviewApi::class.java),
                config.powerReviewWriteRetrofit.create(ProductReviewApi::class.java),
                config.environment,
                BrandConfig.getDefault().getBrand()
            )
        )
    }

    /**
     * Public and lazy, so it is built only when first read; the support email source reads the
     * brand's details from the app resources, which needs an attached context at that moment.
     */
    val brandConfigUseCase: BrandConfigUseCase by lazy {
        BrandConfigUseCase(
            CheckoutEmailProvider(
                phoneNumberDataSource = PhoneNumberProvider(),
                emailDataSource = SupportEmailDetails(BrandConfig.getDefault().getBrand(), requireContext().resources)
            )
        )
    }
    val reviewSnippetUseCase: ReviewSnippetUseCase by lazy { ReviewSnippetUseCase(reviewsRepository) }
    val productReviewsUseCase: ProductReviewsUseCase by lazy { ProductReviewsUseCase(reviewsRepository) }
    val nextReviewsUseCase: NextReviewsUseCase by lazy { NextReviewsUseCase(reviewsRepository) }
    val productDetailMapper: ProductDetailMapper by lazy { ProductDetailMapper() }
    /**
     * This is the same feature-flag client that pdpConfig wraps, so both read one flag source.
     */
    val optimizely: OptimizelyClient by lazy { config.featureFlags }
    val productDetailAnalytics: ProductDetailTracker by lazy { ProductDetailAnalyticsTracker(config.eventBus) }
    val amsDateFilterUseCase: AmsDateFilterUseCase by lazy { AmsDateFilterUseCase(DatePreferences(requireContext()), null) }
    val pdpConfig: PdpConfig by lazy { PdpConfigImpl(config.featureFlags) }

    /**
     * Gives an empty string, not null, when there are no arguments or no productId key, so the
     * navigation and tracking calls below always get a non-null id.
     */
    private val productId: String get() = arguments?.getString("productId").orEmpty()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows the rows; the list's adapter is the page's SeldeZoAdapter. */
    protected fun submitProductList(list: List<SeldeZoItem>) {
        (binding.recyclerView.adapter as? SeldeZoAdapter)?.submitList(list)
    }

    /** The product's reviews, in the reviews sheet (product_reviews_dest), as the product page opens them. */
    protected fun navigateToReviews() {
        productDetailAnalytics.trackReviewsOpen()
        // The title comes from the first hero row in the adapter's current list. With no
        // SeldeZoAdapter or no hero row, it becomes an empty string.
        val hero = (binding.recyclerView.adapter as? SeldeZoAdapter)?.currentList
            ?.filterIsInstance<SeldeZoItem.SeldeZoHeroInfo>()?.firstOrNull()
        // From here, shareLink is always sent empty.
        findNavController().navigate(
            R.id.product_reviews_dest,
            bundleOf(
                "productId" to productId,
                "shareLink" to "",
                "productTitle" to hero?.title.orEmpty(),
            )
        )
    }

    /** A tapped hero image: the product's images full screen (image zoom), opened at the tapped one. */
    protected open fun navigateToCarouselImageActivity(pdpHeroInfo: SeldeZoItem.SeldeZoHeroInfo, position: Int) {
        // position indexes pdpHeroInfo.productViewPagerItems; it is the image the zoom screen
        // opens at.
        productDetailAnalytics.trackImageZoom()
        startActivity(CarouselImageActivity.newIntent(requireContext(), pdpHeroInfo.productViewPagerItems, position))
    }

    /**
     * The base only tracks the tap, so an override that also changes the colour should call super
     * to keep the event.
     */
    protected open fun handleColorChange(id: Int, position: Int) {
        productDetailAnalytics.trackColorSwatchClick()
    }

    /** "Shop this product online": the full product page of the same product. */
    protected fun goToProductDetailFragment() {
        // Passes this page's own productId, so the full page opens the same product; the id is
        // empty if this page got none.
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to productId))
    }

    protected fun onProductInfoExpandedSection(section: String) {
        // Sends the brand code, this product and the in-store route path together with the name of
        // the section that was opened.
        productDetailAnalytics.trackProductDetailsTabOpen(
            BrandConfig.getDefault().getBrand().brandCode, productId, FRAGMENT_NAME, section
        )
    }

    /**
     * Reports a player failure to monitoring without throwing. what and extra go into the
     * exception message; the URL, the player state's name and the screen path go in as attributes.
     */
    protected fun recordVideoPlayerException(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) {
        MonitoringAgent.recordException(
            IllegalStateException("Video player error what=$what extra=$extra"),
            mapOf("videoUrl" to videoUrl, "playerState" to state.name, "screen" to FRAGMENT_NAME)
        )
    }

    protected fun onHyperLinkClick(link: String) {
        // Uri.parse accepts any string. If no app handles the resulting ACTION_VIEW intent,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    protected fun handleShimmerState(loading: Boolean) {
        // GONE rather than INVISIBLE, so the loader takes no space when loading is false.
        binding.progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The product can't be shown here: the customer service phone number is offered instead. */
    protected fun displayOutOfStock(phoneNumber: String) {
        // The number fills the string's placeholder, and the text becomes visible. Tapping it
        // opens the dialer with the number rather than placing a call.
        binding.textOutOfStock.apply {
            text = getString(R.string.part7k_unavailable_call, phoneNumber)
            visibility = View.VISIBLE
            setOnClickListener { dial(phoneNumber) }
        }
    }

    protected fun handleNavigation(action: SeldeZoViewModel.UiAction) {
        // This base handles only the phone-call action; it ignores every other UiAction.
        if (action is SeldeZoViewModel.UiAction.GoToPhoneCall) dial(action.phoneIntent.number)
    }

    private fun dial(phoneNumber: String) {
        // ACTION_DIAL only fills in the dialer, so it needs no call permission.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    private companion object {
        /**
         * The route path serves as the screen name for both tracking and monitoring.
         */
        val FRAGMENT_NAME = FragmentRoute.IN_STORE_PRODUCT_DETAIL_FRAGMENT.path
    }
}
