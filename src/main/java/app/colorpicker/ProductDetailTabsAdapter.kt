/*
 * Supplies the pages of a product detail tab pager: a gift card shows one page and any other
 * product shows four. getItemCount decides how many positions the pager asks for, and
 * createFragment maps each position through TabType to a tab fragment. Every page gets the same
 * kind of argument bundle, built from the nullable product. The positions in TabType must stay in
 * step with the counts, since a count of one only ever asks for position 0, the description.
 */
package app.colorpicker

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductDescriptionTabFragment
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductFabricAndCareTabFragment
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductFitAndSizeTabFragment
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductReviewsFragment

/**
 * Adapter that takes [ProductDetailModel] and holds the required tab data
 */

internal class ProductDetailTabsAdapter(
    private val product: ProductDetailModel?,
    private val isGiftCard: Boolean,
    fragment: Fragment,
    private val pageNameApp: String
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return if (isGiftCard) GIFT_CARD_TAB_COUNT else DEFAULT_TAB_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        // The reviews page (ProductReviewsFragment) reads the product by its id and title.
        val args = bundleOf("PRODUCT_EXTRA" to product, "productId" to product?.id, "productTitle" to product?.name)
        // A position outside 0 to 3 falls back to the description fragment rather than failing.
        return when (position) {
            TabType.DESCRIPTION.position -> ProductDescriptionTabFragment()
            TabType.FIT_AND_SIZE.position -> ProductFitAndSizeTabFragment()
            TabType.FABRIC_AND_CARE.position -> ProductFabricAndCareTabFragment()
            TabType.REVIEWS.position -> ProductReviewsFragment()
            else -> ProductDescriptionTabFragment()
        }.apply {
            // A new bundle is built on each call and set on the new fragment, so every page gets
            // product, productId and productTitle; with a null product all three values are null.
            arguments = args
        }
    }

    companion object {
        private const val GIFT_CARD_TAB_COUNT = 1
        private const val DEFAULT_TAB_COUNT = 4
        const val MAX_TAB_COUNT = 8
    }

    enum class TabType(val position: Int, val tabName: String) {
        DESCRIPTION(0, "DESCRIPTION"),
        FIT_AND_SIZE(1, "FIT & SIZING"),
        FABRIC_AND_CARE(2, "FABRIC & CARE"),
        REVIEWS(3, "REVIEWS")
    }
}
