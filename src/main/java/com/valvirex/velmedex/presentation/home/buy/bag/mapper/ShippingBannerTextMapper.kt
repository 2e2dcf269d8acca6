/*
 * Builds the shipping banner by turning a template string that holds angle-bracket tags into
 * styled, partly clickable text inside a ShippingBannerModel. buildDynamicContentTags must run
 * first: it fills the lateinit tag map with resolved strings, a style per tag and the click
 * callbacks. createBannerModel then writes the formatted amounts into the three value tags'
 * mutable text. It replaces each tag found in the template and puts spans on the inserted text
 * according to its TextStyle2. The map is state shared across calls, so each call overwrites the
 * amount texts left by the call before it.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.mapper

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.core.Brand
import app.core.util.formatCurrency
import app.core.util.formatCurrencyNoDecimals
import app.core.util.getThemeColor
import app.core.util.isFractional
import app.ui.BrandConfig
import app.ui.NoUnderlineActionSpan
import app.ui.UnderlineActionSpan
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.buy.bag.model.ShippingBannerModel
import com.valvirex.mobile.gap.R
import text.spannable.SpannableBuilder
import java.lang.ref.WeakReference

/**
 * Maps the shipping banner text into a styled banner model.
 *
 */
class ShippingBannerTextMapper(
    context: Context,
    private val spannableStringBuilderWrapper: SpannableBuilder
) {

    /**
     * Theme colour lookups and string lookups go through this weak reference, so the mapper does
     * not keep the context reachable by itself.
     */
    private val contextRef = WeakReference(context)
    /**
     * Resolved once at construction while the context is known to exist, and used as the link
     * colour whenever the weak reference is cleared or the theme lookup gives null.
     */
    private val primaryColor = ContextCompat.getColor(context, R.color.deep_cerulean)

    /**
     * Every tag label is loaded through here when the map is built, not again when a banner is
     * created.
     */
    private fun getString(resId: Int): String {
        return getStringOrEmpty(contextRef, resId)
    }

    /**
     * Keys equal each entry's tag field. Reading this before buildDynamicContentTags has run
     * throws UninitializedPropertyAccessException, so createBannerModel depends on that call
     * order.
     */
    private lateinit var dynamicContentTagsMap: Map<String, ShippingBannerDynamicContentTag>

    /**
     * Build Dynamic Content Tag Map
     *
     */
    fun buildDynamicContentTags(
        signInCallback: () -> Unit,
        joinNowCallBack: () -> Unit,
        completeProfileCallback: () -> Unit,
        agreeTermsCallback: () -> Unit
    ) {
        // mapOf keeps insertion order, which is the order createBannerModel visits the tags.
        // Calling this again replaces the whole map, which is the way to swap callbacks or reload
        // labels.
        dynamicContentTagsMap = mapOf(
            "<free>" to ShippingBannerDynamicContentTag(
                tag = "<free>",
                text = getString(R.string.text_shipping_banner_free),
                textStyle = TextStyle2.Bold
            ),
            "<free_shipping>" to ShippingBannerDynamicContentTag(
                tag = "<free_shipping>",
                text = getString(R.string.text_shipping_banner_free_shipping),
                textStyle = TextStyle2.Bold
            ),
            "<free_express_shipping>" to ShippingBannerDynamicContentTag(
                tag = "<free_express_shipping>",
                text = getString(R.string.text_shipping_banner_free_express_shipping),
                textStyle = TextStyle2.Bold
            ),
            "<complete_profile>" to ShippingBannerDynamicContentTag(
                tag = "<complete_profile>",
                text = getString(R.string.text_shipping_banner_complete_profile),
                textStyle = TextStyle2.Link,
                callBack = completeProfileCallback
            ),
            "<agree_to_terms>" to ShippingBannerDynamicContentTag(
                tag = "<agree_to_terms>",
                text = getString(R.string.text_shipping_banner_agree_to_terms),
                textStyle = TextStyle2.Link,
                callBack = agreeTermsCallback
            ),
            "<user_sign_in>" to ShippingBannerDynamicContentTag(
                tag = "<user_sign_in>",
                text = getString(R.string.text_shipping_banner_sign_in),
                textStyle = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                    // The sign-in and join tags choose their style the same way. For the brand
                    // checked here they use BoldLink, which has no underline span, and for every
                    // other brand they use BoldActionLink. The brand is read each time the map is
                    // built.
                    TextStyle2.BoldLink
                } else {
                    TextStyle2.BoldActionLink
                },
                callBack = signInCallback
            ),
            "<user_sign_up>" to ShippingBannerDynamicContentTag(
                tag = "<user_sign_up>",
                text = getString(R.string.text_shipping_banner_join_now),
                textStyle = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                    TextStyle2.BoldLink
                } else {
                    TextStyle2.BoldActionLink
                },
                callBack = joinNowCallBack
            ),
            "<learn_more>" to ShippingBannerDynamicContentTag(
                tag = "<learn_more>",
                text = getString(R.string.text_shipping_banner_learn_more),
                textStyle = TextStyle2.Link,
                callBack = agreeTermsCallback
            ),
            "<subtotal_value>" to ShippingBannerDynamicContentTag(
                tag = "<subtotal_value>",
                text = ""
            ),
            "<threshold_free_shipping_value>" to ShippingBannerDynamicContentTag(
                tag = "<threshold_free_shipping_value>",
                text = ""
            ),
            "<threshold_value>" to ShippingBannerDynamicContentTag(
                tag = "<threshold_value>",
                text = ""
            )
        )
    }

    /**
     * Function to create Cart Summary Banner
     *
     */
    fun createBannerModel(
        baseText: String,
        bagCost: Double?,
        toReachThreshold: Double?,
        freeShippingThreshold: Double?
    ): ShippingBannerModel {
        val stringBanner = baseText
        // A null amount becomes an empty string, so its tag is still removed from the banner and
        // leaves no visible text.
        dynamicContentTagsMap["<subtotal_value>"]?.text = bagCost?.let {
            it.formatCurrency()
        } ?: ""
        dynamicContentTagsMap["<threshold_free_shipping_value>"]?.text = toReachThreshold?.let {
            it.formatCurrency()
        } ?: ""

        // A threshold with cents keeps its decimals, so 49.99 takes the first branch. A whole
        // value such as 50.0 fails isFractional and is formatted without decimals. A null
        // threshold gives an empty string.
        val thresholdText = when {
            freeShippingThreshold != null && freeShippingThreshold.isFractional() -> {
                freeShippingThreshold.formatCurrency()
            }

            else -> {
                // The truncation loses nothing, because only whole values or null reach this
                // branch.
                val thresholdValue = freeShippingThreshold?.toInt()
                thresholdValue?.let { it.formatCurrencyNoDecimals() } ?: ""
            }
        }
        dynamicContentTagsMap["<threshold_value>"]?.text = thresholdText
        // This is a var because replace returns the builder, and the result is assigned back after
        // each substitution.
        var spannableStringBuilder = SpannableStringBuilder(stringBanner)
        // The presence check runs against the untouched template, but the position comes from the
        // builder as edited so far. Spans set on earlier tags move with later replacements. Only
        // the first occurrence of each tag is replaced, so a second copy of the same tag stays as
        // literal text.
        for (contentTag in dynamicContentTagsMap.values) {
            if (stringBanner.contains(contentTag.tag)) {
                // For example, with template "Get <free> today", indexOf returns 4. Characters 4
                // to 10 (the six-character tag) are replaced, and the span then runs from 4 to 4
                // plus the length of the inserted label.
                val startIndex = spannableStringBuilder.indexOf(contentTag.tag)
                spannableStringBuilder =
                    spannableStringBuilder.replace(
                        startIndex,
                        startIndex + contentTag.tag.length,
                        contentTag.text
                    )
                when (contentTag.textStyle) {
                    // If the label resolved to an empty string, the bold span has zero length and
                    // styles nothing.
                    TextStyle2.Bold -> {
                        // The span is placed on the text just inserted at the tag position.
                        val boldStartIndex = startIndex
                        spannableStringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            boldStartIndex,
                            boldStartIndex + contentTag.text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Plain links take the theme's colorPrimary, or the constructor fallback when
                    // that is null. The click span is added only when a callback exists, while the
                    // colour is always applied.
                    TextStyle2.Link -> {
                        val primaryColor =
                            contextRef.get()?.getThemeColor(com.appsflyer.R.attr.colorPrimary)
                        val linkSpanStartIndex = startIndex
                        val linkSpanEndIndex = linkSpanStartIndex + contentTag.text.length
                        contentTag.callBack?.let { callBack ->
                            spannableStringBuilder.setSpan(
                                NoUnderlineActionSpan(callBack),
                                linkSpanStartIndex,
                                linkSpanEndIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(primaryColor ?: this.primaryColor),
                            linkSpanStartIndex,
                            linkSpanEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // This branch works the same as Link and then adds a bold span over the same
                    // range.
                    TextStyle2.BoldLink -> {
                        val primaryColor =
                            contextRef.get()?.getThemeColor(com.appsflyer.R.attr.colorPrimary)
                        val linkSpanStartIndex = startIndex
                        val linkSpanEndIndex = linkSpanStartIndex + contentTag.text.length
                        contentTag.callBack?.let { callBack ->
                            spannableStringBuilder.setSpan(
                                NoUnderlineActionSpan(callBack),
                                linkSpanStartIndex,
                                linkSpanEndIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(primaryColor ?: this.primaryColor),
                            linkSpanStartIndex,
                            linkSpanEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            linkSpanStartIndex,
                            linkSpanEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // This branch works like BoldLink, except the clickable part uses
                    // UnderlineActionSpan instead of NoUnderlineActionSpan.
                    TextStyle2.BoldActionLink -> {
                        val primaryColor =
                            contextRef.get()?.getThemeColor(com.appsflyer.R.attr.colorPrimary)
                        val linkSpanStartIndex = startIndex
                        val linkSpanEndIndex = linkSpanStartIndex + contentTag.text.length
                        contentTag.callBack?.let { callBack ->
                            spannableStringBuilder.setSpan(
                                UnderlineActionSpan(callBack),
                                linkSpanStartIndex,
                                linkSpanEndIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(primaryColor ?: this.primaryColor),
                            linkSpanStartIndex,
                            linkSpanEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            linkSpanStartIndex,
                            linkSpanEndIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The three amount tags use this style. They get only text substitution, with
                    // no span.
                    TextStyle2.Plain -> {
                        // Do nothing. Specify text as initialized.
                    }
                }
            }
        }
        // The banner is always marked visible here, whatever the amounts are, including when every
        // amount is null.
        return ShippingBannerModel(
            bannerText = spannableStringBuilder,
            showShippingBanner = true
        )
    }

    companion object

    /**
     * Dynamic tag data
     *
     */
    @Keep
    data class ShippingBannerDynamicContentTag(
        val tag: String,
        var text: String,
        val textStyle: TextStyle2 = TextStyle2.Plain,
        val callBack: (() -> Unit)? = null
    )

    /**
     * These are the display styles a tag can carry. createBannerModel has one branch for each of
     * them, and every tag that is given no style in the map falls back to Plain.
     */
    sealed class TextStyle2 {
        object Bold : TextStyle2()
        object BoldActionLink : TextStyle2()
        object BoldLink : TextStyle2()
        object Link : TextStyle2()
        object Plain : TextStyle2()
    }
}
