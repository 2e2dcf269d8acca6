package app.checkout.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadFitCenter
import com.valvirex.velmedex.databinding.ItemProductCardAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct

/**
 * One product thumbnail of the one-page review (ThumbnailProductAdapter): the image with its
 * corner radius, the brand logo when the item has one, and a quantity badge for more than one.
 */
class ThumbnailProductViewHolder(
    private val binding: ItemProductCardAcceleratedBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ThumbnailProduct) {
        binding.ivProduct.contentDescription = item.productName
        binding.ivProduct.loadFitCenter(item.imageURL, cornerRadius = item.cornerRadius)
        binding.ivBrandLogo.visibility = item.brandLogoVisibility
        item.brandIcon?.let { binding.ivBrandLogo.setImageResource(it) }
        binding.tvQuantity.visibility = if (item.quantity > 1) View.VISIBLE else View.GONE
        binding.tvQuantity.text = item.quantity.toString()
        binding.tvQuantity.setBackgroundResource(item.quantityBackground)
    }
}
