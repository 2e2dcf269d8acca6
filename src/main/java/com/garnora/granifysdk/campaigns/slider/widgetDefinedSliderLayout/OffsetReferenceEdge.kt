package com.garnora.granifysdk.campaigns.slider.widgetDefinedSliderLayout

/**
 * An edge of the screen that a widget-defined slider offset is measured from.
 */
internal interface OffsetReferenceEdge
