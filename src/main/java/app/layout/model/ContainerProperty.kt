package app.layout.model

import network.model.Shadow

/** A container's own styles at one breakpoint, per interaction state. */
data class ContainerProperty(
    val alignment: ItemSource<FlexAlignmentModel>,
    val arrangement: ItemSource<FlexJustificationModel>,
    val border: ItemSource<BorderProperty>?,
    val shadow: ItemSource<Shadow>?,
    val overflow: ItemSource<LengthModel>?,
    val gap: ItemSource<Float>?,
    val blur: ItemSource<Float>?,
)
