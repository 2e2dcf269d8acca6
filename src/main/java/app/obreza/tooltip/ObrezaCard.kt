/*
 * Renders a square customer photo with tappable hotspots and, for the selected hotspot, a tooltip
 * placed where it fits inside the image, with a caption of up to three lines below. ObrezaCard
 * keeps the selected hotspot index in remembered state, and each CardHotspot click toggles it, so
 * the card recomposes, that hotspot rotates and its tooltip is laid out. tooltipLayout asks
 * TooltipOffsets for each direction's spans and tests them with the fits checks against the card
 * bounds and a 4 dp margin. tooltipOffset then turns the chosen direction into an offset from the
 * hotspot position.
 */
package app.obreza.tooltip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import kotlinx.coroutines.flow.Flow
import obreza.ObrezaCardModel
import result.ApiError
import apiresult.DataResult
import hs.ObrezaColors
import app.extensions.halveValue

/**
 * Computed once from anchorX and anchorY through halveValue; tooltipOffset adds these as the
 * cross-axis shift for every direction except LEFT on x and DOWN on y.
 */
private val arrowInsetX = halveValue(24 - anchorX)
private val arrowInsetY = halveValue(24 - anchorY)

@Composable fun CardHotspot(
    index: Int,
    modifier: Modifier = Modifier,
    rotated: Boolean = true,
    onHotspotClicked: (Int) -> Unit
) {
    // The icon animates between 0 and -45 degrees over 350 ms whenever rotated flips, so the open
    // hotspot shows its plus sign turned.
    val animatedRotation by animateFloatAsState(
        targetValue = if (rotated) -45f else 0f,
        animationSpec = tween(durationMillis = 350),
    )
    // Remembered so clickable keeps the same source across recompositions; with indication set to
    // null the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(50))
            .size(24.dp)
            .clickable(interactionSource = interactionSource, indication = null) { onHotspotClicked(index) }
            .rotate(animatedRotation),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Tooltip arrow",
            modifier = Modifier.size(14.dp),
        )
    }
}

