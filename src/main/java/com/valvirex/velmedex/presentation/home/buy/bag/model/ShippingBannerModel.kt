/*
 * Describes a shipping banner's optional styled text, visibility and icon, which defaults to a
 * truck drawable.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.model

import android.text.Spannable
import com.valvirex.mobile.gap.R

data class ShippingBannerModel(
    val bannerText: Spannable?,
    val showShippingBanner: Boolean,
    val icon: Int = R.drawable.ic_shipping_banner_truck
)
