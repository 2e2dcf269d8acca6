/*
 * Renders one bonus cash reward in a RecyclerView list and routes its two taps. The apply button
 * reports the holder's adapter position. Tapping the name calls the legal info callback or the MTL
 * offer callback, depending on whether the bound item has a barcode. bind stores the item that
 * both taps read, so it must run before any click; it also sets the image, name, expiry and
 * accessibility text. The name's height is fixed once, at construction, from a value the caller
 * passes in.
 */
package app.rewards.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemBonusCashBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.mobile.gap.R
import app.extensions.scaleTextSize
import app.core.util.setDebounceClickListener

class BonusCashViewHolder(
    private val binding: ItemBonusCashBinding,
    private val callToAction: (position: Int) -> Unit,
    onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit,
    onMtlOfferClick: (String, String) -> Unit,
    bonusCashNameHeight: Int
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var promoBonusCashItem: PromoRewardsModel.PromoBonusCashItem

    init {
        binding.bonusCashApplyButton.setDebounceClickListener { invokeCallToAction() }
        binding.bonusCashName.setDebounceClickListener {
            invokeBonusCashClick(
                onBonusCashLegalInfoClick,
                onMtlOfferClick
            )
        }
        binding.bonusCashName.height = bonusCashNameHeight
    }

    private fun invokeCallToAction() {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is detached, or
        // after its item changed and before layout has run again.
        this.callToAction(adapterPosition)
    }

    private fun invokeBonusCashClick(
        onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit,
        onMtlOfferClick: (String, String) -> Unit
    ) {
        val barcode = promoBonusCashItem.barCode
        // A null or empty barcode goes to legal info with false as the third argument. For
        // example, barCode "" goes to legal info and "123" goes to the offer callback.
        if (barcode.isNullOrEmpty()) {
            onBonusCashLegalInfoClick(promoBonusCashItem.id, promoBonusCashItem.code, false)
        } else {
            onMtlOfferClick(promoBonusCashItem.code, promoBonusCashItem.barCode!!)
        }
    }

    fun bind(item: PromoRewardsModel.PromoBonusCashItem) {
        this.promoBonusCashItem = item

        with(binding) {
            bonusCashImage.visibility = if (item.brandImage != null) View.VISIBLE else View.GONE
            item.brandImage?.let { image ->
                bonusCashImage.setImageResource(image)
            }
            bonusCashName.text = item.name
            bonusCashName.maxLines = 3
            bonusCashName.ellipsize = TextUtils.TruncateAt.END
            bonusCashExpirationDate.text = item.expiration
            bonusCashApplyButton.contentDescription = item.buttonContentDes

            bonusCashName.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            bonusCashApplyButton.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            bonusCashExpirationDate.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        }
    }
}
