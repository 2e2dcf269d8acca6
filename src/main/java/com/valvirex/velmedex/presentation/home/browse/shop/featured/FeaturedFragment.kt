/*
 * Shows the home featured feed from FeaturedViewModel in a recycler and sends each feed callback
 * to navigation, an intent or row removal. The feed and the drawer pages each load only when their
 * LiveData has no value yet, so a recreated view re-observes the data already held instead of
 * fetching again. The adapter and the binding live only between onViewCreated and onDestroyView.
 * Carousel scroll states sit in a map on the fragment, which outlives the view.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bag.shipping.FeaturedDrawerViewModel
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.shared.sheetdialog.FeaturedBottomSheetDialogFragment
import home.shared.HomeSharedViewModelHolder
import androidx.navigation.fragment.findNavController
import app.analytics2.FeaturedContentAnalytics
import app.featured2.FeaturedItemAdapter
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentFeaturedBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.velmedex.presentation.webview.WebViewActivity

/**
 * The Home tab's featured feed. Holds the navigation its feed items call back into (the
 * FeaturedFragment* callbacks); each target is a destination of home_nav_graph.
 */
class FeaturedFragment : Fragment(), RationaleDialogHost {

    /**
     * Scoped to this fragment, so the loaded feed survives view recreation but not the fragment's
     * removal.
     */
    private val viewModel: FeaturedViewModel by viewModels { FeaturedViewModelFactory(requireContext().applicationContext) }

    /** The promo drawer's pages come with the same feed; the activity keeps them for the drawer. */
    private val drawerViewModel: FeaturedDrawerViewModel by activityViewModels {
        // Takes the application context, so the activity-scoped view model keeps no reference to
        // this fragment's context.
        FeaturedDrawerViewModelFactory(requireContext().applicationContext)
    }

