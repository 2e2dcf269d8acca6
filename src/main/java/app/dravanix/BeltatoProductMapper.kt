/*
 * Converts the app's cart, saved-item, checkout and product-detail models into SDK Product,
 * WishListItem and Order objects. Each public entry point walks its input and hands every element
 * to a private builder. The builders share helpers that wrap doubles as Price, turn a Brand into a
 * SiteIdentifier key, and add a "color_id" custom property taken from the product id. The object
 * holds no state, and every call builds fresh maps and lists. In the review join, rollups are
 * matched to cart items by the first nine characters of the product id.
 */
package app.dravanix

import android.util.Range
import app.core.Brand
import app.core.fromBrandCode
import app.core.util.DateFormatUtils
import app.core.util.parseDate
import app.core.util.LocaleProvider
import app.beltato.PaymentStatus
import app.dorveno.BrandKeys
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.cart.model.ImageResourceData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.garnora.granifysdk.models.Currency
import com.garnora.granifysdk.models.DiscountCode
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.ProductReviews
import com.garnora.granifysdk.models.ProductStock
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.StringOrInt
import com.garnora.granifysdk.models.WishListItem
import di.CheckoutDisplayUtils
import display.ImageValidator
import androidx.core.util.toRange
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat

/**
 * Maps cart, saved-item, checkout and product-detail models into Beltato SDK models. Prices are
 * passed through as plain doubles.
 */
object BeltatoProductMapper {

    // ---------- public API ----------

    fun bagItemsToQuantities(bagItems: List<CartItem>?): HashMap<Product, Int> =
        HashMap<Product, Int>().apply {
            // A null list gives an empty map. Because Product is the map key, items that produce
            // equal Products overwrite each other and the last quantity wins.
            bagItems?.forEach { bagItem ->
                bagItemToProduct(bagItem)?.let { put(it, bagItem.quantity) }
            }
        }

    /**
     * Input order is kept, and each saved item becomes exactly one wish-list entry.
     */
    fun savedItemsToWishList(myBagSavedItemsList: List<CartItem>): List<WishListItem> =
        ArrayList<WishListItem>().also { list ->
            myBagSavedItemsList.forEach { item ->
                list.add(savedItemToWishListItem(item))
            }
        }

    /**
     * Indexes the rollups by page id, then looks up each cart item by its truncated product id. A
     * review's pageId must therefore equal the first nine characters of the product id; for
     * example, "123456789-01" looks up "123456789". Items with no match are still added, just with
     * null reviews.
     */
    fun cartWithReviews(
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ): Map<Product, Int> {
        val map = HashMap<Product, Int>()
        val reviewsByPageId = HashMap<String, ReviewRollUp>()

        reviewList?.forEach { result ->
            val pageId = result.pageId.toString()
            val rollup = result.rollup as ReviewRollUp
            // When page ids repeat, the later rollup replaces the earlier one.
            reviewsByPageId[pageId] = rollup
        }

        cartData.forEach { item ->
            val pageId = truncateId(item.product.id)
            val rollup = reviewsByPageId[pageId]
            val productWithReviews = bagItemWithReviews(item, rollup)
            // Items that produce equal Products collapse into one key, and the later quantity is
            // kept.
            map[productWithReviews] = item.quantity
        }

        return map
    }

    fun wishListFor(
        productId: String,
        productName: String,
        originalPrice: String?,
        discountedPrice: String?,
        imageUrl: String?,
        outOfStock: Boolean,
        brand: Brand,
        styleId: String?
    ): List<WishListItem> =
        ArrayList<WishListItem>().also {
            // Wraps the single item built from the loose fields in a one-element list.
            it.add(
                toWishListItem(
                    productId,
                    productName,
                    originalPrice,
                    discountedPrice,
                    imageUrl,
                    outOfStock,
                    brand,
                    styleId
                )
            )
        }

