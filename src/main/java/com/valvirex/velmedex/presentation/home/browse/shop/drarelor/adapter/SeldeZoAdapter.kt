/*
 * Renders the in-store product rows by mapping each SeldeZoItem subtype to one of four view types.
 * For each type it creates the matching view holder with the callbacks it needs, then binds the
 * row to it. The type chosen in getItemViewType decides the holder in onCreateViewHolder, and
 * onBindViewHolder casts the holder back by the item's subtype, so these two mappings must stay in
 * step. Diffing treats two rows of the same subtype as the same row, so a new hero replaces the
 * old one in place instead of being inserted beside it.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drarelor.HeroInfoViewHolder
import app.drarelor.ProductInfoViewHolder
import app.drarelor.RatingViewHolder
import app.drarelor.ShopOnlineViewHolder
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.ItemSeldeZoHeroInfoBinding
import com.valvirex.velmedex.databinding.ItemSeldeZoProductInfoBinding
import com.valvirex.velmedex.databinding.ItemSeldeZoRatingbarBinding
import com.valvirex.velmedex.databinding.ItemSeldeZoShopOnlineBinding
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem

/**
 * The in-store product view's rows (SeldeZoItem): the hero (title, rating, images, colours, sizes and fits), the
 * product info sections, the "shop this product online" button and the ratings summary.
 */
class SeldeZoAdapter(
    private val onReviewsClick: () -> Unit,
    private val onHeroImageClick: (SeldeZoItem.SeldeZoHeroInfo, Int) -> Unit,
    private val onColorChange: (Int, Int) -> Unit,
    private val onSeeFullDetailsClick: () -> Unit,
    private val onProductInfoExpanded: (String) -> Unit,
    private val onVideoPlayerError: (Int, Int, String, MediaPlayerWrapper.MediaPlayerState) -> Unit,
    private val onHyperLinkClick: (String) -> Unit,
    private val isProductImageExpired: () -> Boolean,
) : ListAdapter<SeldeZoItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * The when covers all four subtypes of the sealed class, so adding a subtype stops compilation
     * here until it gets a view type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SeldeZoItem.SeldeZoHeroInfo -> TYPE_HERO
        is SeldeZoItem.InStoreProductInfo -> TYPE_PRODUCT_INFO
        is SeldeZoItem.InStoreShopProductOnline -> TYPE_SHOP_ONLINE
        is SeldeZoItem.SeldeZoRatingInfo -> TYPE_RATING
    }

    /**
     * Any view type other than the first three, TYPE_RATING included, gets a rating holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // isProductImageExpired is called only when a hero holder is created, so a recycled holder
        // keeps the value it got at creation.
        TYPE_HERO -> HeroInfoViewHolder(
            ItemSeldeZoHeroInfoBinding.inflate(parent.inflater, parent, false),
            onReviewsClick,
            onHeroImageClick,
            onColorChange,
            onVideoPlayerError,
            isProductImageExpired()
        )
        TYPE_PRODUCT_INFO -> ProductInfoViewHolder(
            ItemSeldeZoProductInfoBinding.inflate(parent.inflater, parent, false),
            "",
            onProductInfoExpanded,
            onHyperLinkClick
        )
        TYPE_SHOP_ONLINE -> ShopOnlineViewHolder(
            ItemSeldeZoShopOnlineBinding.inflate(parent.inflater, parent, false),
            onSeeFullDetailsClick
        )
        else -> RatingViewHolder(ItemSeldeZoRatingbarBinding.inflate(parent.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType. For example, a SeldeZoHeroInfo at position 0 got
        // TYPE_HERO, so its holder is a HeroInfoViewHolder, and a mismatch would throw
        // ClassCastException. The shop-online row carries no data, so it is only styled.
        when (val item = getItem(position)) {
            is SeldeZoItem.SeldeZoHeroInfo -> (holder as HeroInfoViewHolder).bindHeroInfo(item)
            is SeldeZoItem.InStoreProductInfo -> (holder as ProductInfoViewHolder).bindProductInfo(item)
            is SeldeZoItem.InStoreShopProductOnline -> (holder as ShopOnlineViewHolder).styleShopOnlineButton()
            is SeldeZoItem.SeldeZoRatingInfo -> (holder as RatingViewHolder).bindRatingInfo(item)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<SeldeZoItem>() {
        /**
         * Same class means same row. Two hero items with different titles count as one row whose
         * contents changed, so the row is rebound rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: SeldeZoItem, newItem: SeldeZoItem): Boolean = oldItem::class == newItem::class
        /**
         * Data classes compare field by field. InStoreShopProductOnline is an object and always
         * equals itself, so a new list never marks it as changed.
         */
        override fun areContentsTheSame(oldItem: SeldeZoItem, newItem: SeldeZoItem): Boolean = oldItem == newItem
    }

    private companion object {
        /**
         * These values only need to be distinct, since they choose the holder in
         * onCreateViewHolder.
         */
        const val TYPE_HERO = 0
        const val TYPE_PRODUCT_INFO = 1
        const val TYPE_SHOP_ONLINE = 2
        const val TYPE_RATING = 3
    }
}
