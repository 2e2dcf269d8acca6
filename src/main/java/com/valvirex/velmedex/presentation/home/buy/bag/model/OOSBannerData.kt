/*
 * Holds the colour, action button label and message for one banner.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.model

data class OOSBannerData(val backgroundColor: Int, val actionButtonText: CharSequence, val message: String)
