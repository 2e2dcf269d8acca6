/*
 * Copies a feed Discover page into the promo drawer's parcelable form and turns parcelable
 * hotspots back into domain hotspots. On the way out each hotspot's Coordinates object is
 * flattened into x1, x2, y1, y2 fields, and it is rebuilt on the way back.
 */
package app.mapper

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Coordinates
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Discover
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DimensionParcelable
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.HotspotParcelable

/** Feed content to the promo drawer's parcelable pages and back to hotspots. */
class DiscoverParcelableMapper {

    /**
     * Null dimensions stay null; each hotspot goes through toParcelable.
     */
    fun map(discover: Discover) = DiscoverParcelable(
        name = discover.name,
        image = discover.image,
        accessibilityAltText = discover.accessibilityAltText,
        dimensions = discover.dimensions?.map { DimensionParcelable(it.width, it.height) },
        hotspots = discover.hotspots.map { toParcelable(it) }
    )

    /**
     * Arguments are positional, so their order must match Hotspot's constructor, and Coordinates
     * takes x1, x2, y1, y2 in that order.
     */
    fun toHotspot(hotspot: HotspotParcelable) = with(hotspot) {
        Hotspot(
            linkType, name, Coordinates(x1, x2, y1, y2), url, categoryId, productId, trackingId,
            accessibilityAltText, accessibilityDetailAltText, description, type, trackingKey, isExternalLink, menu
        )
    }

    /**
     * Also positional: reordering HotspotParcelable's parameters would swap values of the same
     * type without a compile error.
     */
    private fun toParcelable(hotspot: Hotspot) = with(hotspot) {
        HotspotParcelable(
            linkType, name, coordinates.x1, coordinates.x2, coordinates.y1, coordinates.y2, url, categoryId, productId,
            trackingId, accessibilityAltText, accessibilityDetailAltText, description, type, trackingKey, isExternalLink, menu
        )
    }
}
