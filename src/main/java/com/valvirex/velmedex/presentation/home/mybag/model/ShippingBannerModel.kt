/*
 * Holds the shipping banner's styled text and whether to show it.
 */
package com.valvirex.velmedex.presentation.home.mybag.model

import android.text.Spannable

data class ShippingBannerModel(val bannerText: Spannable?, val showShippingBanner: Boolean)
