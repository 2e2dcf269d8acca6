/*
 * Builds the HTML text of a product's savings tooltip by appending formatted resource strings to
 * one StringBuilder through private extension helpers. buildSavingsTooltip fixes the order: the
 * markdown line, one line per SKU saving, the reward line, then the bold total. Every line except
 * the total ends with "<br>". Each text is fetched through getFormattedStringOrEmpty with the
 * weakly held context. The method returns null when markdown, SKU savings and total are all
 * absent.
 */
package app.bag.card

import android.content.Context
import com.valvirex.velmedex.domain.home.buy.checkout.model.SkuSaving
import com.valvirex.mobile.gap.R
import app.core.util.formatCurrency
import app.ui.util.getFormattedStringOrEmpty
import java.lang.ref.WeakReference

/***
 * Utility class to build the HTML savings tooltip of a product
 */
class SavingsTooltipBuilder(context: Context) {

    /**
     * The Context is held weakly, so this builder alone does not keep it from being collected; the
     * reference is passed as-is to every formatting call.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    private fun StringBuilder.appendMarkdownSavings(markdownSavings: Double) {
        append(
            getFormattedStringOrEmpty(
                contextRef,
                R.string.text_product_savings_tooltip_markdown,
                markdownSavings.formatCurrency()
            )
        )
    }

    private fun StringBuilder.appendRewardSavings(rewardSavings: Double) {
        append(
            getFormattedStringOrEmpty(
                contextRef,
                R.string.text_product_savings_tooltip_rewards,
                rewardSavings.formatCurrency()
            )
        )
    }

    private fun StringBuilder.appendSkuSavings(skuSavings: List<SkuSaving>) {
        skuSavings.forEach { saving ->
            // Check if this is an employee discount
            // Using case-sensitive "Employee"
            if (saving.displayName.contains("Employee", ignoreCase = false)) {
                // Employee lines show the saving's display name, while other lines show its code;
                // both show the amount formatted as currency.
                append(
                    getFormattedStringOrEmpty(
                        contextRef,
                        R.string.text_product_savings_tooltip_employee_discount,
                        saving.displayName,
                        saving.amount.formatCurrency()
                    )
                )
            } else {
                // Regular promo code
                append(
                    getFormattedStringOrEmpty(
                        contextRef,
                        R.string.text_product_savings_tooltip_code,
                        saving.code,
                        saving.amount.formatCurrency()
                    )
                )
            }
            // Both branches end with a break, so the last SKU line also ends with "<br>" before
            // any reward or total line.
            appendLineBreak()
        }
    }

    private fun StringBuilder.appendTotalSavings(totalSavings: Double) {
        // The total is wrapped in bold tags and gets no trailing break, since it is always
        // appended last.
        append(
            "<b>" + getFormattedStringOrEmpty(
                contextRef,
                R.string.text_product_savings_tooltip_total_savings,
                totalSavings.formatCurrency()
            ) + "</b>"
        )
    }

    private fun StringBuilder.appendLineBreak() {
        append("<br>")
    }


    fun buildSavingsTooltip(
        markdownSavings: Double?,
        skuSavings: List<SkuSaving>,
        totalSavingsOfSku: Double?,
        rewardSavings: Double?,
    ): String? {
        // rewardSavings is not part of this check: with markdown null, an empty list, total null
        // and reward 5.0, the result is null and the reward is not shown.
        if (markdownSavings == null && skuSavings.isEmpty() && totalSavingsOfSku == null) {
            return null
        }
        val builder = StringBuilder()
        if (markdownSavings != null) {
            builder.appendMarkdownSavings(markdownSavings)
            builder.appendLineBreak()
        }

        // An empty list appends nothing here, so the reward line follows the markdown line
        // directly.
        builder.appendSkuSavings(skuSavings)

        if (rewardSavings != null) {
            builder.appendRewardSavings(rewardSavings)
            builder.appendLineBreak()
        }

        if (totalSavingsOfSku != null) {
            builder.appendTotalSavings(totalSavingsOfSku)
        }

        return builder.toString()
    }
}
