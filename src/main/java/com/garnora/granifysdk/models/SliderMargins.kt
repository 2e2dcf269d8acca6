package com.garnora.granifysdk.models

/**
 * Distance in pixels from each edge of the content where the slider can be shown.
 */
data class SliderMargins(val top: Int, val bottom: Int, val left: Int, val right: Int)
