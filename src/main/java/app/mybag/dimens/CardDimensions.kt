/*
 * Fixed card size in Dp: 160 wide by 120 high.
 */
package app.mybag.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val width: Dp = 160.dp
val height: Dp = 120.dp
