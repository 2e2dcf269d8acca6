/*
 * Maps a nullable Brand to drawable and string resource IDs for card icons and brand names, and
 * maps a tier name string to a subtitle string resource. The methods that return text resolve the
 * brand name resource and then insert it into a format string. Both steps go through the weakly
 * held context and the getStringOrEmpty and getFormattedStringOrEmpty helpers.
 */
package app.wallet.rewards2

import android.content.Context
import app.core.Brand
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Resolves brand resources (icon, name) based on brand type.
 */
class CardBrandResources(context: Context) {

    /**
     * Held weakly so that this object does not keep the context alive.
     */
    private val contextRef = WeakReference(context)

    /**
     * Any brand not listed, including null, falls through to the else branch's icon.
     */
    fun getBrandIconRes(brand: Brand?): Int = when (brand) {
        Brand.Athleta -> R.drawable.ic_credit_card_at
        Brand.OldNavy -> R.drawable.ic_credit_card_on
        Brand.BananaRepublic -> R.drawable.ic_credit_card_br
        else -> R.drawable.ic_credit_card_gap
    }

    private fun getBrandName(brand: Brand?): String {
        val nameRes = getBrandNameRes(brand)
        return contextRef.getStringOrEmpty(nameRes)
    }

    fun getBrandNameRes(brand: Brand?): Int = when (brand) {
        Brand.Athleta -> R.string.brand_name_indefinite_athleta
        Brand.OldNavy -> R.string.brand_name_indefinite_old_navy
        Brand.BananaRepublic -> R.string.brand_name_indefinite_banana_republic
        else -> R.string.brand_name_indefinite_gap
    }

    /**
     * Differs from getBrandNameRes only for OldNavy and the else branch, which use reward-specific
     * strings. Athleta and BananaRepublic resolve to the same strings as their plain names.
     */
    fun getBrandRewardNameRes(brand: Brand?): Int = when (brand) {
        Brand.Athleta -> R.string.brand_name_indefinite_athleta
        Brand.OldNavy -> R.string.brand_name_indefinite_old_navy_reward
        Brand.BananaRepublic -> R.string.brand_name_indefinite_banana_republic
        else -> R.string.brand_name_indefinite_gap_reward
    }

    /**
     * Uses an exact, case-sensitive match: "ENTHUSIAST" or "ICON" selects the enthusiast/icon
     * subtitle, while null, "icon" or any other value selects the core subtitle.
     */
    fun getTierSubtitleRes(tierName: String?): Int = when (tierName) {
        "ENTHUSIAST", "ICON" -> R.string.text_wallet_earn_more_points_subtitle_enthusiast_icon_and_no_card
        else -> R.string.text_wallet_earn_more_points_subtitle_core_and_no_card
    }

    /**
     * For example, tierName "ICON" with Brand.OldNavy formats the enthusiast/icon subtitle with
     * the plain, non-reward Old Navy name string.
     */
    fun formatTierSubtitle(tierName: String?, brand: Brand?): String {
        val baseRes = getTierSubtitleRes(tierName)
        val brandName = getBrandName(brand)
        return contextRef.getFormattedStringOrEmpty(baseRes, brandName)
    }

    fun isNotCardHolder(isCardHolder: Boolean): Boolean = !isCardHolder

    /** The earn-points row's text, naming the brand's card. */
    fun getEarnPointsDescription(brand: Brand?): String =
        contextRef.getFormattedStringOrEmpty(R.string.text_wallet_earn_more_points_description, getBrandName(brand))
}
