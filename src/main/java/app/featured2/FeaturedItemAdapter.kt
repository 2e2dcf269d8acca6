/*
 * Drives a RecyclerView that shows a mixed list of featured sections by mapping each FeaturedItem
 * subtype to an integer view type, inflating the matching binding and view holder, and binding the
 * item to it. Nearly every constructor argument is a callback or data handed to a view holder when
 * it is created; the adapter itself calls only onFeatureViewed, during binding. The RecyclerView
 * reference saved in onAttachedToRecyclerView is shared state that updateVideoState and the
 * player-video bind need, so attachment must come first. List changes go through ListAdapter's
 * DiffUtil (match by id, then by equality), except favorite updates, which change products in
 * place and notify the rows directly.
 */
package app.featured2

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FeaturedContentAnalytics
import app.carousel.AutoScrollState
import app.carousel.AvailableStoreViewHolder
import app.carousel.AvailableStoreViewHolder2
import app.carousel.BrazeCarouselViewHolder
import app.carousel.BrazeHeaderViewHolder
import app.carousel.BrowseViewHolder
import app.carousel.CategoryCarouselViewHolder2
import app.carousel.CountdownTimerViewHolder
import app.carousel.FeaturedCommunityContentViewHolder
import app.carousel.FullWidthCarouselViewHolder
import app.carousel.HeroImageViewHolder
import app.carousel.NotificationsViewHolder
import app.carousel.ProductCarouselViewHolder2
import app.carousel.ProductRecommendationsViewHolder
import app.carousel.RemoteGifViewHolder
import app.carousel.RemoteImageViewHolder
import app.carousel.RemoteVideoPlayerViewHolder
import app.carousel.RemoteVideoViewHolder
import app.carousel.RewardsWidgetViewHolder
import app.carousel.RewardsWidgetViewHolder2
import app.carousel.UnavailableStoreViewHolder
import app.carousel.UnavailableStoreViewHolder2
import app.extensions.firstSplitPart
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.ItemFeaturedAvailableStoreAtBinding
import com.valvirex.velmedex.databinding.ItemFeaturedAvailableStoreBinding
import com.valvirex.velmedex.databinding.ItemFeaturedBrazeCarouselBinding
import com.valvirex.velmedex.databinding.ItemFeaturedBrazeHeaderBinding
import com.valvirex.velmedex.databinding.ItemFeaturedBrowseBinding
import com.valvirex.velmedex.databinding.ItemFeaturedCarouselBinding
import com.valvirex.velmedex.databinding.ItemFeaturedCategoryCarouselBinding
import com.valvirex.velmedex.databinding.ItemFeaturedCommunityContentBinding
import com.valvirex.velmedex.databinding.ItemFeaturedCountdownTimerBinding
import com.valvirex.velmedex.databinding.ItemFeaturedFullWidthProductCarouselBinding
import com.valvirex.velmedex.databinding.ItemFeaturedHeroFullWidthCarouselBinding
import com.valvirex.velmedex.databinding.ItemFeaturedNotificationsContentBinding
import com.valvirex.velmedex.databinding.ItemFeaturedProductRecommendationsBinding
import com.valvirex.velmedex.databinding.ItemFeaturedRemoteGifBinding
import com.valvirex.velmedex.databinding.ItemFeaturedRemoteImageBinding
import com.valvirex.velmedex.databinding.ItemFeaturedRewardsWidgetBinding
import com.valvirex.velmedex.databinding.ItemFeaturedUnavailableStoreAtBinding
import com.valvirex.velmedex.databinding.ItemFeaturedUnavailableStoreBinding
import com.valvirex.velmedex.databinding.ItemFeaturedVideoPalyerViewBinding
import com.valvirex.velmedex.databinding.ItemFeaturedWebViewBinding
import com.valvirex.velmedex.databinding.LayoutWalletRewardsWidgetBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Notification
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.common.databinding.ItemGeneralListSeparatorBinding
import recycler.viewholder.GeneralListSeparatorViewHolder

/**
 * carouselsSavedStates and onCarouselScroll go to both product carousel holders (types 3 and 4),
 * so both read and report scroll state through the same String-keyed map; the adapter never
 * changes that map.
 */
