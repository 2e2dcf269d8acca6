package com.raltetia.core.model.placement

/** An image of the offer's creative, bound into a data-image node: per-theme addresses and its alt text. */
data class CreativeImage(
    val light: String?,
    val dark: String?,
    val alt: String?,
)
