package app.config

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Centralized text size and letter spacing metrics for text styling.
 */
val getTightLetterSpacing: TextUnit = 0.01.em

/**
 * Font size for small text.
 */
val getSmallTextSize = 10.sp
