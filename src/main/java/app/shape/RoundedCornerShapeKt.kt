package app.shape

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One shared instance, built once, with every corner at 50 percent of the shape's smaller side.
 */
private val defaultShape = percentShape(50)

fun getDefaultShape() = defaultShape

fun percentShape(percent: Int) =shapeFromCorner(percentCornerSize(percent))

fun shapeFromCorner(corner: CornerSize) = RoundedCornerShape(corner, corner, corner, corner)

fun dpShape(size: Dp) = shapeFromCorner(dpCornerSize(size))

/**
 * Any corner left out defaults to 0.dp, so that corner stays square.
 */
fun shapeFromSizes(topStart: Dp = 0.dp, topEnd: Dp = 0.dp, bottomEnd: Dp = 0.dp, bottomStart: Dp = 0.dp) = RoundedCornerShape(
    dpCornerSize(topStart),
    dpCornerSize(topEnd),
    dpCornerSize(bottomEnd),
    dpCornerSize(bottomStart))
