package app.layout.model

import network.model.Shadow

/** A container's own styles in one state. */
data class ContainerStyleModel(
    val alignment: FlexAlignmentModel? = null,
    val arrangement: FlexJustificationModel? = null,
    val border: BorderProperty? = null,
    val shadow: Shadow? = null,
    val overflow: LengthModel? = null,
    val gap: Float? = null,
    val blur: Float? = null,
)