@Suppress("LongParameterList")
class FeaturedItemAdapter(
    private val onProductCarouselItemSelected: (productId: String, isFullMode: Boolean, position: Int?) -> Unit,
    private val onProductCarouselLastSelected: (productId: String) -> Unit,
    private val onProductRecommendedSelected: (moduleName: String, isFullMode: Boolean, productId: String, itemPrice: String, certonaATDetailsWithSFCC: FeaturedContentAnalytics) -> Unit,
    private val onCashRewardsClicked: (WalletItem.RewardOption) -> Unit,
    private val onRewardsWidgetClicked: () -> Unit,
    private val onBrowseByDepartmentAction: (() -> Unit)?,
    private val onFavoriteProductRecommendationClicked: (Item) -> Unit,
    private val onFavoriteProductClicked: (ProductUiModel.ProductItemUiModel) -> Unit,
    private val onSelectStoreClicked: (storeId: Int) -> Unit,
    private val onStoreCallClicked: (phoneNumber: String?) -> Unit,
    private val onStoreDirectionsClicked: (latitude: Double, longitude: Double) -> Unit,
    private val onNotificationClicked: (notification: Notification, showMessageAsNotification: Boolean) -> Unit,
    private val onFeatureViewed: (FeaturedItem) -> Unit,
    private val onCuratedCategoryCarouselItemSelected: (title: String) -> Unit,
    private val onCuratedProductCarouselItemSelected: (title: String) -> Unit,
    private val onBrazeCardClick: (heading: String, linkText: String) -> Unit,
    private val onBrazeCardUrlClick: (url: String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (url: String) -> Unit,
    private val onCloseIconClick: (id: String) -> Unit,
    private val onBrazeImpression: (id: String) -> Unit,
    private val onNoBrazeCard: () -> Unit,
    private val certonaATDerivationsMap: Map<String, String>,
    private val certonaPriceRatingDisplayKey: String,
    private val onCarouselScroll: (String, Parcelable?) -> Unit,
    private val carouselsSavedStates: Map<String, Parcelable>,
    private val onErrorReceived: (errorCode: Int) -> Unit,
    private val onCountDownTimerEnd: () -> Unit,
    private val onHotspotClick: (hotspot: Hotspot) -> Unit
) : ListAdapter<FeaturedItem, RecyclerView.ViewHolder>(FeaturedItemDiffCallback()) {

    // Set only in onAttachedToRecyclerView; reading it earlier, from updateVideoState or when
    // binding a player video, throws UninitializedPropertyAccessException.
    private lateinit var recyclerView: RecyclerView

    // Walks every index of currentList and asks the RecyclerView for the holder at that layout
    // position; positions with no laid-out holder return null and are skipped. Only
    // RemoteVideoPlayerViewHolder instances (view type 14) get play, pause or release, so the
    // web-view video holder (type 19) is never touched here.
    fun updateVideoState(videoState: AutoScrollState) {
        currentList.forEachIndexed { index, item ->
            recyclerView.findViewHolderForLayoutPosition(index)?.let {
                if (it is RemoteVideoPlayerViewHolder) {
                    val viewHolder = recyclerView.findViewHolderForLayoutPosition(index) as RemoteVideoPlayerViewHolder
                    when (videoState) {
                        AutoScrollState.START -> viewHolder.play()
                        AutoScrollState.PAUSE -> viewHolder.pause()
                        AutoScrollState.RELEASE -> viewHolder.release()
                    }
                }
            }
        }
    }

    // Marks each product as a favorite exactly when its id, passed through firstSplitPart with
    // "-", is in productIds, for both product carousels and recommendation rows; other item types
    // are ignored.
    fun updateFavorites(productIds: List<String>) {
        currentList.forEachIndexed { position, item ->
            if (item is FeaturedItem.ProductCarouselItem) {
                // Skips a row only when nothing could change: an empty productIds list and no
                // favorite product. For example, an empty list with one favorite product still
                // clears it and notifies the row, while any non-empty list always rewrites and
                // notifies even if nothing changed.
                if (productIds.isEmpty() && item.products.none { it.isFavorite }) {
                    return@forEachIndexed
                }
                // Products are changed on the objects already in currentList and no new list is
                // submitted, so DiffUtil never sees a change; without notifyItemChanged the
                // visible row would keep its old favorite state.
                item.products.forEach { it.isFavorite = productIds.contains(it.id.firstSplitPart("-")) }
                notifyItemChanged(position)
            } else if (item is FeaturedItem.ProductRecommendationItem) {
                // isFavorite is compared with true here, so a null value counts as not favorite.
                if (productIds.isEmpty() && item.products.none { it.isFavorite == true }) {
                    return@forEachIndexed
                }
                item.products.forEach { it.isFavorite = productIds.contains(it.id.firstSplitPart("-")) }
                notifyItemChanged(position)
            }
        }
    }

    // Same as ListAdapter's default: the size of the list last committed by submitList.
    override fun getItemCount(): Int = currentList.size

    // Each code from 0 to 20 is returned for exactly one case and must match a branch in
    // onCreateViewHolder. Two types split on their URL: an imageUrl containing ".gif" anywhere
    // gives 18 (banner.gif gives 18, banner.png gives 2, and because the match is case-sensitive
    // BANNER.GIF gives 2); a videoUrl containing the video host string gives 19, and any other
    // value, including null through orEmpty, gives 14. The when has no else, so a new FeaturedItem
    // subtype must be added here before this compiles.
    @SuppressWarnings("LongMethod")
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is FeaturedItem.CashWidgetItem -> 0
        is FeaturedItem.RewardsWidgetItem -> 1
        is FeaturedItem.RemoteImageItem -> if ((currentList[position] as FeaturedItem.RemoteImageItem).imageUrl.contains(".gif")) 18 else 2
        is FeaturedItem.ProductCarouselItem -> 3
        is FeaturedItem.ProductRecommendationItem -> 4
        is FeaturedItem.BrowseByDepartmentItem -> 5
        is FeaturedItem.BrazeHeaderItem -> 6
        is FeaturedItem.NotificationsContentItem -> 7
        is FeaturedItem.CommunityContentItem -> 8
        is FeaturedItem.UnavailableStoreInfoItem -> 9
        is FeaturedItem.UnavailableStoreInfoATItem -> 15
        is FeaturedItem.AvailableStoreInfoItem -> 10
        is FeaturedItem.AvailableStoreInfoATItem -> 16
        is FeaturedItem.CategoryCarouselItem -> 11
        is FeaturedItem.FullWidthProductCarouselItem -> 12
        is FeaturedItem.HeroImageItem -> 13
        is FeaturedItem.RemoteVideoItem -> if ((currentList[position] as FeaturedItem.RemoteVideoItem).videoUrl.orEmpty().contains("vimeo.com")) 19 else 14
        is FeaturedItem.BrazeCarouselItem -> 17
        is FeaturedItem.CountdownTimerItem -> 20
    }

    // Keeps every item not found in the set, using FeaturedItem equality, and submits the result;
    // the diff is worked out off the main thread and the rows update once it finishes. An empty
    // set resubmits equal contents, so nothing moves.
    fun removeItems(items: Set<FeaturedItem>) {
        val remainingItems = currentList.filterNot { it in items }
        submitList(remainingItems)
    }

    // Stores the RecyclerView so later calls can look up holders by position; if the adapter is
    // attached to a second RecyclerView, the last one attached is the one kept.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast depends on the type getItemViewType chose for the same position, so the split
        // conditions below must stay identical to the ones there or the cast throws
        // ClassCastException. Browse-by-department rows bind nothing here; their holder gets its
        // callback only at creation.
        when (val featuredItem = currentList[position]) {
            is FeaturedItem.RewardsWidgetItem -> (holder as RewardsWidgetViewHolder).bind(featuredItem)
            is FeaturedItem.CashWidgetItem -> (holder as RewardsWidgetViewHolder2).bind(featuredItem)
            is FeaturedItem.RemoteImageItem -> {
                // Same ".gif" test as getItemViewType, choosing between the gif holder (type 18)
                // and the still-image holder (type 2).
                if ((currentList[position] as FeaturedItem.RemoteImageItem).imageUrl.contains(".gif")) {
                    (holder as RemoteGifViewHolder).bind(featuredItem as FeaturedItem.RemoteImageItem)
                    // onFeatureViewed runs on every bind, so a row that scrolls back into view or
                    // is rebound after notifyItemChanged reports a view again.
                    onFeatureViewed(featuredItem)
                } else {
                    (holder as RemoteImageViewHolder).bind(featuredItem as FeaturedItem.RemoteImageItem)
                    // Still images report a view the same way gif images do.
                    onFeatureViewed(featuredItem)
                }
            }
            is FeaturedItem.ProductCarouselItem -> (holder as ProductCarouselViewHolder2).bind(featuredItem)
            is FeaturedItem.ProductRecommendationItem -> (holder as ProductRecommendationsViewHolder).bind(featuredItem)
            is FeaturedItem.BrowseByDepartmentItem -> {
            }
            is FeaturedItem.BrazeHeaderItem -> (holder as BrazeHeaderViewHolder).bind(featuredItem)
            is FeaturedItem.NotificationsContentItem -> (holder as NotificationsViewHolder).bind(featuredItem)
            is FeaturedItem.CommunityContentItem -> (holder as FeaturedCommunityContentViewHolder).bind(featuredItem)
            is FeaturedItem.AvailableStoreInfoItem -> {
                (holder as AvailableStoreViewHolder2).bind(featuredItem)
                // Store rows with type 10 report a view after binding, as type 16 rows do below.
                onFeatureViewed(featuredItem)
            }
            is FeaturedItem.AvailableStoreInfoATItem -> {
                (holder as AvailableStoreViewHolder).bind(featuredItem)
                // Type 16 uses the holder built from the AT store layout.
                onFeatureViewed(featuredItem)
            }
            is FeaturedItem.UnavailableStoreInfoItem -> {
                // Unavailable-store rows only report a view; no bind call is made, so their holder
                // shows only what it set up when created.
                onFeatureViewed(featuredItem)
            }
            is FeaturedItem.UnavailableStoreInfoATItem -> {
                // The AT variant (type 15) does the same, with no bind call.
                onFeatureViewed(featuredItem)
            }
            is FeaturedItem.CategoryCarouselItem -> (holder as CategoryCarouselViewHolder2).bind(featuredItem)
            is FeaturedItem.FullWidthProductCarouselItem -> (holder as FullWidthCarouselViewHolder).bind(featuredItem)
            is FeaturedItem.HeroImageItem -> (holder as HeroImageViewHolder).bind(featuredItem)
            is FeaturedItem.RemoteVideoItem -> {
                // A URL containing the host string goes to the web-view holder; any other URL,
                // including null, goes to the player holder, which also gets the position and the
                // stored RecyclerView, so attachment must have happened first.
                if ((currentList[position] as FeaturedItem.RemoteVideoItem).videoUrl.orEmpty().contains("vimeo.com")) {
                    (holder as RemoteVideoViewHolder).bind(featuredItem)
                } else {
                    (holder as RemoteVideoPlayerViewHolder).bind(featuredItem, position, recyclerView)
                }
            }
            is FeaturedItem.BrazeCarouselItem -> (holder as BrazeCarouselViewHolder).bind(featuredItem)
            is FeaturedItem.CountdownTimerItem -> (holder as CountdownTimerViewHolder).bind(featuredItem)
        }
    }

    // Each branch inflates its layout with attachToParent false, because RecyclerView adds item
    // views itself, while the parent still supplies layout params; the holder then receives the
    // callbacks it will call later.
    @SuppressWarnings("LongMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Cash widget rows (type 0) use RewardsWidgetViewHolder2 with the wallet rewards
            // layout and the cash option callback.
            0 -> {
                val binding = LayoutWalletRewardsWidgetBinding.inflate(parent.inflater, parent, false)
                RewardsWidgetViewHolder2(binding, onCashRewardsClicked)
            }
            // Rewards widget rows (type 1) get a callback that takes no arguments.
            1 -> {
                val binding = ItemFeaturedRewardsWidgetBinding.inflate(parent.inflater, parent, false)
                RewardsWidgetViewHolder(binding, onRewardsWidgetClicked)
            }
            2 -> {
                val binding = ItemFeaturedRemoteImageBinding.inflate(parent.inflater, parent, false)
                RemoteImageViewHolder(binding)
            }
            // The product carousel holder gets the item-select, last-item, favorite and scroll
            // callbacks along with the shared saved-state map.
            3 -> {
                val binding = ItemFeaturedCarouselBinding.inflate(parent.inflater, parent, false)
                ProductCarouselViewHolder2(
                    binding,
                    onProductCarouselItemSelected,
                    onProductCarouselLastSelected,
                    onFavoriteProductClicked,
                    onCarouselScroll,
                    carouselsSavedStates
                )
            }
            // Recommendation rows also get the derivations map and the price/rating display key,
            // which this adapter passes through without reading.
            4 -> {
                val binding = ItemFeaturedProductRecommendationsBinding.inflate(parent.inflater, parent, false)
                ProductRecommendationsViewHolder(
                    binding,
                    onProductRecommendedSelected,
                    onFavoriteProductRecommendationClicked,
                    certonaATDerivationsMap,
                    certonaPriceRatingDisplayKey,
                    onCarouselScroll,
                    carouselsSavedStates
                )
            }
            // onBrowseByDepartmentAction may be null and is passed on as it is.
            5 -> {
                val binding = ItemFeaturedBrowseBinding.inflate(parent.inflater, parent, false)
                BrowseViewHolder(binding, onBrowseByDepartmentAction)
            }
            6 -> {
                val binding = ItemFeaturedBrazeHeaderBinding.inflate(parent.inflater, parent, false)
                BrazeHeaderViewHolder(binding)
            }
            7 -> {
                val binding = ItemFeaturedNotificationsContentBinding.inflate(parent.inflater, parent, false)
                NotificationsViewHolder(binding, onNotificationClicked)
            }
            8 -> {
                val binding = ItemFeaturedCommunityContentBinding.inflate(parent.inflater, parent, false)
                FeaturedCommunityContentViewHolder(binding)
            }
            // Unavailable-store layouts (types 9 and 15) receive only onSelectStoreClicked.
            9 -> {
                val binding = ItemFeaturedUnavailableStoreBinding.inflate(parent.inflater, parent, false)
                UnavailableStoreViewHolder2(binding, onSelectStoreClicked)
            }
            // Available-store layouts (types 10 and 16) receive the call, directions and
            // select-store callbacks in the same order.
            10 -> {
                val binding = ItemFeaturedAvailableStoreBinding.inflate(parent.inflater, parent, false)
                AvailableStoreViewHolder2(binding, onStoreCallClicked, onStoreDirectionsClicked, onSelectStoreClicked)
            }
            11 -> {
                val binding = ItemFeaturedCategoryCarouselBinding.inflate(parent.inflater, parent, false)
                CategoryCarouselViewHolder2(binding, onCuratedCategoryCarouselItemSelected)
            }
            12 -> {
                val binding = ItemFeaturedFullWidthProductCarouselBinding.inflate(parent.inflater, parent, false)
                FullWidthCarouselViewHolder(binding, onCuratedProductCarouselItemSelected)
            }
            13 -> {
                val binding = ItemFeaturedHeroFullWidthCarouselBinding.inflate(parent.inflater, parent, false)
                HeroImageViewHolder(binding)
            }
            // The player holder reports failures through onErrorReceived as an integer error code.
            14 -> {
                val binding = ItemFeaturedVideoPalyerViewBinding.inflate(parent.inflater, parent, false)
                RemoteVideoPlayerViewHolder(binding, onErrorReceived)
            }
            15 -> {
                val binding = ItemFeaturedUnavailableStoreAtBinding.inflate(parent.inflater, parent, false)
                UnavailableStoreViewHolder(binding, onSelectStoreClicked)
            }
            16 -> {
                val binding = ItemFeaturedAvailableStoreAtBinding.inflate(parent.inflater, parent, false)
                AvailableStoreViewHolder(binding, onStoreCallClicked, onStoreDirectionsClicked, onSelectStoreClicked)
            }
            // Named arguments keep the six card callbacks from being swapped, since several of
            // them share the same String-to-Unit type.
            17 -> {
                val binding = ItemFeaturedBrazeCarouselBinding.inflate(parent.inflater, parent, false)
                BrazeCarouselViewHolder(
                    binding = binding,
                    onBrazeCardClick = onBrazeCardClick,
                    onBrazeCardUrlClick = onBrazeCardUrlClick,
                    onBrazeCardUrlClickToBottomSheet = onBrazeCardUrlClickToBottomSheet,
                    onCloseIconClick = onCloseIconClick,
                    onBrazeImpression = onBrazeImpression,
                    onNoBrazeCard = onNoBrazeCard
                )
            }
            // Type 18 is only ever produced for image URLs containing ".gif".
            18 -> {
                val binding = ItemFeaturedRemoteGifBinding.inflate(parent.inflater, parent, false)
                RemoteGifViewHolder(binding)
            }
            // Type 19 is served by a web-view layout rather than the player layout used by type
            // 14.
            19 -> {
                val binding = ItemFeaturedWebViewBinding.inflate(parent.inflater, parent, false)
                RemoteVideoViewHolder(binding)
            }
            // The countdown holder gets both the timer-end callback and the hotspot click
            // callback.
            20 -> {
                val binding = ItemFeaturedCountdownTimerBinding.inflate(parent.inflater, parent, false)
                CountdownTimerViewHolder(binding, onCountDownTimerEnd, onHotspotClick)
            }
            else -> {
                // getItemViewType never returns a code outside 0 to 20, so this separator holder
                // is built only for a view type the when above does not list.
                val binding = ItemGeneralListSeparatorBinding.inflate(parent.inflater, parent, false)
                GeneralListSeparatorViewHolder(binding)
            }
        }

    // Rows count as the same item when their ids are equal, and their contents count as unchanged
    // when the items are equal by ==, so change detection depends on each FeaturedItem subtype's
    // equals. Products changed in place by updateFavorites leave old and new items the same, which
    // is why that method notifies the rows itself.
    private class FeaturedItemDiffCallback : DiffUtil.ItemCallback<FeaturedItem>() {
        override fun areItemsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem) =
            oldItem.id == newItem.id

        @SuppressWarnings("CyclomaticComplexMethod")
        override fun areContentsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem) =
            oldItem == newItem
    }
}
