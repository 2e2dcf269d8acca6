/*
 * Shows the offers drawer as a full-height bottom sheet listing promo items, and routes each
 * tapped hotspot by its type to a menu sheet, deep link, external URL, web view, details dialog,
 * image popup, category or product screen, then tracks the tap. Items come from the navigation
 * arguments, or else from the shared view model. onCreate captures the context and sets the
 * Beltato restriction, and onDestroy lifts it again. onViewCreated sets navController before
 * building the recycler, because every click path navigates through it. The page object is started
 * in onResume and ended in onPause.
 */
package com.valvirex.velmedex.presentation.home.browse.nativepromodrawer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsTracker
import app.analytics2.FeaturedContentAnalytics
import app.bottomnav.NavSharedViewModel
import app.bottomnav.NavSharedViewModel.NavState
import app.bottomnav.NavStateProvider
import app.ui.BrandConfig
import app.core.Brand
import browser.UrlOpener
import com.fullstory.FS
import com.fullstory.FSPage
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragmentNativePeldeToBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.velmedex.presentation.home.browse.shop.featured.ContentType
import com.valvirex.velmedex.presentation.home.browse.shop.featured.FeaturedRoutes
import com.valvirex.velmedex.presentation.home.shared.sheetdialog.FeaturedBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import com.valvirex.velmedex.common.dialogs.DialogModel
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.bag.shipping.DepartmentsViewModel
import extensions.applyDefaults
import app.core.util.navigateSafely
import app.core.util.setDebounceClickListener
import app.beltato.ShopperRestriction
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import app.peldeto.view.NativePeldeToFragmentArgs
import ui.overlay.InformationDialogHost
import ui.overlay.InformationDialogPresenter
import peldeto.PeldeToAdapter
import analytics.events.CertonaCarousel
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import home.shared.HomeSharedViewModelHolder
import app.ui.util.resetNavigationBarColor

/**
 * The offers drawer is shown as a bottom sheet. It delegates error retries, information dialogs
 * and Beltato tracking to the listed helpers.
 */
class NativePeldeToFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
    private val beltatoBridge: BeltatoBridge = BeltatoBridge(),
) :
    BottomSheetDialogFragment(),
    ErrorHandlingHost by retryQueueManager,
    InformationDialogHost by InformationDialogPresenter(),
    NavStateProvider,
    BeltatoTracker by beltatoBridge {

    /**
     * Attached to the fragment's context in setupRecycler, and only after that used by
     * openExternalUrl for hotspots flagged as external links.
     */
    private val urlOpener = UrlOpener()

    /**
     * Reported through NavStateProvider as hidden, while onResume separately pushes RestoredState
     * to the activity-scoped offersViewModel.
     */
    override val navState = NavState.HiddenState

    /**
     * Carries the optional discoverList, which getDiscoverItems prefers over the shared view
     * model's items.
     */
    private val navArgs: NativePeldeToFragmentArgs by navArgs()
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read by the
     * tracker or the navigation helpers.
     */
    private val config: VelmedexConfig by lazy {
        VelmedexConfig.getOrCreate(requireContext())
    }

    /**
     * Lazy so requireActivity runs only once attached; the same view model supplies fallback items
     * and the error triggers watched in onViewCreated.
     */
    private val sharedViewModel: HomeSharedViewModel by lazy { HomeSharedViewModelHolder(requireActivity()).viewModel }
    /**
     * Activity-scoped; navigateToCategory reads a breadcrumb pair from it, using first as the
     * category name and second as the crumbs.
     */
    private val hotspotViewModel: DepartmentsViewModel by activityViewModels()
    /**
     * Activity-scoped and shared with other screens of the activity; onResume restores its nav
     * state and onDestroy may reset its selected title.
     */
    private val offersViewModel: NavSharedViewModel by activityViewModels()
    private val tracker by lazy { AnalyticsTracker(config.eventBus) }

    /**
     * Set in onViewCreated; any navigation helper called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    /**
     * Captured in onCreate and later handed to urlOpener in setupRecycler.
     */
    private lateinit var peldeToContext: Context
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentNativePeldeToBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in setupRecycler with the item list read at that moment.
     */
    private lateinit var adapter: PeldeToAdapter

    /**
     * Ended in onPause and started again in onResume, so each visible period is a separate span.
     */
    private var fullStoryPage: FSPage = FS.page("Offers")

    /**
     * The show listener runs after the dialog content exists, so the design_bottom_sheet container
     * can be found; its background becomes zxing_transparent so the view's own background from
     * applyBrandBackground forms the visible shape. A missing container is skipped by the safe
     * call.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            dialog.findViewById<View>(com.appsflyer.R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.color.zxing_transparent)
        }
        onCancel(object : DialogInterface {
            override fun cancel() {
                dialog.onBackPressed()
            }

            override fun dismiss() {
                dialog.onBackPressed()
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // minHeight is the full physical screen height in pixels, so the sheet fills the display
        // even with few items.
        _binding = FragmentNativePeldeToBinding.inflate(inflater)
        binding.root.minHeight = Resources.getSystem().displayMetrics.heightPixels
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController must be set before setupRecycler, since the close button and every hotspot
        // click navigate through it.
        navController = findNavController()
        // view.parent is the sheet container only once the view is attached, which holds by
        // onViewCreated.
        expandBottomSheet(view)
        applyBrandBackground()
        // Errors raised by sharedViewModel go to retryQueueManager, tied to viewLifecycleOwner so
        // the observation ends with the view.
        retryQueueManager.observeErrorTriggers(listOf(sharedViewModel), viewLifecycleOwner)
        setupRecycler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        peldeToContext = requireContext()
        // Paired with the UNRESTRICTED call in onDestroy, so the restriction lasts for the
        // fragment's whole lifetime.
        beltatoBridge.setRestrictionState(requireContext(), ShopperRestriction.RESTRICTED)
    }

    override fun onDestroy() {
        _binding = null
        // When offersViewModel reports locked, the selected title goes back to the
        // text_home_nav_shop_br string before teardown.
        if (offersViewModel.isLocked()) {
            offersViewModel.setSelectedTitle(getString(R.string.text_home_nav_shop_br))
        }
        // requireContext still works here because the fragment stays attached until onDetach.
        beltatoBridge.setRestrictionState(requireContext(), ShopperRestriction.UNRESTRICTED)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        fullStoryPage.end()
        super.onPause()
    }

    override fun onResume() {
        // Set before super.onResume, so the restored state is in place when resume callbacks run.
        offersViewModel.setNavState(NavState.RestoredState)
        super.onResume()
        fullStoryPage.start()
    }

    fun attachUrlOpener(context: Context) {
        urlOpener.attach(context)
    }

    fun openExternalUrl(url: String) {
        urlOpener.open(url)
    }

    /**
     * If context is null, the early return leaves the background unchanged. BananaRepublic gets
     * the cream drawable, and every other brand gets the offers drawable.
     */
    private fun applyBrandBackground() {
        when (BrandConfig.getDefault().getBrand()) {
            Brand.BananaRepublic -> binding.root.background =
                ContextCompat.getDrawable(context ?: return, R.drawable.bg_br_new_cream_round_top_corners)
            else -> binding.root.background =
                ContextCompat.getDrawable(context ?: return, R.drawable.bg_gap_offers_corners)
        }
    }

    private fun expandBottomSheet(view: View) {
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent has no bottom
        // sheet behavior. A peek height of the full screen height keeps a collapse from stopping
        // at a partial height.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * The first branch whose type matches runs, and unknown types navigate nowhere but are still
     * tracked. A null description, categoryId or productId only skips navigation. A null url
     * returns from the whole method, so that tap is not tracked.
     */
    private fun onHotspotClick(hotspot: Hotspot) {
        when {
            hotspot.type == ContentType.MENU.type -> {
                // Only the picked categoryId is used; the other two callback values are ignored.
                FeaturedBottomSheetDialogFragment.show(
                    parentFragmentManager,
                    hotspot.name,
                    hotspot.menu
                ) { categoryId, _, _ ->
                    navigateToCategory(categoryId)
                }
            }
            hotspot.type == ContentType.URL.type -> {
                val url = hotspot.url ?: return
                when {
                    Regex("^[a-zA-Z]+://.*$").matches(url) -> {
                        navController.popBackStack()
                        (activity as HomeActivity).handleDeepLink(Uri.parse(url))
                    }
                    Regex("^[a-zA-Z]+://.*$").matches(url) -> {
                        navController.popBackStack()
                        (activity as HomeActivity).handleDeepLink(Uri.parse(url))
                    }
                    // A URL without a scheme opens outside the app when flagged external, and
                    // otherwise opens in the in-app web view route.
                    hotspot.isExternalLink -> openExternalUrl(url)
                    else -> navigateToUrl(url)
                }
            }
            hotspot.type == ContentType.TEXT.type -> hotspot.description?.let {
                showDetailsDialog(it)
            }
            hotspot.type == ContentType.IMAGE.type -> hotspot.description?.let {
                showImagePopup(hotspot.type, it)
            }
            hotspot.type == ContentType.CATEGORY.type ->
                hotspot.categoryId?.let {
                    navigateToCategory(it)
                }
            hotspot.type == ContentType.PRODUCT.type ->
                hotspot.productId?.let {
                    navigateToProduct(it)
                }
        }
        // Runs after the dispatch for every type that reaches it, always tagged with screen
        // "Offers".
        tracker.trackFeaturedContent(
            FeaturedContentAnalytics(
                categoryId = hotspot.categoryId,
                name = hotspot.name,
                trackingId = hotspot.trackingId,
                type = hotspot.type,
                screenApp = "Offers"
            )
        )
    }

    /**
     * Goes through the delegated InformationDialogHost, which is given navController and the view
     * lifecycle.
     */
    private fun showDetailsDialog(message: String) {
        showInformationDialog(
            navController = navController,
            dialogModel = DialogModel(
                titleString = getString(R.string.details),
                mainMessageString = message,
                positiveButtonTextString = getString(R.string.done)
            ),
            viewLifecycleOwner = viewLifecycleOwner
        )
    }

    private fun showImagePopup(type: String, value: String) {
        // The popup destination receives the type and description under the keys "hotspotType" and
        // "hotspotValue".
        navController.navigate(R.id.popup_fragment, bundleOf("hotspotType" to type, "hotspotValue" to value), null)
    }

    private fun setupRecycler() {
        // Must precede adapter creation, since external hotspot clicks use urlOpener.
        attachUrlOpener(peldeToContext)
        binding.imagePeldeToClose.setDebounceClickListener {
            navController.popBackStack()
        }
        // The items are read once here, so later changes to the shared LiveData do not reach this
        // adapter.
        adapter = PeldeToAdapter(getDiscoverItems(), ::onHotspotClick)
        binding.recyclerPeldeTo.apply {
            // The label is needed because inside apply, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@NativePeldeToFragment.adapter
            layoutManager = LinearLayoutManager(context)
            applyDefaults(this)
        }

        // Brand-specific styling of the title and close icon; Athleta keeps the layout defaults.
        when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> { // nothing to do yet
            }
            Brand.BananaRepublic -> resetNavigationBarColor()
            Brand.GAP -> binding.imagePeldeToClose
                .setColorFilter(
                    ContextCompat.getColor(binding.root.context, R.color.gap_range_slider_color)
                )
            Brand.OldNavy -> {
                binding.textPeldeToTitle
                    .setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.black_color)
                    )
                binding.imagePeldeToClose
                    .setColorFilter(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.old_navy_primary_color
                        )
                    )
            }
        }
    }

    /**
     * Example: a navigation argument with 3 items yields those 3 even if the view model holds
     * more. A null argument falls back to the LiveData's current value, and if both are null the
     * list is empty.
     */
    private fun getDiscoverItems(): List<DiscoverParcelable> =
        navArgs.discoverList?.toList() ?: sharedViewModel.getPeldeToItemsLiveData().value ?: listOf()

    private fun navigateToProduct(
        productId: String,
        recommendationSchemeId: String? = null,
        recommendationPositionInCarousel: String? = null
    ) {
        // The Beltato flag picks the PDP route over the product detail route. Both routes tag the
        // promo drawer as the source carousel, and the recommendation arguments stay null because
        // callers here pass only productId.
        val direction =
            if (config.isBeltatoEnabled()) {
                FeaturedRoutes.actionFeaturedToPdp(
                    productId = productId,
                    sourceCarousel = CertonaCarousel.PeldeToCertonaCarousel.getLabel(),
                    recommendationSchemeId = recommendationSchemeId,
                    recommendationPositionInCarousel = recommendationPositionInCarousel
                )
            } else {
                FeaturedRoutes.actionFeaturedToProductDetail(
                    productId = productId,
                    sourceCarousel = CertonaCarousel.PeldeToCertonaCarousel.getLabel(),
                    recommendationSchemeId = recommendationSchemeId,
                    recommendationPositionInCarousel = recommendationPositionInCarousel
                )
            }
        navController.navigate(direction)
    }

    /**
     * The MultiMatch flag picks the product list route over the category route; only the category
     * route also passes screenCategory "Featured". Both routes take the breadcrumb pair looked up
     * for this id.
     */
    private fun navigateToCategory(entityId: String) {
        val breadcrumbs = hotspotViewModel.getBreadcrumb(entityId)

        val direction =
            if (config.isMultiMatchEnabled()) {
                FeaturedRoutes.actionFeaturedToProductList(
                    entityId = entityId,
                    categoryName = breadcrumbs.first,
                    crumbs = breadcrumbs.second,
                    sourceCarousel = CertonaCarousel.PeldeToCertonaCarousel.getLabel()
                )
            } else {
                FeaturedRoutes.actionFeaturedToCategory(
                    categoryId = entityId,
                    categoryName = breadcrumbs.first,
                    crumbs = breadcrumbs.second,
                    sourceCarousel = CertonaCarousel.PeldeToCertonaCarousel.getLabel(),
                    screenCategory = "Featured"
                )
            }

        navController.navigateSafely(direction)
    }

    /**
     * The URL reaches the web view route unchanged, without the scheme check done in
     * onHotspotClick.
     */
    private fun navigateToUrl(url: String) {
        val direction = FeaturedRoutes.actionFeaturedToWebView(url)
        navController.navigate(direction)
    }
}
