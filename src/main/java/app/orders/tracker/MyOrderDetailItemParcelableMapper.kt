/*
 * Converts one ordered item to its parcelable form and back. The nested product's brand is
 * flattened into the brandId and brandAbbrName fields, then rebuilt from them.
 */
package app.orders.tracker

import com.valvirex.velmedex.domain.home.mybag.cart.model.BrandData
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailItemParcelable

/**
 * Converts one ordered item between the domain model and its parcelable form.
 */
class MyOrderDetailItemParcelableMapper {

    /**
     * Of the product, only the brand's id and abbreviated name are copied.
     */
    fun toParcelableItem(item: MyOrderDetailItem): MyOrderDetailItemParcelable =
        MyOrderDetailItemParcelable(
            lineItemId = item.lineItemId,
            productId = item.productId,
            name = item.name,
            color = item.color,
            size = item.size,
            price = item.price,
            discountedPrice = item.discountedPrice,
            imageUrl = item.imageUrl,
            brandId = item.product.brand.id,
            brandAbbrName = item.product.brand.abbrName,
            quantity = item.quantity
        )

    /**
     * The Product is rebuilt around a BrandData made from only the id and abbreviated name.
     */
    fun toDomainItem(item: MyOrderDetailItemParcelable): MyOrderDetailItem =
        MyOrderDetailItem(
            lineItemId = item.lineItemId,
            productId = item.productId,
            name = item.name,
            color = item.color,
            size = item.size,
            price = item.price,
            discountedPrice = item.discountedPrice,
            imageUrl = item.imageUrl,
            product = MyOrderDetailItem.Product(BrandData(id = item.brandId, abbrName = item.brandAbbrName)),
            quantity = item.quantity
        )
}
