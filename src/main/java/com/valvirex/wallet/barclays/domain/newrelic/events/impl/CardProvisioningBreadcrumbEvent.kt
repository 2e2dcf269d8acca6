/*
 * Carries one card-provisioning breadcrumb as flow, status, reason, method and an optional
 * throwable, and flattens them into a string map in attributes. The companion constants are
 * ready-made values for those fields, such as an eligibility flow name or the success reason.
 */
package com.valvirex.wallet.barclays.domain.newrelic.events.impl

import androidx.annotation.Keep

@Keep
data class CardProvisioningBreadcrumbEvent(
    val flow: String,
    val status: String,
    val reason: String,
    val method: String,
    val throwable: Throwable? = null
) {
    companion object {
        const val BREADCRUMB_TAG_BARCLAYS_ELIGIBILITY_VALUE = "Barclays Eligibility"
        const val BREADCRUMB_TAG_GPAY_SDK_ELIGIBILITY_VALUE = "GPay SDK Eligibility"
        const val BREADCRUMB_TAG_GPAY_SDK_PROVISIONING_VALUE = "GPay SDK Provisioning"
        const val BREADCRUMB_TAG_GPAY_BUTTON_VISIBILITY_VALUE = "GPay Button Visibility"
        const val BREADCRUMB_TAG_ELIGIBILITY_SUCCESS_VALUE =
            "Eligibility status retrieved successfully"
    }

    /**
     * Built once when the event is created. A null throwable becomes an empty string, so every key
     * is always present and every value is non-null.
     */
    val attributes = mapOf(
        "Flow" to flow,
        "Status" to status,
        "Reason" to reason,
        "Method" to method,
        "Throwable" to (throwable?.stackTraceToString() ?: "")
    )

}
