package app.layout.model

import network.model.Shadow

/** A container's own styles at one breakpoint, for containers without interaction states. */
data class CarouselItemProperty(
    val alignment: TypedPropertyWrapper<FlexAlignmentModel>?,
    val arrangement: TypedPropertyWrapper<FlexJustificationModel>?,
    val border: TypedPropertyWrapper<BorderProperty>?,
    val shadow: TypedPropertyWrapper<Shadow>?,
    val overflow: TypedPropertyWrapper<LengthModel>?,
    val gap: TypedPropertyWrapper<Float>?,
    val blur: TypedPropertyWrapper<Float>?,
)
