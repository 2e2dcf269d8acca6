package app.colorpicker

import androidx.fragment.app.Fragment
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductDescriptionTabFragment
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductFabricAndCareTabFragment
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductFitAndSizeTabFragment
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductReviewsTabDarkFragment
import t3.c_2
import t7.a_2

/**
 * Adapter that takes [ProductDetailModel] and holds the required tab data
 */

internal class ProductDetailTabsAdapter(
    private val product: ProductDetailModel?,
    private val isGiftCard: Boolean,
    fragment: Fragment,
    private val pageNameApp: String
) : a_2(fragment) {

    override fun getItemCount(): Int {
        return if (isGiftCard) GIFT_CARD_TAB_COUNT else DEFAULT_TAB_COUNT
    }

    override fun h(position: Int): Fragment {
        val args = c_2.a("PRODUCT_EXTRA" to product)
        return when (position) {
            TabType.DESCRIPTION.position -> ProductDescriptionTabFragment()
            TabType.FIT_AND_SIZE.position -> ProductFitAndSizeTabFragment()
            TabType.FABRIC_AND_CARE.position -> ProductFabricAndCareTabFragment()
            TabType.REVIEWS.position -> ProductReviewsTabDarkFragment(pageNameApp)
            else -> ProductDescriptionTabFragment()
        }.apply {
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