    /**
     * The order id comes from the placed order and every amount comes from the checkout. Payment
     * status is always PAID and currency is always USD.
     */
    fun toBeltatoOrder(order: CheckoutPlaceOrder, checkout: Checkout): Order {
        val summary = checkout.orderSummary

        val total = toPrice(summary.total)
        val subtotal = toPrice(summary.subTotal)
        val sr = summary.stateRegulatoryFee ?: 0.0
        // Reported tax is the state regulatory fee, treated as zero when absent, plus estimated
        // tax. For example, a fee of 0.5 and a tax of 4.25 give 4.75.
        val tax = toPrice(sr + summary.estimatedTax)
        // Shipping is summed from the selected methods across all checkout groups rather than read
        // from the summary.
        val shipping = toPrice(sumSelectedShipping(checkout))
        // The amount due is the same value as the total.
        val amountDue = toPrice(summary.total)

        val discountCodes = mutableListOf<DiscountCode>()
        // Applied gift cards are reported as discount codes, each carrying its amount.
        val totalOrderDiscount = checkout.appliedGiftCards
        if (!totalOrderDiscount.isNullOrEmpty()) {
            for (discount in totalOrderDiscount) {
                val discountId = discount.id
                // Cards without an id are dropped.
                if (discountId != null) {
                    discountCodes.add(DiscountCode(discountId, toPrice(discount.amount)))
                }
            }
        }

        return Order(
            order.id,
            total,
            subtotal,
            tax,
            shipping,
            amountDue,
            products = bagItemsToQuantities(checkout.cartItems),
            discountCodes = discountCodes,
            paymentStatus = PaymentStatus.PAID.paymentStatus,
            currency = Currency.USD
        )
    }

    /**
     * Produces one Product per SKU, in SKU order, and a null SKU list gives an empty result. All
     * SKUs share the same review, category, subcategory and brand inputs.
     */
    fun skusToProducts(
        productDetailModel: ProductDetailModel,
        reviewRollUpModel: ReviewRollUp?,
        productCategoryName: String?,
        productSubcategoryName: String?,
        brandCode: String?
    ): List<Product> {
        val products = ArrayList<Product>()
        productDetailModel.skus?.forEach { skuModel ->
            products.add(
                skuToProduct(
                    sku = skuModel,
                    productDetailModel = productDetailModel,
                    reviewRollUpModel = reviewRollUpModel,
                    productCategoryName = productCategoryName,
                    productSubcategoryName = productSubcategoryName,
                    brandCode = brandCode
                )
            )
        }
        return products
    }

    // ---------- helpers ----------

    private fun bagItemToProduct(bagItem: CartItem): Product {
        // The brand code is resolved to a Brand, which formatBrand then turns into the site
        // identifier key.
        val brand: Brand = fromBrandCode(bagItem.product.brand.toString())
        val brandString: String = formatBrand(brand)
        val siteIdentifier = SiteIdentifier(brandString)

        // The price is the discounted price when present and otherwise the list price, while
        // compareAtPrice is always the list price. Stock is fixed at 1 and no image is set. The
        // resourceId is cut to nine characters, whereas the saved-item and review paths keep the
        // full id.
        return Product(
            productId = bagItem.sku.id,
            resourceId = truncateId(bagItem.product.id),
            name = bagItem.product.name,
            price = toPrice(bagItem.product.discountedPrice ?: bagItem.product.price),
            compareAtPrice = toPrice(bagItem.product.price),
            color = bagItem.sku.color,
            size = bagItem.sku.size,
            customProperties = colorIdMap(bagItem.product.id),
            stock = ProductStock(1),
            siteIdentifier = siteIdentifier
        )
    }

