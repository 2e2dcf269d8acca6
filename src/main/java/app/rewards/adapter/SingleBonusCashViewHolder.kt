/*
 * Renders a single bonus cash reward row with the same bind and tap routing as the list version,
 * but the caller does not fix the name's height. The apply button reports the adapter position.
 * Tapping the name sends the item to the legal info callback or the MTL offer callback, depending
 * on its barcode. bind stores the item both taps read, so it must run before any click.
 */
package app.rewards.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemSingleBonusCashBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.mobile.gap.R
import app.extensions.scaleTextSize
import app.core.util.setDebounceClickListener

class SingleBonusCashViewHolder(
    private val binding: ItemSingleBonusCashBinding,
    private val callToAction: (position: Int) -> Unit,
    onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit,
    onMtlOfferClick: (String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var promoBonusCashItem: PromoRewardsModel.PromoBonusCashItem

    init {
        binding.bonusCashApplyButton.setDebounceClickListener { invokeCallToAction() }
        binding.bonusCashName.setDebounceClickListener {
            invokeBonusCashClick(onBonusCashLegalInfoClick, onMtlOfferClick)
        }
    }

    private fun invokeCallToAction() = this.callToAction(adapterPosition)

    private fun invokeBonusCashClick(
        onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit,
        onMtlOfferClick: (String, String) -> Unit
    ) {
        val barcode = promoBonusCashItem.barCode
        // isNullOrEmpty smart-casts barcode to non-null in the else branch, so it is passed on
        // without a null assertion.
        if (barcode.isNullOrEmpty()) {
            onBonusCashLegalInfoClick(promoBonusCashItem.id, promoBonusCashItem.code, false)
        } else {
            onMtlOfferClick(promoBonusCashItem.code, barcode)
        }
    }

    fun bind(item: PromoRewardsModel.PromoBonusCashItem) {
        this.promoBonusCashItem = item

        with(binding) {
            // The image is hidden when brandImage is null and set otherwise, so a recycled holder
            // does not show the previous item's image.
            bonusCashImage.visibility = if (item.brandImage != null) View.VISIBLE else View.GONE
            item.brandImage?.let { image ->
                bonusCashImage.setImageResource(image)
            }
            bonusCashName.text = item.name
            // Names longer than three lines end in an ellipsis.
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