    /**
     * Nulled in onDestroyView. Every use goes through ?. so a callback that arrives after the view
     * is gone does nothing.
     */
    private var binding: FragmentFeaturedBinding? = null
    /**
     * Nulled together with binding. removeRows and the favourite handlers use it through ?. and
     * skip their work when it is null.
     */
    private var adapter: FeaturedItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFeaturedBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // carouselStates is a property initialised when the fragment is built, so it already
        // exists here even though it is declared further down. onCarouselScroll writes each
        // carousel's state under its name, and the adapter gets the same map back.
        val featuredAdapter = FeaturedItemAdapter(
            onProductCarouselItemSelected = { productId, _, _ -> goToProductDetail(productId, null, null, null, null) },
            onProductCarouselLastSelected = { categoryId -> goToProductList(categoryId) },
            onProductRecommendedSelected = { productId, _, _, _, analytics -> goToProductDetail(productId, null, null, null, analytics) },
            onCashRewardsClicked = { goToRewardsFragment() },
            onRewardsWidgetClicked = { goToRewardsFragment() },
            onBrowseByDepartmentAction = { findNavController().navigate(R.id.department_dest) },
            onFavoriteProductRecommendationClicked = FeaturedFragmentFavoriteRecommendationClick(this),
            onFavoriteProductClicked = FeaturedFragmentFavoriteProductClick(this),
            onSelectStoreClicked = FeaturedFragmentSelectStoreClick(this),
            onStoreCallClicked = { phone -> phone?.let { launchPhoneIntent(it) } },
            onStoreDirectionsClicked = FeaturedFragmentLaunchDirectionsIntent(this),
            onNotificationClicked = { _, dismissed -> if (!dismissed) goToRewardsFragment() },
            onFeatureViewed = FeaturedFragmentFeatureViewed(this),
            onCuratedCategoryCarouselItemSelected = FeaturedFragmentCuratedCategoryCarouselClick(this),
            onCuratedProductCarouselItemSelected = FeaturedFragmentCuratedProductCarouselClick(this),
            onBrazeCardClick = FeaturedFragmentBrazeCardClick(this),
            onBrazeCardUrlClick = FeaturedFragmentBrazeCardUrlClick(this),
            onBrazeCardUrlClickToBottomSheet = FeaturedFragmentBrazeCardUrlClickToBottomSheet(this),
            onCloseIconClick = FeaturedFragmentCloseIconClick(this),
            onBrazeImpression = FeaturedFragmentBrazeImpression(this),
            onNoBrazeCard = FeaturedFragmentNoBrazeCard(this),
            certonaATDerivationsMap = emptyMap(),
            certonaPriceRatingDisplayKey = "",
            onCarouselScroll = { name, state -> state?.let { carouselStates[name] = it } },
            carouselsSavedStates = carouselStates,
            onErrorReceived = FeaturedFragmentVideoErrorReceived(this),
            onCountDownTimerEnd = FeaturedFragmentCountDownTimerEnd(this),
            onHotspotClick = FeaturedFragmentHotspotClick1(this)
        )
        adapter = featuredAdapter
        binding?.recyclerFeatured?.adapter = featuredAdapter
        // Each emission hides the progress indicator and hands the whole list to the adapter.
        viewModel.getFeaturedItems().observe(viewLifecycleOwner) { items ->
            binding?.progressFeatured?.isVisible = false
            featuredAdapter.submitList(items)
        }
        // Loads only when nothing has been emitted yet, as on first creation. After a view
        // recreation, the observer above gets the list already held instead.
        if (viewModel.getFeaturedItems().value == null) {
            viewModel.loadFeatured(BrandConfig.getDefault().getBrand(), FeaturedFragmentHotspotClick2(this))
        }
        // The drawer's pages go to the home state, which the drawer and the header's drawer button
        // read; the native drawer is on when its feature flag ("enableHomeNativePeldeTo") is.
        val homeSharedViewModel = HomeSharedViewModelHolder(requireActivity()).viewModel
        drawerViewModel.getDiscoverParcelables().observe(viewLifecycleOwner) { pages ->
            homeSharedViewModel.setPeldeToItems(pages.toList())
            homeSharedViewModel.setNativePeldeToState(VelmedexConfig.getOrCreate(requireContext()).featureFlags.isEnabledFlag)
        }
        // The drawer pages follow the same load-once rule as the feed.
        if (drawerViewModel.getDiscoverParcelables().value == null) {
            drawerViewModel.loadDiscoverDrawer()
        }
    }

    /**
     * Both fields point into the destroyed view hierarchy; clearing them makes later callbacks
     * fall through their null checks.
     */
    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Kept on the fragment rather than the view, so scroll positions survive view recreation. It
     * is keyed by carousel name, and the latest state for a name wins.
     */
    private val carouselStates = mutableMapOf<String, android.os.Parcelable>()

    /** Rows of this type leave the feed (an ended countdown, an emptied card carousel). */
    private inline fun <reified T : FeaturedItem> removeRows() {
        // Matches rows by runtime type. For example, removeRows<FeaturedItem.CountdownTimerItem>()
        // collects every countdown row present into a set and removes them all in one call. With
        // no adapter, it does nothing.
        adapter?.let { a -> a.removeItems(a.currentList.filterIsInstance<T>().toSet()) }
    }

    fun onCountDownTimerEnd() = removeRows<FeaturedItem.CountdownTimerItem>()

    fun onNoBrazeCard() = removeRows<FeaturedItem.BrazeCarouselItem>()

    /** Content cards are reported to the engagement SDK, which this build does not hold. */
    fun onBrazeCardClick(heading: String, linkText: String) = Unit

    fun onBrazeImpression(id: String) = Unit

    fun onCloseIconClick(id: String) = Unit

    fun onFeatureViewed(item: FeaturedItem) = Unit

    fun onVideoErrorReceived(errorCode: Int) = Unit

    fun onCuratedCategoryCarouselClicked(categoryId: String) = goToProductList(categoryId)

    fun onCuratedProductCarouselClicked(productId: String) = goToProductDetail(productId, null, null, null, null)

    /** Marks or unmarks the product in the feed's carousels. */
    fun onFavoriteProductClicked(product: ProductUiModel.ProductItemUiModel) {
        // The model object changes in place, so the list itself stays the same, and the adapter is
        // told to rebind every row.
        product.isFavorite = !product.isFavorite
        adapter?.notifyDataSetChanged()
    }

    fun onFavoriteProductRecommendationClicked(item: Item) {
        // isFavorite is nullable here: null or false becomes true, and true becomes false.
        item.isFavorite = item.isFavorite != true
        adapter?.notifyDataSetChanged()
    }

    /** Explains why the store rows need the location before asking for it. */
    override fun showRationaleDialog() {
        // OK asks for fine location with request code 0; cancel only closes the dialog and asks
        // for nothing.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.p7h_location_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 0)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Only productId goes into the bundle. The other parameters change neither where the call goes
     * nor what it opens.
     */
    fun goToProductDetail(
        productId: String,
        needsPurchase: Boolean?,
        colorId: String?,
        styleId: String?,
        analytics: FeaturedContentAnalytics?
    ) {
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to productId))
    }

    fun goToProductList(categoryId: String) {
        // A navigation action resolves against the current destination, and navigate throws if
        // that destination has no such action.
        findNavController().navigate(R.id.action_featured_to_product_list, bundleOf("categoryId" to categoryId))
    }

    fun goToWebView(url: String, title: String) {
        // The URL and the title travel as String extras. The content card link handlers below pass
        // an empty title.
        startActivity(
            Intent(requireContext(), WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }

    fun goToBarcodeScannerDeepLink() {
        findNavController().navigate(R.id.barcodeScannerFragment)
    }

    fun goToRewardsFragment() {
        findNavController().navigate(R.id.wallet_my_rewards_dest)
    }

    fun onSelectStoreClicked(storeId: Int) {
        findNavController().navigate(R.id.store_locator_dest)
    }

    fun launchPhoneIntent(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    fun launchDirectionsIntent(latitude: Double, longitude: Double) {
        // Puts the coordinates in both the centre and the query. For example, 40.0 and -74.0 give
        // geo:40.0,-74.0?q=40.0,-74.0, which asks a map app to mark that point.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    }

    fun onBrazeCardUrlClick(url: String) {
        goToWebView(url, "")
    }

    fun onBrazeCardUrlClickToBottomSheet(url: String) {
        goToWebView(url, "")
    }

    /**
     * Category, product and link hotspots open their screen; a menu hotspot lists its categories in
     * the featured bottom sheet and an image hotspot opens its image popup, as in the promo drawer.
     * Other types do nothing here.
     */
    fun onHotspotClick(hotspot: Hotspot) {
        // Each branch that needs a field does nothing when that field is null, for example a
        // CATEGORY hotspot with no categoryId.
        when (hotspot.type) {
            // The sheet's callback passes a category id and two more values; only the id is used,
            // to open that category's product list.
            ContentType.MENU.type -> FeaturedBottomSheetDialogFragment.show(childFragmentManager, hotspot.name, hotspot.menu) { categoryId, _, _ ->
                goToProductList(categoryId)
            }
            ContentType.IMAGE.type -> hotspot.description?.let {
                // The popup receives the hotspot type and its description as the value.
                findNavController().navigate(R.id.popup_fragment, bundleOf("hotspotType" to hotspot.type, "hotspotValue" to it))
            }
            ContentType.CATEGORY.type -> hotspot.categoryId?.let { goToProductList(it) }
            ContentType.PRODUCT.type -> hotspot.productId?.let { goToProductDetail(it, null, null, null, null) }
            // Links the home shell takes (the app's own links, e.g. the promo drawer) open through its
            // deep links, as the promo drawer's hotspots do; other links open a web page.
            ContentType.URL.type -> hotspot.url?.let { url ->
                val home = activity as? HomeActivity
                // hasDeepLink checks the current navigation graph. When the host activity is not a
                // HomeActivity, the link always goes to the web view.
                if (home != null && findNavController().graph.hasDeepLink(Uri.parse(url))) {
                    home.handleDeepLink(Uri.parse(url))
                } else {
                    // The hotspot's name becomes the web page's title.
                    goToWebView(url, hotspot.name)
                }
            }
        }
    }
}
