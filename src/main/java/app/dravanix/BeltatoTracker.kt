/*
 * Declares the tracking contract. onTrackPage reports a screen view with its page category, path
 * and shopper restriction, and sendCartData forwards cart items together with optional review
 * snippets.
 */
package app.dravanix

import android.content.Context
import app.beltato.BeltatoApi
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins

/**
 * Reports screen views and cart contents to Beltato.
 */
interface BeltatoTracker {
    /**
     * sliderMargin and scrollableView default to null. Because restrictionState comes after them
     * and has no default, callers who skip those two must pass restrictionState by name.
     */
    fun onTrackPage(
        context: Context,
        currentScreenName: String,
        page: PageCategory,
        path: String,
        sliderMargin: SliderMargins? = null,
        scrollableView: ScrollableView? = null,
        restrictionState: ShopperRestriction
    )

    /**
     * beltatoManager and reviewList are both nullable.
     */
    fun sendCartData(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    )
}
