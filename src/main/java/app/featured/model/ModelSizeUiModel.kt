/*
 * Holds one model size option's id, optional label and OptionState.
 */
package app.featured.model

import app.colorpicker.ProductOptionsAdapter2.OptionState

data class ModelSizeUiModel (
    val id: String,
    val state: OptionState,
    val label: String?,
)
