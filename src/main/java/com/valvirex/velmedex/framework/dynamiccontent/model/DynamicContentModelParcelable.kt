package com.valvirex.velmedex.framework.dynamiccontent.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Server-driven copy (the PayPal and pay-later notes) carried to the checkout screens. */
@Parcelize
data class DynamicContentModelParcelable(
    val enabled: Boolean,
    val dynamicText: DynamicTextParcelable
) : Parcelable

@Parcelize
data class DynamicTextParcelable(
    val description: String,
    val hyperlinks: List<HyperlinkParcelable>
) : Parcelable

@Parcelize
data class HyperlinkParcelable(
    val tag: String,
    val label: String,
    val url: String
) : Parcelable
