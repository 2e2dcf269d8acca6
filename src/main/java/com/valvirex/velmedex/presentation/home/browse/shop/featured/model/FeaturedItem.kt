/*
 * Models every row kind the featured feed can show as one sealed hierarchy, so FeaturedItemAdapter
 * can match exhaustively on the subtype to choose a view holder. Data-class rows get their diff id
 * from toString, which includes all their property values, while the object rows are singletons
 * whose id is fixed for the process. CuratedCarouselModel is the one nested type that is not a
 * row; it only fills the category and full-width carousels.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured.model

import android.text.SpannableString
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.FeaturedContentAnalytics
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Notification
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.presentation.home.shop.featured.model.HotspotViewItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import java.util.Date

/** One row of the featured feed; FeaturedItemAdapter picks a view holder by its type. */
sealed class FeaturedItem {

    /** Identifies a row for the adapter's diff: rows with the same type and values are the same row. */
    open val id: String get() = toString()

    /**
     * A single remote image, sized by its layout params and carrying its tappable hotspots;
     * HeroImageItem holds a list of these.
     */
    data class RemoteImageItem(
        val imageUrl: String,
        val accessibilityText: String?,
        val layoutParams: ConstraintLayout.LayoutParams,
        val hotspots: List<HotspotViewItem>
    ) : FeaturedItem()

    /** The hero pager takes the height of its first image. */
    data class HeroImageItem(val order: Int, val listImage: List<RemoteImageItem>) : FeaturedItem() {
        // Height of the first image's layout params, or 0 when the list is empty; e.g. first
        // params height 600 gives 600, which can also be a negative ViewGroup.LayoutParams
        // constant such as MATCH_PARENT (-1).
        val heightImage: Int get() = listImage.firstOrNull()?.layoutParams?.height ?: 0
    }

    /**
     * A category carousel; showPrice and carouselIndex may be null.
     */
    data class ProductCarouselItem(
        val carouselName: String,
        val carouselCategoryId: String,
        val showPrice: Boolean?,
        val products: List<ProductUiModel.ProductItemUiModel>,
        val carouselIndex: Int?
    ) : FeaturedItem()

    /**
     * A recommendation scheme's carousel, with its analytics context passed along for the holder.
     */
    data class ProductRecommendationItem(
        val schemeId: String,
        val carouselName: String,
        val products: List<Item>,
        val imageCornerRadius: Int?,
        val featureContentAnalytics: FeaturedContentAnalytics
    ) : FeaturedItem()

    /**
     * A plain value with nullable id and image, used inside the category and full-width product
     * carousels rather than as a row.
     */
    data class CuratedCarouselModel(val id: String?, val imageUrl: String?)

    /**
     * Row of curated category tiles.
     */
    data class CategoryCarouselItem(val categories: List<CuratedCarouselModel>) : FeaturedItem()

    data class FullWidthProductCarouselItem(val products: List<CuratedCarouselModel>) : FeaturedItem()

    /**
     * Both the video URL and the image may be null.
     */
    data class RemoteVideoItem(val videoUrl: String?, val image: String?) : FeaturedItem()

    /**
     * Carries a drop date, image, text color and hotspots; every field except hotspots may be
     * null.
     */
    data class CountdownTimerItem(
        val dropDate: Date?,
        val imageUrl: String?,
        val fontColor: Long?,
        val contentDescription: String?,
        val hotspots: List<Hotspot>
    ) : FeaturedItem()

    /**
     * Row holding a list of notifications.
     */
    data class NotificationsContentItem(val notificationList: List<Notification>) : FeaturedItem()

    /**
     * Header image row for the Braze cards; the URL may be null.
     */
    data class BrazeHeaderItem(val imageUrl: String?) : FeaturedItem()

    /**
     * Row of Braze custom cards.
     */
    data class BrazeCarouselItem(val cards: List<BrazeCustomCard>) : FeaturedItem()

    /**
     * Store row with a prebuilt open/closed text.
     */
    data class AvailableStoreInfoItem(val store: Store, val openClosedString: SpannableString) : FeaturedItem()

    /**
     * Same fields as AvailableStoreInfoItem, but a separate type, so the adapter can give it its
     * own holder.
     */
    data class AvailableStoreInfoATItem(val store: Store, val openClosedString: SpannableString) : FeaturedItem()

    /**
     * Singleton row for when no store is available.
     */
    object UnavailableStoreInfoItem : FeaturedItem()

    object UnavailableStoreInfoATItem : FeaturedItem()

    /**
     * Singleton row with no data.
     */
    object BrowseByDepartmentItem : FeaturedItem()

    /** The loyalty card widget (loyalty_app_component) of a signed-in member. */
    data class RewardsWidgetItem(val loyaltyCardInfo: LoyaltyCardInfoUiModel) : FeaturedItem()

    /** The cash rewards pager. */
    data class CashWidgetItem(val rewardsList: List<WalletItem.RewardOption>) : FeaturedItem()

    /** The community content row (its holder shows only its layout). */
    object CommunityContentItem : FeaturedItem()
}
