/*
 * Binds one content card to a captioned carousel row: image, title, linked text, a description
 * that can end in a tappable link, pinned and close markers, and two loyalty panels that appear
 * only when the card asks for them. Clicks, dismissals and impressions leave the holder through
 * the callbacks passed at construction. The click listeners are attached once in init and read the
 * mutable cardId and linkUrl fields at tap time, so they always act on the card bound most
 * recently. Styling branches on the brand returned by BrandConfig, and that brand is read again on
 * every bind.
 */
package app.carousel

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import androidx.core.content.res.ResourcesCompat
import util.isEqual
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithShimmer
import app.ui.BrandConfig
import app.ui.NoUnderlineStringSpan
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.RecyclerBrazeCarouselCaptionedBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.mobile.gap.R
import java.util.Locale

/**
 * The close icon fires onItemRemoved with the adapter position first and then onCloseIconClick
 * with the card id. onBrazeImpression fires at the end of bind whenever the card has an id.
 */
class BrazeCardViewHolder(
    private val binding: RecyclerBrazeCarouselCaptionedBinding,
    private val onBrazeCardClick: (linkUrl: String, cardId: String) -> Unit,
    private val onBrazeCardUrlClick: (link: String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (linkDescription: String) -> Unit,
    private val onCloseIconClick: (cardId: String) -> Unit,
    private val onItemRemoved: (position: Int) -> Unit,
    private val onBrazeImpression: (cardId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Copied from the card on each bind; the linked-text tap fires onBrazeCardClick only when this
     * and cardId are both non-null.
     */
    private var linkUrl: String? = null
    private var cardId: String? = null
    /**
     * linkName and linkPath are set only as a pair. linkName becomes the text appended to the
     * description, and linkPath is the value handed to onBrazeCardUrlClick when that appended text
     * is tapped.
     */
    private var linkPath: String? = null
    private var linkName: String? = null
    /**
     * When the extras carry the description key, useLinkDescription is set and bindDescription
     * sends taps to the bottom-sheet callback with this value instead of linkPath.
     */
    private var linkDescription: String? = null
    private var useLinkDescription: Boolean = false

    init {
        binding.icClose.setDebounceClickListener {
            cardId?.let {
                // bindingAdapterPosition is read at tap time, so it reflects where the holder
                // currently sits in the adapter, or RecyclerView.NO_POSITION if it is no longer
                // bound.
                onItemRemoved.invoke(bindingAdapterPosition)
                onCloseIconClick.invoke(it)
            }
        }
        binding.cardLinkedText.setDebounceClickListener {
            linkUrl?.let { url ->
                cardId?.let {
                    onBrazeCardClick.invoke(url, it)
                }
            }
        }
    }

    /**
     * Order matters here: the link fields are cleared and refilled from the extras before
     * bindDescription runs, because it reads linkName as the appended text and useLinkDescription,
     * linkDescription and linkPath to choose the tap target.
     */
    fun bind(item: BrazeCustomCard) {
        item.imageUrl?.let { loadImage(it) }
        item.title?.let { bindTitle(it) }
        item.domain?.let { bindLinkedText(it) }
        linkUrl = item.url
        // Cleared on each bind so a recycled holder keeps no link from the card it showed before.
        linkName = null
        linkPath = null
        linkDescription = null
        useLinkDescription = false
        item.extras?.let { extras ->
            if (extras.containsKey(KEY_LINK_NAME) && extras.containsKey(KEY_LINK_PATH)) {
                linkName = extras[KEY_LINK_NAME]
                linkPath = extras[KEY_LINK_PATH]
            }
            // This key is independent of the pair. For example, extras holding link_name_1,
            // link_path_1 and link_description_1 show the link_name_1 text but send taps to the
            // bottom-sheet callback with link_description_1.
            if (extras.containsKey(KEY_LINK_DESCRIPTION)) {
                linkDescription = extras[KEY_LINK_DESCRIPTION]
                useLinkDescription = true
            }
        }
        // Without a link name the description is shown as plain text.
        item.description?.let { bindDescription(it, linkName) }
        cardId = item.cardId
        if (item.isPinned) {
            binding.icPinned.makeVisible()
            // Only the GAP brand sets the pinned label to all caps.
            if(BrandConfig.getDefault().getBrand() == Brand.GAP ){
                binding.icPinned.isAllCaps = true
            }
        } else binding.icPinned.makeGone()
        if (!item.isDismissibleByUser) binding.icClose.makeGone() else binding.icClose.makeVisible()
        // This checks the extras values, not the keys, so the panel appears when some extra has
        // the value loyalty_tiers. Even then it is drawn only if the card also has a wallet.
        if (item.extras?.containsValue(BRAZE_LOYALTY_TIER_EXTRAS_KEY).isEqual(true)) {
            item.bindLoyaltyTiers()
        } else binding.containerLoyalty.makeGone()
        if (item.extras?.containsValue(BRAZE_LOYALTY_POINTS_EXTRAS_KEY).isEqual(true)) {
            item.bindLoyaltyPoints()
        } else binding.containerLoyaltyRewards.makeGone()
        // The impression is reported on every bind that has an id, so binding the same card again
        // reports it again.
        cardId?.let { onBrazeImpression.invoke(it) }
    }

    /**
     * Chooses the loader by the text after the last dot, lowercased, using contains rather than an
     * exact match. "a.PNG?w=200" gives "png?w=200" and takes the shimmer path; "a.webp" goes
     * straight to Glide with no shimmer.
     */
    private fun loadImage(url: String) {
        if (url.substringAfterLast(".").lowercase(Locale.getDefault()).contains("jpg") ||
            url.substringAfterLast(".").lowercase(Locale.getDefault()).contains("png") ||
            url.substringAfterLast(".").lowercase(Locale.getDefault()).contains("jpeg")
        ) {
            binding.cardImage.loadTransformedWithShimmer(url, binding.shimmerImg)
            binding.shimmerImg.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        } else Glide.with(binding.cardImage).load(url).into(binding.cardImage)
    }

    /**
     * Only the default branch uppercases the domain, makes it bold and shows the forward arrow.
     * The named brands change the colour, and BananaRepublic and Athleta also add an underline.
     */
    private fun bindLinkedText(linkedText: String) {
        with(binding.cardLinkedText) {
            var newText: String = linkedText
            when (BrandConfig.getDefault().getBrand()) {
                Brand.BananaRepublic -> {
                    // This assigns the flags rather than or-ing them in, so any other paint flags
                    // on the view are dropped.
                    paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.banana_republic_dark_primary_color))
                }
                Brand.OldNavy -> this.setTextColor(ContextCompat.getColor(itemView.context, R.color.old_navy_primary_color))
                Brand.Athleta -> {
                    // Athleta shows a separate underline view instead of setting a paint flag.
                    binding.underline.makeVisible()
                    this.setTextColor(ContextCompat.getColor(itemView.context, R.color.athleta_primary_color))
                }
                else -> {
                    newText = linkedText.uppercase()
                    this.setTextColor(ContextCompat.getColor(itemView.context, R.color.gap_range_slider_color))
                    this.setTypeface(null, Typeface.BOLD)
                    binding.arrowForward.makeVisible()
                }
            }
            text = newText
        }
    }

    /**
     * GAP and any brand not named here fall to the default branch, which is bold and uppercase;
     * the named brands only change the colour.
     */
    private fun bindTitle(title: String) {
        with(binding.cardTitle) {
            var newText: String = title
            when (BrandConfig.getDefault().getBrand()) {
                Brand.BananaRepublic -> setTextColor(ContextCompat.getColor(itemView.context, R.color.banana_republic_dark_primary_color))
                Brand.OldNavy -> setTextColor(ContextCompat.getColor(itemView.context, R.color.black_alpha_75_percent))
                Brand.Athleta -> setTextColor(ContextCompat.getColor(itemView.context, R.color.athleta_primary_color))
                else -> {
                    setTypeface(null, Typeface.BOLD)
                    newText = title.uppercase()
                }
            }
            text = newText
        }
    }

    /**
     * Builds "description additionalText" with one space between them and spans exactly the
     * appended part. "Shop now" (8 characters) plus "Details" gives "Shop now Details" (16
     * characters), with the spans covering indices 9 to 16.
     */
    private fun bindDescription(description: String, additionalText: String?) {
        val imageViewDescription = binding.cardDescription
        when (BrandConfig.getDefault().getBrand()) {
            Brand.BananaRepublic ->
                imageViewDescription.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.banana_republic_dark_primary_color
                    )
                )
            Brand.OldNavy ->
                imageViewDescription.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black_alpha_75_percent
                    )
                )
            else -> {
            }
        }
        // A null or empty link name gives plain text with no spans.
        if (additionalText.isNullOrEmpty()) imageViewDescription.text = description
        else {
            val spannableString = SpannableString("$description $additionalText")
            val spanStartIndex = description.length + 1
            val spanStopIndex = spannableString.length
            // Each branch adds the click span and an UnderlineSpan over the same range. If the
            // chosen target is null, the appended name is still shown but has no spans.
            if (useLinkDescription) {
                linkDescription?.let { linkUrl ->
                    spannableString.setSpan(
                        NoUnderlineStringSpan(onBrazeCardUrlClickToBottomSheet, linkUrl),
                        spanStartIndex,
                        spanStopIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        UnderlineSpan(),
                        spanStartIndex,
                        spanStopIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                linkPath?.let { linkUrl ->
                    spannableString.setSpan(
                        NoUnderlineStringSpan(onBrazeCardUrlClick, linkUrl),
                        spanStartIndex,
                        spanStopIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        UnderlineSpan(),
                        spanStartIndex,
                        spanStopIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            imageViewDescription.text = spannableString
            // LinkMovementMethod is what lets clickable spans inside the TextView receive taps.
            imageViewDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Draws the tier panel only when the card has a wallet. Each brand branch sets the colours,
     * and the icon colour is then passed to bindTierProgress together with the uppercased tier
     * name.
     */
    private fun BrazeCustomCard.bindLoyaltyTiers() {
        this.wallet?.let { loyaltyWallet ->
            binding.containerLoyalty.makeVisible()
            val context = binding.root.context
            binding.loyaltyUserName.text = loyaltyWallet.user.firstName + ","
            var tierProgressColour: Int
            var tierProgressIconColour: Int
            when (BrandConfig.getDefault().getBrand()) {
                Brand.BananaRepublic -> {
                    tierProgressColour = ContextCompat.getColor(context, R.color.black_color)
                    tierProgressIconColour = ContextCompat.getColor(context, R.color.black_color)
                    binding.loyaltyUserName.setTextColor(tierProgressIconColour)
                    binding.loyaltyTierMessage.setTextColor(tierProgressColour)
                    binding.loyaltyTierMessage.typeface = ResourcesCompat.getFont(context, R.font.banana_text_regular)
                    binding.milestoneOneIcon.setColorFilter(tierProgressIconColour)
                    binding.milestoneOneText.setTextColor(tierProgressIconColour)
                }
                Brand.OldNavy -> {
                    tierProgressColour = ContextCompat.getColor(context, R.color.old_navy_primary_color)
                    tierProgressIconColour = ContextCompat.getColor(context, R.color.old_navy_loyalty_blue)
                    binding.loyaltyUserName.setTextColor(ContextCompat.getColor(context, R.color.old_navy_snackbar_color))
                    binding.loyaltyTierMessage.setTextColor(tierProgressColour)
                    binding.milestoneOneIcon.setColorFilter(tierProgressIconColour)
                    binding.milestoneOneText.setTextColor(tierProgressIconColour)
                }
                Brand.GAP -> {
                    tierProgressColour = ContextCompat.getColor(context, R.color.gp_neutral)
                    tierProgressIconColour = ContextCompat.getColor(context, R.color.gp_neutral)
                    binding.loyaltyUserName.setTextColor(tierProgressIconColour)
                    binding.loyaltyTierMessage.apply {
                        setTextColor(tierProgressColour)
                        isAllCaps = true
                    }
                    binding.milestoneOneIcon.setColorFilter(tierProgressIconColour)
                    binding.milestoneOneText.setTextColor(tierProgressIconColour)
                }
                // Athleta also recolours milestones two and three here. bindTierProgress may
                // recolour them again depending on the tier.
                Brand.Athleta -> {
                    val milestone2ProgressColour =
                        ContextCompat.getColor(context, R.color.athleta_primary_color)
                    val milestone2TextColour =
                        ContextCompat.getColor(context, R.color.black_color)
                    val subTextColour =
                        ContextCompat.getColor(context, R.color.char_counter_text_color)
                    tierProgressIconColour = milestone2ProgressColour
                    binding.loyaltyUserName.setTextColor(milestone2ProgressColour)
                    binding.loyaltyTierMessage.setTextColor(milestone2TextColour)
                    binding.milestoneOneIcon.setColorFilter(milestone2ProgressColour)
                    binding.milestoneOneText.setTextColor(milestone2ProgressColour)
                    binding.milestoneTwoIcon.setColorFilter(subTextColour)
                    binding.milestoneTwoText.setTextColor(subTextColour)
                    binding.milestoneThreeIcon.setColorFilter(subTextColour)
                    binding.milestoneThreeText.setTextColor(subTextColour)
                }
            }
            // A tier of "icon" becomes "ICON" and matches the first case in bindTierProgress. A
            // missing tracker or tier becomes "" and falls to the default case.
            val tierIndicator = loyaltyWallet.mtl.tierTracker?.tier?.uppercase() ?: ""
            bindTierProgress(tierProgressIconColour, tierIndicator)
        }
    }

    /**
     * Draws the points panel only when the card has a wallet. The active points and the points
     * divided by 100 fill the two format strings, and the brand branch then sets the text colours.
     */
    private fun BrazeCustomCard.bindLoyaltyPoints() {
        this.wallet?.let { loyaltyWallet ->
            binding.containerLoyaltyRewards.makeVisible()
            val context = binding.root.context
            val pointsCount = loyaltyWallet.mtl.points.activePoints
            val price = pointsCount / 100
            binding.rewardsGreetingText.text = loyaltyWallet.user.firstName + ", " + context.getString(R.string.you_have)
            binding.rewardsAmountText.text =
                String.format(context.getString(R.string.rewards_in_dollar), price)
            binding.rewardPointsText.text =
                String.format(context.getString(R.string.reward_points), pointsCount)
            when (BrandConfig.getDefault().getBrand()) {
                Brand.BananaRepublic -> {
                    val tierProgressColour =
                        ContextCompat.getColor(context, R.color.black_color)
                    binding.rewardsGreetingText.setTextColor(tierProgressColour)
                    binding.rewardsAmountText.setTextColor(tierProgressColour)
                    binding.rewardPointsText.setTextColor(tierProgressColour)
                }
                Brand.OldNavy -> {
                    val tierProgressColour =
                        ContextCompat.getColor(context, R.color.old_navy_primary_color)
                    val tierProgressIconColour =
                        ContextCompat.getColor(context, R.color.old_navy_snackbar_color)
                    binding.rewardsGreetingText.setTextColor(tierProgressIconColour)
                    binding.rewardsAmountText.setTextColor(tierProgressColour)
                    binding.rewardPointsText.setTextColor(tierProgressIconColour)
                }
                Brand.GAP -> {
                    val tierProgressColour = ContextCompat.getColor(context, R.color.gp_neutral)
                    binding.rewardsGreetingText.setTextColor(tierProgressColour)
                    binding.rewardsAmountText.setTextColor(tierProgressColour)
                    binding.rewardPointsText.setTextColor(tierProgressColour)
                }
                Brand.Athleta -> {
                    val primaryColour =
                        ContextCompat.getColor(context, R.color.athleta_primary_color)
                    val amountColour =
                        ContextCompat.getColor(context, R.color.black_color)
                    binding.rewardsGreetingText.setTextColor(primaryColour)
                    binding.rewardsAmountText.setTextColor(amountColour)
                    binding.rewardPointsText.setTextColor(primaryColour)
                }
            }
        }
    }

    /**
     * ICON fills both bars and colours milestones two and three. ENTHUSIAST fills the first bar
     * and half-fills the second. Any other value, including an empty one, half-fills the first bar
     * and empties the second.
     */
    private fun bindTierProgress(color: Int, tier: String) {
        with(binding) {
            milestoneOneProgress.setIndicatorColor(color)
            milestoneTwoProgress.setIndicatorColor(color)
            when (tier) {
                "ICON" -> {
                    milestoneTwoIcon.setColorFilter(color)
                    milestoneTwoProgress.progress = MILESTONE_REACHED
                    milestoneOneProgress.progress = MILESTONE_REACHED
                    milestoneTwoText.setTextColor(color)
                    loyaltyTierMessage.text = itemView.context.getString(R.string.loyalty_well_done)
                    // Milestone three uses the passed colour unless the brand is OldNavy or GAP,
                    // which switch to a brand primary colour.
                    var additionalColour = color
                    when (BrandConfig.getDefault().getBrand()) {
                        Brand.OldNavy -> additionalColour =
                            ContextCompat.getColor(itemView.context, R.color.old_navy_primary_color)
                        Brand.GAP -> additionalColour =
                            ContextCompat.getColor(itemView.context, R.color.gap_primary_color)
                        else -> {
                        }
                    }
                    milestoneThreeIcon.setColorFilter(additionalColour)
                    milestoneThreeText.setTextColor(additionalColour)
                }
                "ENTHUSIAST" -> {
                    milestoneTwoIcon.setColorFilter(color)
                    milestoneTwoText.setTextColor(color)
                    milestoneOneProgress.progress = MILESTONE_REACHED
                    milestoneTwoProgress.progress = MIDWAY_REACHED
                }
                else -> {
                    milestoneTwoProgress.progress = MILESTONE_NOT_REACHED
                    milestoneOneProgress.progress = MIDWAY_REACHED
                }
            }
        }
    }

    /**
     * The three link keys are looked up as extras keys, while the two loyalty constants are
     * matched against extras values in bind. The last three are the progress values given to the
     * milestone bars.
     */
    companion object {
        private const val KEY_LINK_NAME = "link_name_1"
        private const val KEY_LINK_PATH = "link_path_1"
        private const val KEY_LINK_DESCRIPTION = "link_description_1"
        private const val BRAZE_LOYALTY_TIER_EXTRAS_KEY = "loyalty_tiers"
        private const val BRAZE_LOYALTY_POINTS_EXTRAS_KEY = "loyalty_points"
        private const val MILESTONE_REACHED = 10
        private const val MIDWAY_REACHED = 5
        private const val MILESTONE_NOT_REACHED = 0
    }
}
