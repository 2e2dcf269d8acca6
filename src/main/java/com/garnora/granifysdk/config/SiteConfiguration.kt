package com.garnora.granifysdk.config

import com.garnora.granifysdk.requests.beltato.config.DisabledFeature

/**
 * The site's own settings, as the SDK holds them for its campaigns: the slider's close button and
 * least size (in dp), the slider cooldowns (seconds), how often the page is searched for inline
 * views, and the display features switched off.
 */
class SiteConfiguration(
    val closeButtonStyle: CloseButtonStyle = CloseButtonStyle.DEFAULT,
    val minSliderSize: Int = 120,
    val sliderShowCooldownIntervals: MutableList<Int> = mutableListOf(),
    val scrapeIntervals: ArrayList<Int> = arrayListOf(1),
    val disabledFeatures: Set<DisabledFeature> = emptySet()
)
