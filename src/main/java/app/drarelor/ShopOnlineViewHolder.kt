/*
 * Holds the shop-online button, which calls the owner's callback, and colours its text for one
 * brand.
 */
package app.drarelor

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemSeldeZoShopOnlineBinding
import com.valvirex.mobile.gap.R
import app.core.text.TextLinkUtils

class ShopOnlineViewHolder(
    private val binding: ItemSeldeZoShopOnlineBinding,
    private val onShopThisProductOnlineCallBack: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Wired once when the holder is created, not on each bind.
        binding.buttonShopProductOnline.setDebounceClickListener { onShopThisProductOnlineCallBack.invoke() }
    }

    fun styleShopOnlineButton() {
        with(binding.buttonShopProductOnline) {
            // Only this brand gets white text; other brands keep the colour from the layout.
            if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                TextLinkUtils.applyColor(this, R.color.white)
            }
        }
    }
}
