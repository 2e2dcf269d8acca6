/*
 * Turns a shipping-banner template containing angle-bracket placeholders into styled, partly
 * clickable text wrapped in a ShippingBannerModel. buildTags must run first: it fills the lateinit
 * tag map with resource texts, styles and the four callbacks. Calling buildModel before it throws
 * UninitializedPropertyAccessException. buildModel writes formatted amounts into the three amount
 * entries, which are the same map objects on every call. It then walks the map, replacing each
 * placeholder with its text and attaching spans chosen by the tag's TextStyle. Link colors come
 * from the theme through a weakly held Context, with a fallback color resolved once at
 * construction.
 */
package com.valvirex.velmedex.presentation.home.mybag

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.common.extensions.formatPrice
import com.valvirex.velmedex.common.extensions.formatWholePrice
import com.valvirex.velmedex.common.extensions.getColorFromThemeAttr
import com.valvirex.velmedex.common.extensions.getStringResource
import com.valvirex.velmedex.common.extensions.hasDecimalPart
import com.valvirex.velmedex.presentation.home.mybag.model.ShippingBannerModel
import com.valvirex.mobile.gap.R
import app.core.util.createClickableSpan
import java.lang.ref.WeakReference

class ShippingBannerTextMapper(context: Context) {

    /**
     * Selects the spans buildModel applies: BoldStyle adds bold only, and LinkStyle adds a color
     * plus a click handler when a callback is set. ActionStyle adds the same spans as LinkStyle
     * plus bold, and PlainStyle inserts the text with no spans.
     */
    sealed class TextStyle {
        object BoldStyle: TextStyle()
        object ActionStyle: TextStyle()
        object LinkStyle: TextStyle()
        object PlainStyle: TextStyle()
    }

    /**
     * One placeholder: tag is the literal string searched for in the template and text is what
     * replaces it. text is a var so buildModel can refresh the amount entries in place, and
     * callBack stays null for entries that are never clickable.
     */
    @Keep
    data class ShippingBannerDynamicContentTag(
        val tag: String,
        var text: String,
        val textStyle: TextStyle = TextStyle.PlainStyle,
        val callBack: (()->Unit)? = null,
    )

    /**
     * Each key equals its entry's tag field. Every buildTags call replaces the whole map, so
     * callbacks from an earlier call are no longer used.
     */
    private lateinit var dynamicContentTagsMap: Map<String, ShippingBannerDynamicContentTag>

    /**
     * Held only weakly, so theme lookups go through get() and can find nothing once the Context is
     * gone.
     */
    private val contextRef : WeakReference<Context> = WeakReference(context)
    /**
     * Resolved eagerly while the Context is certainly reachable; it is the fallback whenever the
     * theme color cannot be read.
     */
    private val highlightColor = ContextCompat.getColor(context, R.color.deep_cerulean)

    private fun getString(resId: Int): String = contextRef.getStringResource(resId)


    /**
     * Must run before buildModel, and again whenever the callbacks change. Texts are read from
     * resources at this moment, not at each buildModel call.
     */
    fun buildTags(
        signInCallback: ()->Unit,
        joinNowCallBack: ()->Unit,
        completeProfileCallback: ()->Unit,
        agreeTermsCallback: ()->Unit,
    ) {
        dynamicContentTagsMap = mapOf<String, ShippingBannerDynamicContentTag>(
            "<free>" to ShippingBannerDynamicContentTag(
                tag = "<free>",
                text = getString(R.string.text_shipping_banner_free),
                textStyle = TextStyle.BoldStyle,
            ),
            "<free_shipping>" to ShippingBannerDynamicContentTag(
                tag = "<free_shipping>",
                text = getString(R.string.text_shipping_banner_free_shipping),
                textStyle = TextStyle.BoldStyle,
            ),
            "<free_express_shipping>" to ShippingBannerDynamicContentTag(
                tag = "<free_express_shipping>",
                text = getString(R.string.text_shipping_banner_free_express_shipping),
                textStyle = TextStyle.BoldStyle,
            ),
            "<complete_profile>" to ShippingBannerDynamicContentTag(
                tag = "<complete_profile>",
                text = getString(R.string.text_shipping_banner_complete_profile),
                textStyle = TextStyle.LinkStyle,
                callBack = completeProfileCallback,
            ),
            "<agree_to_terms>" to ShippingBannerDynamicContentTag(
                tag = "<agree_to_terms>",
                text = getString(R.string.text_shipping_banner_agree_to_terms),
                textStyle = TextStyle.LinkStyle,
                callBack = agreeTermsCallback,
            ),
            "<user_sign_in>" to  ShippingBannerDynamicContentTag(
                tag = "<user_sign_in>",
                text = getString(R.string.text_shipping_banner_sign_in),
                textStyle =TextStyle.ActionStyle,
                callBack = signInCallback,
            ),
            "<user_sign_up>" to  ShippingBannerDynamicContentTag(
                tag = "<user_sign_up>",
                text = getString(R.string.text_shipping_banner_join_now),
                textStyle = TextStyle.ActionStyle,
                callBack = joinNowCallBack,
            ),
            "<learn_more>" to  ShippingBannerDynamicContentTag(
                tag = "<learn_more>",
                text = getString(R.string.text_shipping_banner_learn_more),
                textStyle = TextStyle.LinkStyle,
                callBack = agreeTermsCallback,
            ),

            // mutable
            "<subtotal_value>" to  ShippingBannerDynamicContentTag(
                tag = "<subtotal_value>",
                text = "",
            ),
            "<threshold_free_shipping_value>" to  ShippingBannerDynamicContentTag(
                tag = "<threshold_free_shipping_value>",
                text = "",
            ),
            "<threshold_value>" to  ShippingBannerDynamicContentTag(
                tag = "<threshold_value>",
                text = "",
            ),
        )
    }



