/*
 * Converts two recommendation shapes into the domain ProductRecommendations model. mapInternal
 * builds each Item from nested product data, filling absent values with empty strings or zero,
 * choosing images through pickPrimaryImage and stock through isInStock. mapFramework copies each
 * field across unchanged. Both wrap their schemes in a Resonance, and the class keeps no state
 * between calls.
 */
package app.recommendations2

import app.core.util.doubleOrZero
import app.core.util.intOrZero
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Resonance
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductRecommendations as FrameworkModel
import recommendationdata.InternalImage
import recommendationdata.InternalRecommendations

/**
 * Mapper for converting [InternalRecommendations] and framework recommendations to [ProductRecommendations]
 */
class RecommendationMapper {

    /**
     * Returns the image path and lightweight path of the first image typed "P1" or "P01",
     * otherwise of the first image in the list. A null or empty list gives two empty strings; for
     * types ["ALT", "P01"] the second image is chosen.
     */
    private fun pickPrimaryImage(images: List<InternalImage>?): Pair<String, String> {
        val primary = images?.find { it.type == "P1" || it.type == "P01" }
        return primary?.let {
            (it.imagePath ?: "") to (it.lightweightImagePath ?: "")
        } ?: run {
            val first = images?.firstOrNull()
            (first?.imagePath ?: "") to (first?.lightweightImagePath ?: "")
        }
    }

    /**
     * Only the exact, case-sensitive statuses "IN_STOCK" and "LOW_STOCK" count as in stock; every
     * other value, including unknown ones, maps to false.
     */
    private fun isInStock(status: String): Boolean {
        return when (status) {
            "IN_STOCK", "LOW_STOCK" -> true
            else -> false
        }
    }

    fun mapInternal(internalRecommendations: InternalRecommendations): ProductRecommendations {
        // The scheme title is the id of the first item rather than a title field, so a scheme with
        // no items gets an empty title.
        val schemes = internalRecommendations.schemes.map { recommendation ->
            val scheme = recommendation.items.getOrNull(0)?.id.orEmpty()
            val boxTitle = recommendation.boxTitle.orEmpty()
            val items = recommendation.items.map { item ->
                val product = item.product
                val pair = pickPrimaryImage(product?.images)
                // Image URLs always get a leading "/", so a missing path becomes "/". A
                // non-numeric id such as "12A" gives a detailStyleColorId of 0, and a null
                // inventory status counts as out of stock.
                Item(
                    id = item.id.orEmpty(),
                    productName = product?.name.orEmpty(),
                    imageURL = "/${pair.first}",
                    lightweightImageUrl = "/${pair.second}",
                    detailUrl = "",
                    detailStyleColorId = item.id.orEmpty().toIntOrNull() ?: 0,
                    instock = item.inventoryStatus?.let { isInStock(it) } ?: false,
                    originalPrice = product?.price?.originalPrice.doubleOrZero().toString(),
                    currentPrice = product?.price?.currentPrice.doubleOrZero().toString(),
                    marketingFlag = item.marketingFlags?.getOrNull(0).orEmpty(),
                    promotionDisplay = "",
                    rating = product?.reviews?.rating.doubleOrZero().toString(),
                    reviewCount = product?.reviews?.reviewCount.intOrZero().toString()
                )
            }
            Scheme(title = scheme, boxTitle = boxTitle, items = items)
        }
        // Internal data carries no page id, so an empty one is used.
        return ProductRecommendations(Resonance(schemes = schemes, pageId = ""))
    }

    /**
     * Copies each item field as it stands, with none of the defaulting or parsing that mapInternal
     * applies.
     */
    fun mapFramework(model: FrameworkModel): ProductRecommendations {
        val schemes = model.resonance.schemes.map { scheme ->
            val items = scheme.items.map { item ->
                Item(
                    id = item.id,
                    productName = item.productName,
                    imageURL = item.imageURL,
                    lightweightImageUrl = item.lightWeightImageURL,
                    detailUrl = item.detailURL,
                    detailStyleColorId = item.detailStyleColorID,
                    instock = item.instock,
                    originalPrice = item.originalPrice,
                    currentPrice = item.currentPrice,
                    marketingFlag = item.marketingFlag,
                    promotionDisplay = item.promotionDisplay,
                    rating = item.rating,
                    reviewCount = item.reviewCount
                )
            }
            Scheme(title = scheme.scheme, boxTitle = scheme.boxtitle, items = items)
        }
        return ProductRecommendations(Resonance(schemes = schemes, pageId = model.resonance.pageid))
    }
}
