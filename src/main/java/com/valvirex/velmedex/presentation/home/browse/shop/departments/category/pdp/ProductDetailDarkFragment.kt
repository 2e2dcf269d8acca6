package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.productdetail.ProductDetailDarkFragmentArgs
import app.colorpicker.ProductImageAdapter
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import kotlinx.coroutines.launch
import mapper.ProductDetailMapper
import product.horizontal.ProductHorizontalItem

/**
 * The dark product page (product_detail_dark_dest, arguments ProductDetailDarkFragmentArgs; Banana Republic's
 * gap://products/{productId} links open it): the product's images and videos in a row (ProductImageAdapter; the
 * video that comes into view plays, a tapped image opens the zoom, CarouselImageActivity), above the product page
 * (ProductDetailFragment, its own media row hidden: name, price, colours and sizes, add to bag, reviews,
 * recommendations) of the same product, whose ship/pickup options show as this page's dark rows (a tapped option comes
 * back here, pickupOptionSelected). While an accessibility service is on, the row's videos do not play by themselves.
 */
class ProductDetailDarkFragment : Fragment(R.layout.fragment_product_detail_dark) {

    private val args by lazy { ProductDetailDarkFragmentArgs.fromBundle(requireArguments()) }

    val horizontalItemsViewModel: HorizontalItemsViewModel by viewModels()

    val horizontalItems: List<ProductHorizontalItem> get() = horizontalItemsViewModel.items

    private val productDetailMapper = ProductDetailMapper()

    private var mediaRow: RecyclerView? = null
    private val accessibilityManager by lazy { requireContext().getSystemService(AccessibilityManager::class.java) }
    private var accessibilityListener: AccessibilityManager.AccessibilityStateChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The media follow the product the page below loads.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is ProductDetailFragment) {
                    // This page's own row shows the media, so the product page's row stays hidden.
                    v.findViewById<View>(R.id.recycler_product_detail_media).visibility = View.GONE
                    f.viewModel.productDetail.observe(f.viewLifecycleOwner) { showMedia(it, f.viewModel) }
                }
            }
        }, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val media = view.findViewById<RecyclerView>(R.id.recycler_product_detail_dark_media)
        media.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        media.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (accessibilityManager.isEnabled) return
                viewLifecycleOwner.lifecycleScope.launch {
                    VisibleItemTrackingCoroutine(media, view, this@ProductDetailDarkFragment).invoke(this)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
        mediaRow = media
        val onAccessibilityChange = AccessibilityChangeHandler(this)
        accessibilityListener = AccessibilityManager.AccessibilityStateChangeListener { onAccessibilityChange(it) }
            .also { accessibilityManager.addAccessibilityStateChangeListener(it) }
        if (childFragmentManager.findFragmentById(R.id.container_product_detail_dark_page) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.container_product_detail_dark_page,
                    ProductDetailFragment::class.java,
                    bundleOf("productId" to args.productId, "source" to args.productSource)
                )
                .commit()
        }
    }

    override fun onPause() {
        lifecycleScope.launch { ViewModelRefreshCoroutine(this@ProductDetailDarkFragment).invoke(this) }
        super.onPause()
    }

    override fun onDestroyView() {
        accessibilityListener?.let { accessibilityManager.removeAccessibilityStateChangeListener(it) }
        accessibilityListener = null
        mediaRow = null
        super.onDestroyView()
    }

    private fun showMedia(product: ProductDetailModel, viewModel: ProductDetailViewModel) {
        val (items, zoomUrls) =
            productDetailMapper.mediaItems(product, horizontalItemsViewModel.videoPlayerManager, viewModel.getVideoPosition())
        horizontalItemsViewModel.items = items
        val adapter = ProductImageAdapter(
            viewModel.isSoldOutProduct(),
            BrandConfig.getDefault().getBrand().squareBrandIcon,
            ::openImageZoom,
            VideoPlayerExceptionHandler(this)
        )
        adapter.zoomUrls = zoomUrls
        mediaRow?.adapter = adapter
        adapter.submitList(items)
    }

    private fun openImageZoom(position: Int, zoomItems: List<ProductViewPagerItem>) {
        startActivity(CarouselImageActivity.newIntent(requireContext(), zoomItems, position))
    }

    /** A tapped ship/pickup option of the page's dark rows: the product page below picks it. */
    fun pickupOptionSelected(position: Int) {
        (childFragmentManager.findFragmentById(R.id.container_product_detail_dark_page) as? ProductDetailFragment)?.pickupOptionSelected(position)
    }

    /** A gift card's Shop eGift cards link: the gift cards (gift_cards_info_dest). */
    fun onShopEGiftCardClick() {
        findNavController().navigate(R.id.gift_cards_info_dest)
    }

    /** An accessibility service turned on stops the row's playing video; none starts by itself while it is on. */
    fun onAccessibilityServiceAvailabilityChange(isAvailable: Boolean) {
        if (isAvailable) horizontalItemsViewModel.refresh()
    }

    fun recordVideoPlayerException(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) =
        recordVideoPlayerError("ProductDetailDarkFragment", what, extra, videoUrl, state)
}
