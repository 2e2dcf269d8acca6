/*
 * Pairs an Android View with the Hotspot it shows and that hotspot's constraint measures.
 */
package com.valvirex.velmedex.presentation.home.shop.featured.model

import android.view.View
import androidx.annotation.Keep
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.HotspotMeasures

/**
 * All three fields are val, so each pairing stays fixed once built.
 */
@Keep
data class HotspotViewItem(val view: View, val hotspot: Hotspot, val constraintMeasures: HotspotMeasures)
