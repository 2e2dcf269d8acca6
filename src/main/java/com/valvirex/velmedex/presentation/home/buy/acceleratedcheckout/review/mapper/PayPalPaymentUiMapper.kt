package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper

import android.content.Context
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewViewModel.ReviewPaymentMethodType
import java.lang.ref.WeakReference

/**
 * The payment line of the review when an outside wallet pays: its vendor text (PayPal or
 * Afterpay); cards and gift cards have none.
 */
class PayPalPaymentUiMapper(context: Context) {
    private val contextRef = WeakReference(context)

    fun mapVendor(type: ReviewPaymentMethodType): String? {
        val context = contextRef.get() ?: return null
        return when (type) {
            ReviewPaymentMethodType.PAYPAL -> context.getString(R.string.text_accelerated_review_paypal_vendor)
            ReviewPaymentMethodType.AFTERPAY -> context.getString(R.string.text_accelerated_review_afterpay_vendor)
            else -> null
        }
    }
}
