package com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model

import android.os.Parcelable
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Menu
import kotlinx.parcelize.Parcelize

/** One page of the promo drawer (the feed's peldeTo content), passed between screens. */
@Parcelize
data class DiscoverParcelable(
    val name: String?,
    val image: String?,
    val accessibilityAltText: String?,
    val dimensions: List<DimensionParcelable>?,
    val hotspots: List<HotspotParcelable>
) : Parcelable

/** The size the page image was made for. */
@Parcelize
data class DimensionParcelable(val width: Int, val height: Int) : Parcelable

/** A tappable area of a promo page, with the fields of the feed's Hotspot. */
@Parcelize
data class HotspotParcelable(
    val linkType: String,
    val name: String,
    val x1: Int,
    val x2: Int,
    val y1: Int,
    val y2: Int,
    val url: String?,
    val categoryId: String?,
    val productId: String?,
    val trackingId: String?,
    val accessibilityAltText: String?,
    val accessibilityDetailAltText: String?,
    val description: String?,
    val type: String,
    val trackingKey: String,
    val isExternalLink: Boolean,
    val menu: List<Menu>? = null
) : Parcelable
