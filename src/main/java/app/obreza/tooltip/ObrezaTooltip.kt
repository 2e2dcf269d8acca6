/*
 * Draws a product tooltip: a white rectangle with a triangular pointer on one side, holding an
 * optional thumbnail, a title, a price line and a small arrow icon. TooltipOffsets turns the
 * direction, image presence and title length into the rectangle's top/bottom and left/right edges
 * in dp. The same two pairs both paint the background in drawBehind and pad the content Box, so
 * the content fills exactly the painted rectangle. drawArrow then adds a triangle that runs from
 * that rectangle's edge out to the outer box's edge. Taps on the content or the icon pass a
 * product id to onClick.
 */
package app.obreza.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.UrlParamHelpers
import app.extensions.doubleValue
import app.extensions.halveValue
import com.valvirex.mobile.gap.R
import app.image.ImageComposable
import obreza.ObrezaTooltipModel

/**
 * Getters, so they are recomputed on every read; together they give the fixed outer box size in
 * dp, and every offset and arrow point below is measured from that box's top-left corner.
 */
internal val anchorX get() = doubleValue(TOOLTIP_ARROW_WIDTH) + BASE_TOOLTIP_WIDTH
internal val anchorY get() = doubleValue(TOOLTIP_ARROW_WIDTH) + BASE_TOOLTIP_HEIGHT

/**
 * The box always has the same anchorX by anchorY size whatever the content, so a caller can
 * position it from those values alone.
 */
@Composable
internal fun ObrezaTooltip(
    direction: Direction = Direction.RIGHT,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {},
    model: ObrezaTooltipModel,
) {
    // The third argument is true when the title is short, which picks the shorter bubble height.
    val bubbleOffsets = TooltipOffsets.getBubbleOffsets(direction, model.hasImageUrl(), !model.hasLongTitle())
    // First is the left edge and second the right edge; for RIGHT with an image the right edge is
    // anchorX - 7, leaving 7 dp for the arrow tip.
    val arrowOffsets = TooltipOffsets.getArrowOffsets(direction, model.hasImageUrl())
    val density = LocalDensity.current
    // Shared by all three clickables and passed with indication = null, so no press ripple is
    // drawn anywhere on the tooltip.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Note: is there any way to create a reactive background with RoundedCorner?
    // Tooltip's background is a Canvas with dp offsets calculated using mathematical formulas
    Box(
        modifier = modifier
            .size(width = anchorX.dp, height = anchorY.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { })
            .drawBehind {
                // Rectangle and arrow go into one Path so a single white fill covers both with no
                // seam between them.
                val path = Path()
                val top = bubbleOffsets.first.dp.toPx()
                val bottom = bubbleOffsets.second.dp.toPx()
                val left = arrowOffsets.first.dp.toPx()
                val right = arrowOffsets.second.dp.toPx()
                path.addRect(Rect(left = left, top = top, right = right, bottom = bottom))
                // Uses the composition's density, so the arrow's dp-to-px conversion matches the
                // one used for the rectangle.
                path.drawArrow(direction, density)
                drawPath(path, Color.White)
            },
        contentAlignment = Alignment.Center
    ) {
        // End and bottom padding are the box size minus the right and bottom edges, which pins
        // this Box to the drawn rectangle; its clickable handles taps inside the bubble, while the
        // outer clickable's empty lambda absorbs taps on the transparent margin.
        Box(
            modifier = Modifier
                .padding(
                    start = arrowOffsets.first.dp,
                    top = bubbleOffsets.first.dp,
                    end = (anchorX - arrowOffsets.second).dp,
                    bottom = (anchorY - bubbleOffsets.second).dp
                )
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    onClick(UrlParamHelpers.getQueryParam(model.link, "pid") ?: model.productId)
                }),
            contentAlignment = Alignment.Center,
        ) {
            // Images get less padding so the 54 dp thumbnail fits the bubble height chosen for the
            // image case.
            Row(
                modifier = Modifier.padding(
                    all = if (model.hasImageUrl()) 4.dp else 8.dp,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (model.hasImageUrl()) {
                    // The 8 dp end padding separates the thumbnail from the text column.
                    Box(
                        modifier = Modifier.padding(end = 8.dp).background(Color.LightGray),
                        contentAlignment = Alignment.Center
                    ) {
                        ImageComposable(
                            imageUrl = model.imageUrl.orEmpty(),
                            contentDescription = "Tooltip image",
                            modifier = Modifier
                                .size(width = 40.dp, height = 54.dp)
                                .background(Color.LightGray)
                        )
                    }
                }
                // Fixed size: 43 dp fits two 13 sp lines for a long title, 30 dp fits one title
                // line plus the price line; LEFT and RIGHT get a narrower column than UP and DOWN.
                Column(
                    modifier = Modifier.size(
                        width = if (direction in setOf(Direction.LEFT, Direction.RIGHT)) 78.dp else 85.dp,
                        height = if (model.hasLongTitle()) 43.dp else 30.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = model.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (model.hasLongTitle()) 2 else 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = buildAnnotatedString {
                            // With a discount the regular price is struck through and followed by
                            // the red discount price; without one only the regular price is shown,
                            // unstyled.
                            if (model.discountPrice != null) {
                                withStyle(
                                    SpanStyle(textDecoration = TextDecoration.LineThrough)
                                ) {
                                    append("$" + model.regularPrice)
                                }
                                append(" ")
                                withStyle(
                                    SpanStyle(color = Color.Red)
                                ) {
                                    append("$" + model.discountPrice)
                                }
                            } else {
                                append("$" + model.regularPrice)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Takes the row's remaining width so the icon sits at the far end of the bubble.
                Spacer(modifier = Modifier.weight(1f))
                // Its own clickable fires the same callback as the content Box: the "pid" query
                // parameter from model.link when that lookup returns non-null, otherwise
                // model.productId.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_obreza_tooltip_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .size(width = 6.dp, height = 10.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onClick(UrlParamHelpers.getQueryParam(model.link, "pid") ?: model.productId)
                            }),
                )
            }
        }
    }
}

