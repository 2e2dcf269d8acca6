/*
 * Builds SpannableStrings whose whole text carries a clickable span that runs the given action;
 * without a Context the text comes back empty or plain.
 */
package app.wallet.rewards.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes
import app.core.util.createClickableSpan
import com.valvirex.mobile.gap.R

/**
 * The tappable texts of a reward: its "View terms" link and its promo code.
 */
object RewardLinkUtils {

    fun buildViewTermsLink(context: Context?, @StringRes textRes: Int, viewTermAction: () -> Unit): Spannable =
        link(context?.getString(textRes).orEmpty(), viewTermAction)

    /**
     * Without a Context the code is shown as plain text that does nothing when tapped.
     */
    fun buildPromoCodeLink(context: Context?, promotionCode: String, onPromoCodeTapped: (String) -> Unit): Spannable =
        if (context == null) SpannableString(promotionCode) else link(promotionCode) { onPromoCodeTapped(promotionCode) }

    fun getMtlTermsUrl(context: Context?): String =
        context?.getString(R.string.text_wallet_rewards_loyalty_terms_url).orEmpty()

    private fun link(text: String, action: () -> Unit): Spannable =
        SpannableString(text).apply {
            // Empty text gets no span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end
            // outside the link.
            if (text.isNotEmpty()) setSpan(createClickableSpan(action), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
