/*
 * Two horizontal edges, left and right, usable wherever an OffsetReferenceEdge is expected.
 */
package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

internal enum class XReferenceEdge : OffsetReferenceEdge {
    LEFT,
    RIGHT
}