/**
 * Each branch adds a closed triangle whose tip lies on the outer box edge facing the direction and
 * whose base lies TOOLTIP_ARROW_WIDTH dp inward. That base matches the rectangle edge
 * TooltipOffsets gives for that side: anchorX - 7 on the right, 7 on the left, 7 at the top and
 * anchorY - 7 at the bottom.
 */
private fun Path.drawArrow(direction: Direction, density: Density) {
    with(density) {
        when (direction) {
            // The base corners are at halveValue of anchorY plus and minus TOOLTIP_ARROW_BASE,
            // placed around the tip's vertical position.
            Direction.RIGHT -> {
                moveTo(anchorX.dp.toPx(), halveValue(anchorY).dp.toPx())
                lineTo(
                    (anchorX - TOOLTIP_ARROW_WIDTH).dp.toPx(),
                    halveValue(anchorY + TOOLTIP_ARROW_BASE).dp.toPx()
                )
                lineTo(
                    (anchorX - TOOLTIP_ARROW_WIDTH).dp.toPx(),
                    halveValue(anchorY - TOOLTIP_ARROW_BASE).dp.toPx()
                )
                close()
            }

            // Same shape as RIGHT turned onto the bottom edge, spread along x around
            // halveValue(anchorX).
            Direction.DOWN -> {
                moveTo(halveValue(anchorX).dp.toPx(), (anchorY).dp.toPx())
                lineTo(
                    halveValue(anchorX + TOOLTIP_ARROW_BASE).dp.toPx(),
                    (anchorY - TOOLTIP_ARROW_WIDTH).dp.toPx()
                )
                lineTo(
                    halveValue(anchorX - TOOLTIP_ARROW_BASE).dp.toPx(),
                    (anchorY - TOOLTIP_ARROW_WIDTH).dp.toPx()
                )
                close()
            }

            // The tip is at x = 0, so the bubble's left edge from getArrowOffsets must stay at
            // TOOLTIP_ARROW_WIDTH for the base to touch it.
            Direction.LEFT -> {
                moveTo(0f, halveValue(anchorY).dp.toPx())
                lineTo(
                    TOOLTIP_ARROW_WIDTH.dp.toPx(),
                    halveValue(anchorY + TOOLTIP_ARROW_BASE).dp.toPx()
                )
                lineTo(
                    TOOLTIP_ARROW_WIDTH.dp.toPx(),
                    halveValue(anchorY - TOOLTIP_ARROW_BASE).dp.toPx()
                )
                close()
            }

            // The tip is at y = 0, matching the UP top offset of TOOLTIP_ARROW_WIDTH from
            // getBubbleOffsets.
            Direction.UP -> {
                moveTo(halveValue(anchorX).dp.toPx(), 0f)
                lineTo(
                    halveValue(anchorX + TOOLTIP_ARROW_BASE).dp.toPx(),
                    (TOOLTIP_ARROW_WIDTH).dp.toPx()
                )
                lineTo(
                    halveValue(anchorX - TOOLTIP_ARROW_BASE).dp.toPx(),
                    (TOOLTIP_ARROW_WIDTH).dp.toPx()
                )
                close()
            }
        }
    }
}


/**
 * The arrow's depth in dp, from the bubble edge to the tip; changing it moves the arrow base and
 * every offset built from it.
 */
internal const val TOOLTIP_ARROW_WIDTH = 7
/**
 * Added to and subtracted from the box size before halveValue to place the two base corners of the
 * arrow.
 */
internal const val TOOLTIP_ARROW_BASE = 12
/**
 * Base sizes in dp that, with the arrow terms, make up anchorX and anchorY.
 */
internal const val BASE_TOOLTIP_WIDTH = 155
internal const val BASE_TOOLTIP_HEIGHT = 62