@Composable fun ObrezaCard(
    model: ObrezaCardModel,
    showTooltipsOnGrid: Boolean = false,
    onTooltipClickListener: (String) -> Unit = { _ -> },
    onTooltipLoad: (Int, Int, String) -> Flow<DataResult<ProductDetailModel, ApiError>>,
) {
    // The image, the hotspot overlay and the caption width all share this size in dp.
    val imageSize = if (showTooltipsOnGrid) 343 else 315
    // Holds an index into model.hotspots, or -1 when no tooltip is open; only one tooltip can be
    // open at a time.
    var selectedHotspot by remember {
        mutableStateOf(-1)
    }
    val hotspotStates = remember { mutableStateListOf<Any>() }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(imageSize.dp),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = model.url,
                contentDescription = "Customer photo",
                modifier = Modifier.size(imageSize.dp),
                contentScale = ContentScale.Crop,
            )

            BoxWithConstraints(
                modifier = Modifier.size(imageSize.dp)
            ) {
                // Hotspot x and y scale the measured box size, so x = 0.5 on a 315 dp image gives
                // a 157.5 dp offset, which moves the circle's top-left corner. Indices count every
                // hotspot, including those without a tooltip.
                model.hotspots.forEachIndexed { index, hotspot ->
                    val tooltip = hotspot.tooltipModel
                    if (tooltip != null) {
                        CardHotspot(
                            index = index,
                            modifier = Modifier.offset(maxWidth * hotspot.x, maxHeight * hotspot.y),
                            rotated = index == selectedHotspot,
                            // a second click on the open hotspot closes it
                            onHotspotClicked = { clicked ->
                                selectedHotspot = if (clicked == selectedHotspot) -1 else clicked
                            },
                        )
                    }
                }

                // A second pass places the tooltip after all hotspots in the Box, so it is drawn
                // above them rather than under later hotspots.
                model.hotspots.forEachIndexed { index, hotspot ->
                    val tooltip = hotspot.tooltipModel
                    if (tooltip != null) {
                        if (index == selectedHotspot) {
                            // Uses the same dp position as the hotspot, so the tooltip offset is
                            // measured from the circle's top-left corner.
                            val (direction, xOffset, yOffset) = tooltipLayout(
                                width = maxWidth,
                                height = maxHeight,
                                x = maxWidth * hotspot.x,
                                y = maxHeight * hotspot.y,
                                hasImage = tooltip.hasImageUrl(),
                                titleIsLong = tooltip.hasLongTitle(),
                            )
                            ObrezaTooltip(
                                direction,
                                Modifier.offset(xOffset, yOffset),
                                onTooltipClickListener,
                                tooltip,
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))

        // The caption is as wide as the image and cut with an ellipsis after three lines.
        Text(
            text = model.caption,
            modifier = Modifier
                .width(imageSize.dp)
                .wrapContentHeight(),
            color = ObrezaColors.caption,
            fontSize = captionSize().sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Returns a fixed 14, so the caption size does not change with the screen width.
 */
@Composable private fun captionSize(): Int {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return 14
}

/**
 * Picks the first direction in which the tooltip fits inside the card, falling back to [Direction.LEFT],
 * and returns it together with the tooltip offset for that direction.
 */
private fun tooltipLayout(
    width: Dp,
    height: Dp,
    x: Dp,
    y: Dp,
    hasImage: Boolean,
    titleIsLong: Boolean,
): Triple<Direction, Dp, Dp> {
    // Directions are tried in Direction's declaration order, and map checks all four before
    // firstOrNull picks one. The bubble span goes first and is read as the needed height, while
    // the arrow span goes second and is read as the needed width.
    val direction = Direction.values().toList()
        .map { direction ->
            val tooltipBubble = TooltipOffsets.getBubbleOffsets(direction, hasImage, !titleIsLong)
            val arrow = TooltipOffsets.getArrowOffsets(direction, hasImage)

            Pair(
                direction,
                fitsDirection(
                    width,
                    height,
                    x,
                    y,
                    Pair(
                        tooltipBubble.second - tooltipBubble.first,
                        arrow.second - arrow.first
                    ),
                    direction
                )
            )
        }.firstOrNull { it.second }?.first
        ?: Direction.LEFT

    // The offset is computed for the chosen direction, including the LEFT fallback when nothing
    // fits.
    val (xOffset, yOffset) = tooltipOffset(x, y, direction)
    return Triple(direction, xOffset, yOffset)
}

/**
 * The when has no else, so every Direction value must have a branch here and in tooltipOffset.
 */
private fun fitsDirection(
    width: Dp,
    height: Dp,
    x: Dp,
    y: Dp,
    tooltipDimensions: Pair<Int, Int>,
    direction: Direction,
): Boolean {
    val neededHeight = tooltipDimensions.first
    val neededWidth = tooltipDimensions.second
    return when (direction) {
        Direction.LEFT -> fitsLeft(x, neededWidth, width, y, neededHeight, height)
        Direction.UP -> fitsUp(y, neededHeight, height, x, neededWidth, width)
        Direction.RIGHT -> fitsRight(x, neededWidth, y, neededHeight, height)
        Direction.DOWN -> fitsDown(y, neededHeight, x, neededWidth, width)
    }
}

/**
 * Requires room above the hotspot, with the top edge at least 4 dp from the card. The other two
 * terms use halveValue of neededWidth and 24, which matches the 24 dp hotspot, to keep the
 * horizontal span strictly inside the 4 dp margins.
 */
private fun fitsDown(y: Dp, neededHeight: Int, x: Dp, neededWidth: Int, width: Dp): Boolean {
    val margin = 4.dp
    return y - neededHeight.dp >= margin &&
            halveValue(neededWidth + 24).dp + x < width - margin &&
            x + halveValue(24 - neededWidth).dp > margin
}

/**
 * Requires room to the right of the 24 dp hotspot. For example, with a 315 dp width, x = 252 and
 * neededWidth = 50, the sum 252 + 24 + 50 = 326 exceeds 311, so LEFT fails.
 */
private fun fitsLeft(x: Dp, neededWidth: Int, width: Dp, y: Dp, neededHeight: Int, height: Dp): Boolean {
    val margin = 4.dp
    return x + 24.dp + neededWidth.dp <= width - margin &&
            halveValue(neededHeight + 24).dp + y < height - margin &&
            y + halveValue(24 - neededHeight).dp > margin
}

/**
 * Requires the tooltip to end at least 4 dp from the left edge when placed left of the hotspot,
 * with the same vertical bounds as fitsLeft.
 */
private fun fitsRight(x: Dp, neededWidth: Int, y: Dp, neededHeight: Int, height: Dp): Boolean {
    val margin = 4.dp
    return x - neededWidth.dp >= margin &&
            halveValue(neededHeight + 24).dp + y < height - margin &&
            y + halveValue(24 - neededHeight).dp > margin
}

/**
 * Requires room below the 24 dp hotspot, with up to 4 dp left above the bottom edge, and the same
 * horizontal bounds as fitsDown.
 */
private fun fitsUp(y: Dp, neededHeight: Int, height: Dp, x: Dp, neededWidth: Int, width: Dp): Boolean {
    val margin = 4.dp
    return y + 24.dp + neededHeight.dp <= height - margin &&
            halveValue(neededWidth + 24).dp + x < width - margin &&
            x + halveValue(24 - neededWidth).dp > margin
}

/**
 * LEFT and UP start 24 dp past the hotspot, matching its size, while RIGHT and DOWN pull back by
 * anchorX or anchorY, the same sides that the fits checks test.
 */
private fun tooltipOffset(x: Dp, y: Dp, direction: Direction): Pair<Dp, Dp> {
    val xOffset = when (direction) {
        Direction.LEFT -> x + 24.dp
        Direction.UP -> x + arrowInsetX.dp
        Direction.RIGHT -> x - anchorX.dp
        Direction.DOWN -> x + arrowInsetX.dp
    }
    val yOffset = when (direction) {
        Direction.LEFT -> y + arrowInsetY.dp
        Direction.UP -> y + 24.dp
        Direction.RIGHT -> y + arrowInsetY.dp
        Direction.DOWN -> y - anchorY.dp
    }
    return xOffset to yOffset
}
