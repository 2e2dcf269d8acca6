/*
 * Holds per-element layout, decoration and text-override settings as plain data, with no logic of
 * its own. Almost every field is nullable and defaults to null, so an unset value stays
 * distinguishable from a real one. Only arrangementUiModel and alignmentUiModel have no default
 * and must always be given.
 */
package ui.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit

/**
 * Fixed, min/max, percent and bare width/height values can all be set at once, and nothing here
 * picks between them. Any precedence is left to the code that reads this model.
 */
data class ModifierPropertiesUiModel(
    val weight: Float? = null,
    val offset: DpOffset? = null,
    val minHeight: Dp? = null,
    val minWidth: Dp? = null,
    val maxHeight: Dp? = null,
    val maxWidth: Dp? = null,
    val fixedHeight: Dp? = null,
    val fixedWidth: Dp? = null,
    val percentHeight: Float? = null,
    val percentWidth: Float? = null,
    val width: Float? = null,
    val height: Float? = null,
    val shadow: ShadowUiModel? = null,
    val border: BorderUiModel? = null,
    val blurRadius: Float? = null,
    val backgroundColor: ThemeColorUiModel? = null,
    val padding: PaddingValues? = null,
    val margin: PaddingValues? = null,
    val matchParentSize: Boolean = false,
    val rotateZ: Float? = null,
    val arrangementUiModel: Bias2,
    val alignmentUiModel: Bias,
    val alignSelfVertical: Bias? = null,
    val alignSelfHorizontal: Bias? = null,
    val gap: Float? = null,
    // Text overrides
    val textColor: ThemeColorUiModel? = null,
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
    val maxLines: Int? = null,
)