    fun buildModel(
        baseText: String,
        subTotal: Double?,
        freeShippingThresholdValue: Double?,
        thresholdValue: Double?,
    ): ShippingBannerModel {

        // A null amount becomes an empty string, so its placeholder is simply removed from the
        // text.
        dynamicContentTagsMap["<subtotal_value>"]?.text = subTotal?.formatPrice() ?: ""
        dynamicContentTagsMap["<threshold_free_shipping_value>"]?.text = freeShippingThresholdValue?.formatPrice() ?: ""

        // Amounts without a fractional part are shown as whole values
        var formattedThresholdValue = ""
        // When hasDecimalPart is false, toInt truncates the value, so 35.0 becomes 35 before
        // formatWholePrice; a null value yields an empty string.
        if (thresholdValue != null && thresholdValue.hasDecimalPart()) {
            formattedThresholdValue = thresholdValue.formatPrice()
        } else {
            formattedThresholdValue = thresholdValue?.toInt()?.formatWholePrice() ?: ""
        }

        dynamicContentTagsMap["<threshold_value>"]?.text = formattedThresholdValue

        // replace edits this builder in place and returns it, so spans set earlier stay attached
        // and shift along as later placeholders are swapped for texts of a different length.
        var resultSpannable = SpannableStringBuilder(baseText)

        // Each tag found in the text is replaced by its text, which is then styled
        for (tag in dynamicContentTagsMap.values) {
            // mapOf keeps insertion order, so placeholders are handled in the order declared in
            // buildTags. Only the first occurrence of each placeholder is replaced.
            if (baseText.contains(tag.tag)) {

                // Example: in "Spend <threshold_value> more" the tag runs from 6 to 23. With text
                // "$10" the result is "Spend $10 more", and any span for that tag covers 6 to 9.
                val tagStart = resultSpannable.indexOf(tag.tag)
                val tagEnd =  (tagStart + tag.tag.length)
                resultSpannable = resultSpannable.replace(tagStart, tagEnd, tag.text)

                when (tag.textStyle) {
                    TextStyle.BoldStyle -> {
                        val styleSpan = StyleSpan(Typeface.BOLD)
                        // The span starts where the tag was replaced, so it covers the inserted
                        // text.
                        val textStart = tagStart
                        val textEnd =  textStart + tag.text.length
                        resultSpannable.setSpan(styleSpan, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    TextStyle.LinkStyle -> {

                        // The theme's colorPrimary is read for each link. If the Context has been
                        // collected or the lookup gives null, highlightColor is used.
                        val color = contextRef.get()?.getColorFromThemeAttr(com.appsflyer.R.attr.colorPrimary)

                        val textStart = tagStart
                        val textEnd =  textStart + tag.text.length
                        val linkAction = tag.callBack

                        // Without a callback the text is only colored, not clickable.
                        linkAction?.let { action ->
                            resultSpannable.setSpan(createClickableSpan(action),
                                textStart,
                                textEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        resultSpannable.setSpan(ForegroundColorSpan(color ?: highlightColor), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    TextStyle.ActionStyle -> {
                        val textStart = tagStart
                        val textEnd =  textStart + tag.text.length
                        val linkAction = tag.callBack

                        val color = contextRef.get()?.getColorFromThemeAttr(com.appsflyer.R.attr.colorPrimary)

                        linkAction?.let { action ->
                            resultSpannable.setSpan(createClickableSpan(action),
                                textStart,
                                textEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        resultSpannable.setSpan(ForegroundColorSpan(color ?: highlightColor), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Bold is stacked on the same click and color spans that LinkStyle uses.
                        resultSpannable.setSpan(StyleSpan(Typeface.BOLD), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The amount entries use PlainStyle, so their inserted values carry no spans.
                    TextStyle.PlainStyle -> {}
                }
            }
        }

        // The model is always marked visible; nothing in this method hides the banner.
        return ShippingBannerModel(
            formattedText = resultSpannable,
            isVisible = true
        )
    }
}
