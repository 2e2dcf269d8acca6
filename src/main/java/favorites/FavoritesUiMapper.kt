/*
 * Turns nullable favorites data into a FavoritesUiModel of display-ready items. toUiModel maps
 * each entry, using formatText to strip HTML from names and the injected PriceRangeMapper for
 * prices, and turns a null list into an empty one.
 */
package favorites

import android.content.Context
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.CatalogStatus
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiModel
import androidx.core.text.HtmlCompat
import java.lang.ref.WeakReference
import app.productlist.PriceRangeMapper
import com.valvirex.velmedex.config.VelmedexConfig

class FavoritesUiMapper(
    private val priceRangeMapper: PriceRangeMapper,
    context: Context
) {
    /**
     * Held weakly so the mapper does not keep the Context alive.
     */
    private val context = WeakReference(context)

    /**
     * Parses the text as HTML in legacy mode and keeps only its characters, so "<b>Tee</b> &amp;
     * Top" becomes "Tee & Top".
     */
    private fun formatText(productName: String): String {
        return HtmlCompat.fromHtml(productName, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    /**
     * Keeps list order, one item per favorite. Name and description both come from the
     * HTML-stripped styleDescription, and the effective min and max prices go in as discounted
     * prices while the regular min and max go in as list prices.
     */
    fun toUiModel(favorites: List<FavoritesModel>?): FavoritesUiModel {
        // With no images the URL is "" and VelmedexConfig.imageUrl is not called. reviewCount is
        // the count as text, so 12 gives "12"; an unrated item keeps a null reviewScore but an
        // empty count. available holds only for CatalogStatus.AVAILABLE, and marketingFlag is the
        // first flag's content or null.
        return FavoritesUiModel(
            favorites?.map {
                // Missing prices become 0.0 and missing text becomes "". Both OUT_OF_STOCK and
                // ON_ORDER mark the item out of stock. An empty primaryCategoryId becomes null.
                FavoritesUiItemModel(
                    id = it.customerChoice ?: "",
                    name = formatText(it.product?.productDetails?.styleDescription ?: ""),
                    color = it.product?.productDetails?.colorDescription ?: "",
                    priceRange = priceRangeMapper.toPriceRange(
                        minDiscountedPrice = it.product?.productDetails?.price?.minEffectivePrice
                            ?: 0.0,
                        discountedPrice = it.product?.productDetails?.price?.maxEffectivePrice
                            ?: 0.0,
                        minPrice = it.product?.productDetails?.price?.minRegularPrice ?: 0.0,
                        price = it.product?.productDetails?.price?.maxRegularPrice ?: 0.0
                    ),
                    description = formatText(it.product?.productDetails?.styleDescription ?: ""),
                    brand = Brand.fromAbbrName(it.brandCode),
                    // Primary crop of the first image, falling back to the image's own path
                    imageUrl = it.product?.images?.firstOrNull()?.let { image ->
                        VelmedexConfig.imageUrl(image.crops?.firstOrNull { crop ->
                            crop.contentTpe == "PRIMARY"
                        }?.fullContentPath
                            ?: image.fullContentPath.orEmpty())
                    } ?: "",
                    reviewScore = it.product?.productDetails?.rating?.averageRating?.toFloat(),
                    reviewCount = it.product?.productDetails?.rating?.ratingCount?.toString() ?: "",
                    outOfStock = (it.product?.inventoryStatus == "OUT_OF_STOCK")
                            || (it.product?.inventoryStatus == "ON_ORDER"),
                    available = (it.product?.catalogStatus == CatalogStatus.AVAILABLE),
                    marketingFlag = it.product?.marketingFlags?.firstOrNull()?.flagContent,
                    primaryCategoryId = it.product?.primaryCategoryId?.takeIf { it.isNotEmpty() }
                )
            }?.toList() ?: emptyList()
        )
    }
}
