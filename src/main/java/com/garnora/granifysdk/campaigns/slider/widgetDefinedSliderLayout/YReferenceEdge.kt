/*
 * Two vertical edges, top and bottom, usable wherever an OffsetReferenceEdge is expected.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

internal enum class YReferenceEdge : OffsetReferenceEdge {
    TOP,
    BOTTOM
}
