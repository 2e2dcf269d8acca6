package thumbnail

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.model.ThumbnailProductDomain
import di.CheckoutDisplayUtils

/** The small product pictures of the checkout rows (shipments, pickup stores). */
class ThumbnailUtils {

    /** The brand of a brand code ("GAP", "BR", "ON", "AT", ...). */
    fun getArrangement(brandName: String): Brand = Brand.fromAbbrName(brandName)

    /**
     * One thumbnail per item: name, first image and quantity. The brand (and so its logo) is left out when the whole
     * bag is of the current brand.
     */
    fun buildThumbnailProducts(cartItems: List<CartItem>, isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean): List<ThumbnailProductDomain> =
        cartItems.map { item ->
            ThumbnailProductDomain(
                productName = item.product.name,
                imageURL = CheckoutDisplayUtils.getImageUrl(item.product.imageResources.zero).orEmpty(),
                brandName = if (isSingleBrandedBagAndMatchesWithCurrentBrand) null else item.product.brand.abbrName,
                quantity = item.quantity
            )
        }
}
