/*
 * Groups a border's optional theme color, radius, width list, style option and top-corner flag.
 */
package ui.model

import androidx.compose.ui.unit.Dp

data class BorderUiModel(
    val borderColor: ThemeColorUiModel?,
    val borderRadius: Dp,
    val borderWidth:List<Float>,
    val borderStyle: OptionHolder,
    val useTopCornerRadius:Boolean
)
