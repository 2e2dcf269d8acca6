package com.valvirex.velmedex.domain.home.dynamic.model

/**
 * The server-driven copy of the Afterpay and PayPal payment options (status/dynamic-content).
 */
data class DynamicContent(
    val afterPay: DynamicContentModel,
    val payPal: DynamicContentModel,
)

data class DynamicContentModel(
    val enabled: Boolean,
    val dynamic_text: DynamicText,
)

data class DynamicText(
    val description: String,
    val hyperlinks: List<Hyperlink>,
)

data class Hyperlink(
    val tag: String,
    val label: String,
    val url: String,
)
