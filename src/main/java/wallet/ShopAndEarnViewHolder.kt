/*
 * Binds a shop-and-earn option: header text, three icon-and-label pairs set from resource ids, and
 * a join button that passes the option's position to the callback with no data. joinActionCode is
 * a notNull delegate, so a join click before bind throws. Label text sizes depend on the brand.
 */
package wallet

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWalletShopAndEarnBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem.ShopAndEarnOption
import com.valvirex.mobile.gap.R
import kotlin.properties.Delegates

class ShopAndEarnViewHolder(
    private val binding: ItemWalletShopAndEarnBinding,
    private val onItemClick: (joinActionCode: Int, data: WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var joinActionCode by Delegates.notNull<Int>()

    init {
        // Set once so that links inside the header text can be tapped; bind only replaces the
        // text.
        binding.h.movementMethod = LinkMovementMethod.getInstance()
        binding.b.setDebounceClickListener { fireJoinClick() }
    }

    private fun fireJoinClick() {
        onItemClick(joinActionCode, null)
    }

    fun bind(item: ShopAndEarnOption) {
        joinActionCode = item.position

        binding.h.text = item.headerText

        binding.c.setImageResource(item.iconPointsResId)
        // setText with an Int treats the value as a string resource id.
        binding.f.setText(item.textPointsResId)

        binding.d.setImageResource(item.iconFreeShippingResId)
        binding.g.setText(item.textFreeShippingResId)

        binding.e.setImageResource(item.iconBirthdayDealsResId)
        binding.j.setText(item.textBirthdayDealsResId)

        // OldNavy first sets each label to 12 sp and then scales it with xxxxxs_text_size; other
        // brands keep the layout's size and scale it with xxxxs_text_size.
        if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            binding.f.textSize = 12f
            binding.g.textSize = 12f
            binding.j.textSize = 12f

            binding.f.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size))
            binding.g.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size))
            binding.j.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size))
        } else {
            binding.f.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            binding.g.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            binding.j.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        }
    }
}