    /**
     * Uses the line totals (totalDiscountedPrice, then totalPrice) rather than unit prices, and
     * keeps the full product id as resourceId. dateAdded is today's date written as yyyy-MM-dd and
     * parsed back, so it has no time of day.
     */
    private fun savedItemToWishListItem(myBagItem: CartItem): WishListItem {
        val brand: Brand = fromBrandCode(myBagItem.product.brand.abbrName)
        val brandString: String = formatBrand(brand)
        val siteIdentifier = SiteIdentifier(brandString)
        return WishListItem(
            product = Product(
                productId = myBagItem.sku.id,
                resourceId = myBagItem.product.id,
                name = myBagItem.product.name,
                price = toPrice(myBagItem.totalDiscountedPrice ?: myBagItem.totalPrice),
                compareAtPrice = toPrice(myBagItem.totalPrice),
                imageUrl = try {
                    // An image URL that cannot be parsed leaves imageUrl null instead of failing
                    // the whole item.
                    URL(pickImageUrl(myBagItem.product.imageResources.zero))
                } catch (e: MalformedURLException) {
                    null
                },
                stock = ProductStock(1),
                siteIdentifier = siteIdentifier,
                customProperties = colorIdMap(myBagItem.product.id)
            ),
            dateAdded = SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale()).parseDate(
                DateFormatUtils.currentDate("yyyy-MM-dd")
            ),
            priceAdded = toPrice(myBagItem.totalDiscountedPrice ?: myBagItem.totalPrice)
        )
    }

    private fun bagItemWithReviews(
        myBagItem: CartItem,
        reviewRollUpModel: ReviewRollUp?
    ): Product {
        // The item counts as out of stock only when the first display message of the first product
        // flag contains the exact, case-sensitive text "Out Of Stock". Every other shape,
        // including missing flags or messages, gives stock 1.
        val stockV: ProductStock =
            if (myBagItem.product.productFlags?.isNotEmpty() == true && myBagItem.product.productFlags?.get(
                    0
                )?.displayMessages?.get(0)?.contains("Out Of Stock") == true
            ) {
                ProductStock(0)
            } else {
                ProductStock(1)
            }

        // Reviews are attached only when a rollup exists and has an average rating. They use a
        // scale of 1 to 5, and the rating count is converted to UInt when present.
        val reviews = if (reviewRollUpModel != null && reviewRollUpModel.averageRating != null) {
            ProductReviews(
                rating = reviewRollUpModel.averageRating,
                ratingScale = Range(1.0, 5.0),
                reviewCount = reviewRollUpModel.ratingCount?.toUInt()
            )
        } else {
            null
        }

        val brand: Brand = fromBrandCode(myBagItem.product.brand.abbrName)
        val brandString: String = formatBrand(brand)
        val siteIdentifier = SiteIdentifier(brandString)

        return Product(
            productId = myBagItem.sku.id,
            resourceId = myBagItem.product.id,
            name = myBagItem.product.name,
            price = toPrice(myBagItem.product.discountedPrice ?: myBagItem.product.price),
            compareAtPrice = toPrice(myBagItem.product.price),
            imageUrl = URL(CheckoutDisplayUtils.getImageUrl(myBagItem.product.imageResources.zero)),
            color = myBagItem.sku.color,
            size = myBagItem.sku.size,
            customProperties = colorIdMap(myBagItem.product.id),
            stock = stockV,
            reviews = reviews,
            siteIdentifier = siteIdentifier
        )
    }

    // Prefers the large image, then the thumbnail, then the small one.
    private fun pickImageUrl(img: List<ImageResourceData>): String {
        // The fallback order is large, then thumbnail, then small, and the small result is
        // returned without validation.
        var use = CheckoutDisplayUtils.getImageUrlForType(img, "large")
        if (!ImageValidator.isValid(use)) {
            use = CheckoutDisplayUtils.getImageUrlForType(img, "thumbnail")
            if (!ImageValidator.isValid(use)) {
                use = CheckoutDisplayUtils.getImageUrlForType(img, "small")
            }
        }
        return use.toString()
    }

    /**
     * Parses both prices from text after removing a leading "$". A null or unparseable value
     * becomes 0.0; for example, "$19.99" gives 19.99 and "N/A" gives 0.0. The resourceId is
     * styleId when it is non-empty and productId otherwise.
     */
    private fun toWishListItem(
        productId: String,
        productName: String,
        originalPrice: String?,
        discountedPrice: String?,
        imageUrl: String?,
        outOfStock: Boolean,
        brand: Brand,
        styleId: String?
    ): WishListItem {
        val brandString: String = formatBrand(brand)
        val siteIdentifier = SiteIdentifier(brandString)
        return WishListItem(
            product = Product(
                productId = productId,
                resourceId = styleId?.takeIf { it.isNotEmpty() } ?: productId,
                name = productName,
                price = toPrice(stripCurrencySign(discountedPrice).toDoubleOrNull() ?: 0.0),
                compareAtPrice = toPrice(stripCurrencySign(originalPrice).toDoubleOrNull() ?: 0.0),
                imageUrl = imageUrl?.let {
                    // A malformed URL becomes null, and a null imageUrl never reaches the URL
                    // constructor.
                    try {
                        URL(it)
                    } catch (e: MalformedURLException) {
                        null
                    }
                },
                stock = ProductStock(if (outOfStock) 0 else 1),
                siteIdentifier = siteIdentifier,
                customProperties = colorIdMap(productId)
            ),
            dateAdded = SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale()).parseDate(
                DateFormatUtils.currentDate("yyyy-MM-dd")
            ),
            priceAdded = toPrice(stripCurrencySign(discountedPrice).toDoubleOrNull() ?: 0.0)
        )
    }

    /**
     * Passes the double through unchanged, with no rounding or currency handling.
     */
    private fun toPrice(amount: Double): Price = Price(amount)

    private fun toProductReviews(
        rating: Double?,
        ratingScale: Range<Double>,
        reviewCount: UInt?,
    ): ProductReviews = ProductReviews(rating, ratingScale, reviewCount)

    private fun formatBrand(brand: Brand): String =
        BrandKeys.getBrandKey(brand, false)

    private fun colorIdMap(resourceId: String): Map<String, StringOrInt> {
        val map = HashMap<String, StringOrInt>()
        // color_id is the text after the last hyphen of the id. With no hyphen the whole id is
        // used; for example, "1234-56" gives "56" and "123456" gives "123456".
        map["color_id"] = StringOrInt.StringWrapper(lastSegment(resourceId))
        return map
    }

    private fun stripCurrencySign(price: String?): String {
        var p = price ?: ""
        if (p.startsWith("$")) {
            p = p.substring(1)
        }
        return p
    }

    /**
     * Keeps at most the first nine characters, so "1234567890" becomes "123456789" and shorter ids
     * are returned unchanged.
     */
    private fun truncateId(resourceId: String): String =
        if (resourceId.length > 9) resourceId.substring(0, 9) else resourceId

    private fun lastSegment(productId: String): String =
        productId.substringAfterLast("-")

    private fun sumSelectedShipping(checkout: Checkout): Double {
        var total = 0.0
        checkout.checkoutGroups.forEach { group ->
            group.shippingMethods?.forEach { shipping ->
                if (shipping.selected) {
                    total += shipping.price
                }
            }
        }
        return total
    }

    private fun skuToProduct(
        sku: com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel,
        productDetailModel: ProductDetailModel,
        reviewRollUpModel: ReviewRollUp?,
        productCategoryName: String?,
        productSubcategoryName: String?,
        brandCode: String?
    ): Product {
        // A SKU is in stock only when isAvailable is exactly true, so null counts as stock 0.
        val stockV = if (sku.isAvailable == true) ProductStock(1) else ProductStock(0)
        val reviews =
            if (reviewRollUpModel != null && reviewRollUpModel.averageRating != null) {
                // These reviews use a rating scale of 0 to 5.
                toProductReviews(
                    reviewRollUpModel.averageRating,
                    (0.0..5.0).toRange(),
                    reviewRollUpModel.ratingCount?.toUInt()
                )
            } else null

        // Stays null when no brand code is given, so the Product then has no site identifier.
        var siteIdentifier: SiteIdentifier? = null
        brandCode?.let {
            val brand: Brand = fromBrandCode(brandCode)
            val brandString: String = formatBrand(brand)
            siteIdentifier = SiteIdentifier(brandString)
        }

        // Takes the first image id of the SKU, then the first image in that id's list. A missing
        // list or an empty url leaves imageUrl null.
        var imageUrl: URL? = null
        productDetailModel.imageResources?.let { imgMap ->
            val imgId = sku.imageIds?.firstOrNull()
            val images = imgMap[imgId] as ArrayList<ImageURLModel>?
            val url = images?.firstOrNull()?.url
            if (url != null && url.isNotEmpty()) {
                imageUrl = URL(url)
            }
        }

        // A missing name becomes "" and missing prices become 0.0. Color and size come from the
        // SKU's ids.
        return Product(
            productId = sku.id,
            resourceId = productDetailModel.id,
            name = productDetailModel.name ?: "",
            price = toPrice(sku.currentMaxPrice ?: 0.0),
            compareAtPrice = toPrice(sku.regularMaxPrice ?: 0.0),
            imageUrl = imageUrl,
            stock = stockV,
            reviews = reviews,
            categoryIds = productCategoryName,
            subcategoryIds = productSubcategoryName,
            color = sku.colorId,
            size = sku.sizeId,
            siteIdentifier = siteIdentifier
        )
    }
}
