/*
 * Builds the thumbnail presentation model from the domain product, adding an optional brand icon
 * and brand-specific styling resources.
 */
package mapping

import android.view.View
import app.core.Brand
import app.core.BrandConverter
import com.valvirex.velmedex.domain.home.buy.model.ThumbnailProductDomain
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct
import com.valvirex.mobile.gap.R
import thumbnail.ThumbnailUtils

class ThumbnailProductMapper(
    private val thumbnailUtils: ThumbnailUtils,
    private val domainToPresentationBrandMapper: BrandConverter,
    private val currentBrand: Brand
) {

    /**
     * A null brandName short-circuits the chain, leaving brandIcon null and the icon visibility
     * GONE. The same happens if getArrangement or the converted brand yields no icon.
     */
    fun toThumbnailProduct(thumbnailProductDomain: ThumbnailProductDomain): ThumbnailProduct {
        val arrangement = thumbnailProductDomain.brandName?.let(thumbnailUtils::getArrangement)
        val arrangementPres = arrangement?.let { domainToPresentationBrandMapper.convert(it) }
        val brandIcon = arrangementPres?.squareBrandIcon
        // This flag only selects which margin and counter drawable are used. It does not affect
        // the brand icon.
        val oldNavy = currentBrand == Brand.OldNavy

        // The arguments are positional and must follow ThumbnailProduct's constructor order. When
        // the flag is false, the margin argument is null instead of a dimension resource.
        return ThumbnailProduct(
            thumbnailProductDomain.productName,
            thumbnailProductDomain.imageURL,
            brandIcon,
            thumbnailProductDomain.quantity,
            if (oldNavy) R.dimen.margin_all_6 else null,
            if (oldNavy) R.drawable.ic_checkout_thumbnail_counter_on else R.drawable.ic_checkout_thumbnail_counter,
            if (brandIcon != null) View.VISIBLE else View.GONE
        )
    }
}
