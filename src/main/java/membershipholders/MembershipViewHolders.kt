/*
 * View holders for the membership list, each binding one MembershipItem subtype into its generated
 * view binding. Click callbacks are attached once, when a holder is created, so bind only writes
 * text, images, progress values and colors. Every progress bar is filled through the private show
 * extension, which orders the max and progress writes.
 */
package membershipholders

import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valvirex.velmedex.databinding.ItemMembershipBrandsBinding
import com.valvirex.velmedex.databinding.ItemMembershipFeaturedBenefitsBinding
import com.valvirex.velmedex.databinding.ItemMembershipTierIconBinding
import com.valvirex.velmedex.databinding.ItemTierTrackerCardmemberBinding
import com.valvirex.velmedex.databinding.ItemTierTrackerProgressBinding
import com.valvirex.velmedex.databinding.ItemTierTrackerProgressDetailBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.model.ProgressBarValues
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** The rows of the membership list (membership.list.MembershipAdapter). */

private fun LinearProgressIndicator.show(values: ProgressBarValues) {
    // Max is written first, and only when the item supplies one; otherwise the bar keeps its
    // current max. ProgressBar clamps progress to max, so a value of 150 set while max is still
    // 100 would stay at 100.
    values.maxValue?.let { max = it }
    // The progress value is written after max so that it is checked against the new range.
    progress = values.currentValue
}

/** The family-of-brands row; it has nothing to bind. */
class BrandsViewHolder(binding: ItemMembershipBrandsBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * onLearnMore takes no argument, so every featured-benefits row triggers the same action whatever
 * item it shows.
 */
class FeaturedBenefitsViewHolder(
    private val binding: ItemMembershipFeaturedBenefitsBinding,
    onLearnMore: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is set in init rather than in bind, so recycling the holder does not attach
        // it again.
        binding.learnMore.setDebounceClickListener { onLearnMore() }
    }

    fun bind(item: MembershipItem.FeaturedBenefitsItem) {
        binding.title.text = item.title
        binding.description.text = item.description
        // bonus.iconRes is a drawable resource id, not a bitmap or URL.
        binding.bonusIcon.setImageResource(item.bonus.iconRes)
        binding.bonusTitle.text = item.bonus.title
        binding.bonusDescription.text = item.bonus.description
    }
}

/** Spend and points toward the next tier of a card holder. */
class TrackingCardMemberViewHolder(
    private val binding: ItemTierTrackerCardmemberBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The spent and earned bars are filled independently, each with its own max and value.
     */
    fun bind(item: MembershipItem.TrackingCardMemberItem) {
        binding.spentText.text = item.spentText
        binding.spentProgress.show(item.spentProgress)
        binding.earnedText.text = item.earnedText
        binding.earnedProgress.show(item.earnedProgress)
    }
}

/** Spend toward the next tier of a member without the card, with the card offer. */
class TrackingEnthusiastViewHolder(
    private val binding: ItemTierTrackerProgressDetailBinding,
    onApply: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Without LinkMovementMethod, link spans in applyCardText would be drawn but would not
        // respond to taps.
        binding.applyCardText.movementMethod = LinkMovementMethod.getInstance()
        binding.applyCardButton.setDebounceClickListener { onApply() }
    }

    /**
     * Only text and the spent bar change per item; the card-offer callbacks stay as set in init.
     */
    fun bind(item: MembershipItem.TrackingEnthusiastItem) {
        binding.spentText.text = item.spentText
        binding.spentProgress.show(item.spentProgress)
        binding.applyCardText.text = item.applyCardText
        binding.applyCardButton.text = item.applyCardButtonText
        binding.expiryBenefitsText.text = item.expiryBenefitsText
    }
}

/** The tier icon row; it has nothing to bind. */
class TierIconViewHolder(binding: ItemMembershipTierIconBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item is ignored, because everything this row shows comes from its layout.
     */
    fun bind(item: MembershipItem.TierIconItem) = Unit
}

/** One tier's progress: the core and enthusiast bars in the tier's colors, and its benefits. */
class TierTrackerProgressViewHolder(
    private val binding: ItemTierTrackerProgressBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MembershipItem.TierTrackerUiItem) {
        binding.title.text = item.title
        binding.benefitsText.text = item.benefitsText
        binding.coreProgress.show(item.coreProgress)
        binding.enthusiastProgress.show(item.enthusiastProgress)
        // A null color leaves the bar's current indicator color as it is, including one set by an
        // earlier bind of this holder.
        item.coreColor?.let { binding.coreProgress.setIndicatorColor(it) }
        item.enthusiastColor?.let { binding.enthusiastProgress.setIndicatorColor(it) }
        // The icon takes no space unless isIconTier is true.
        binding.tierIcon.visibility = if (item.isIconTier) android.view.View.VISIBLE else android.view.View.GONE
        // A null iconColor sets the tint list to null, which clears any tint from an earlier bind.
        binding.tierIcon.imageTintList = item.iconColor?.let { ColorStateList.valueOf(it) }
    }
}
