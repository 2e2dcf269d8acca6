/*
 * Shows a loyalty card by inflating its layout into itself and filling it from a
 * LoyaltyCardInfoUiModel. The binding is created once, during construction, so every child view
 * exists before bindCardInfo is called, and the same view can be bound again with new data. Card
 * holders get a rounded, raised card with a reflection overlay, and everyone else gets a flat,
 * square card.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.LayoutLoyaltyInfoCardBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.mobile.gap.R

class LoyaltyInfoCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = LayoutLoyaltyInfoCardBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun bindCardInfo(cardInfo: LoyaltyCardInfoUiModel, onClick: (() -> Unit)? = null) {
        // The listener is attached only when a handler is passed; a later call without one leaves
        // any earlier listener in place.
        onClick?.let {
            binding.root.setDebounceClickListener { onClick.invoke() }
        }

        binding.apply {
            tvProfileName.text = cardInfo.userName
            tvTierLevel.text = cardInfo.tierName
            tvRewards.text = cardInfo.rewards
            tvRewardsMembers.text = cardInfo.rewardsMemberLegend
            cvInfoCard.setCardBackgroundColor(cardInfo.tierBackgroundColor)
            ivTierLevel.setImageDrawable(cardInfo.tierIcon)
            barcodeView.contentDescription = cardInfo.loyaltyCardDescription
            pbTierLevel.setBackgroundColor(cardInfo.tierBackgroundBarColor)

            // Both branches set visibility, radius and elevation, so rebinding with the other
            // holder state fully resets the card's look.
            if (cardInfo.isCardHolder) {
                imageReflectionEffect.makeVisible()
                cvInfoCard.radius = context.resources.getDimension(R.dimen.radius_loyalty_info_card)
                cvInfoCard.cardElevation =
                    context.resources.getDimension(R.dimen.elevation_loyalty_info_card)
            } else {
                imageReflectionEffect.makeGone()
                cvInfoCard.radius = 0f
                cvInfoCard.cardElevation = 0f
            }
        }
    }
}
