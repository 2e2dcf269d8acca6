package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.analytics2.FeaturedContentAnalytics
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.webview.WebViewActivity

/**
 * The Home tab's featured feed. Holds the navigation its feed items call back into (the
 * FeaturedFragment* callbacks); each target is a destination of home_nav_graph.
 */
class FeaturedFragment : Fragment() {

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
        findNavController().navigate(R.id.categories_dest, bundleOf("departmentId" to categoryId))
    }

    fun goToWebView(url: String, title: String) {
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
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    }

    fun onBrazeCardUrlClick(url: String) {
        goToWebView(url, "")
    }

    fun onBrazeCardUrlClickToBottomSheet(url: String) {
        goToWebView(url, "")
    }

    /** Category, product and link hotspots open their screen; other types do nothing here. */
    fun onHotspotClick(hotspot: Hotspot) {
        when (hotspot.type) {
            ContentType.CATEGORY.type -> hotspot.categoryId?.let { goToProductList(it) }
            ContentType.PRODUCT.type -> hotspot.productId?.let { goToProductDetail(it, null, null, null, null) }
            ContentType.URL.type -> hotspot.url?.let { goToWebView(it, hotspot.name) }
        }
    }
}
