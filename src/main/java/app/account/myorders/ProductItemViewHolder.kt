/*
 * Binds one product row inside a purchased-products card: the image, an optional brand logo, name,
 * SKU, quantity, size and color, an optional promo line and the prices. bind stores the item so
 * the whole-row click listener set in init can pass it to onItemClick. Each optional element is
 * hidden or shown on every bind, so a recycled row does not keep the previous item's visibility.
 */
package app.account.myorders

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.core.util.formatCurrency
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithCallbacks
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerProductBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductImage
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem

internal class ProductItemViewHolder(
    private val binding: ItemMyOrdersVisualTrackerProductBinding,
    private val onItemClick: (MyOrderDetailsProductItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; a row tap before the first bind would find it uninitialized.
     */
    private lateinit var productItem: MyOrderDetailsProductItem

    init {
        binding.root.setDebounceClickListener { invokeItemClick() }
        // The strikethrough flag is OR-ed into the existing paint flags once per holder, so other
        // flags are kept and the crossed-out style holds for every bind.
        with(binding.textStrikethroughPrice) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun invokeItemClick() {
        onItemClick.invoke(productItem)
    }

    private fun bindImage(productImage: MyOrderDetailsProductImage) {
        binding.imageProductItem.loadTransformedWithCallbacks(
            url = productImage.url,
            errorImage = productImage.placeholderImageRes,
            cornerRadius = productImage.cornerRadius,
            onLoadFailed = ::onProductImageLoadFailure
        )
    }

    /**
     * Null and empty promo text are handled the same way: the text and its green check are hidden
     * or shown together.
     */
    private fun bindPromo(promoText: String?) {
        if (promoText.isNullOrEmpty()) {
            binding.textPromos.makeGone()
            binding.imagePromosGreenCheck.makeGone()
        } else {
            binding.textPromos.text = promoText
            binding.textPromos.makeVisible()
            binding.imagePromosGreenCheck.makeVisible()
        }
    }

    private fun bindPrices(price: Double, discountedPrice: Double?) {
        // With price 20.0 and discountedPrice 15.0, the row shows 20.0 struck through next to
        // 15.0. A null discount, or one of 20.0 or more, shows only the regular price.
        if (discountedPrice != null && discountedPrice < price) {
            binding.textStrikethroughPrice.text = price.formatCurrency()
            binding.textStrikethroughPrice.makeVisible()
            binding.textDiscountedPrice.text = discountedPrice.formatCurrency()
            binding.textDiscountedPrice.makeVisible()
            binding.textRegularPrice.makeGone()
        } else {
            binding.textRegularPrice.text = price.formatCurrency()
            binding.textRegularPrice.makeVisible()
            binding.textStrikethroughPrice.makeGone()
            binding.textDiscountedPrice.makeGone()
        }
    }

    /**
     * This hides the brand logo, not the product image, when the product image fails to load.
     */
    private fun onProductImageLoadFailure() {
        binding.imageBrandLogo.makeGone()
    }

    fun bind(productItem: MyOrderDetailsProductItem) {
        this.productItem = productItem
        bindImage(productItem.image)
        // The brand logo is visible only when brandIcon is non-null; the check lets the resource
        // id be passed to setImageResource as a non-null value.
        if(productItem.brandIcon == null){
            binding.imageBrandLogo.makeGone()
        }else {
            binding.imageBrandLogo.setImageResource(productItem.brandIcon)
            binding.imageBrandLogo.makeVisible()
        }
        binding.textProductName.text = productItem.name
        binding.textSkuId.text = productItem.skuId
        binding.textQuantity.text = productItem.quantity
        binding.textSizeAndColor.text = productItem.sizeAndColor
        bindPromo(productItem.promoText)
        bindPrices(productItem.price, productItem.discountedPrice)
    }
}
