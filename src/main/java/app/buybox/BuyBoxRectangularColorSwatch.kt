/*
 * Renders a horizontally scrolling row of image swatches, one lazy item per option, with spacers
 * between neighbours. The caller owns the selection: it passes `selectedIndex`, receives taps
 * through `onSelected` with the tapped index and option id, and must pass a new index back for the
 * highlight to move. Each `ColorSwath` sits in a fixed 34dp slot. A selected swatch grows to fill
 * that slot and gets a thicker dark border. An out-of-stock swatch gets a diagonal line drawn over
 * it.
 */
package app.buybox

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.colorpicker.ProductOptionsAdapter2
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import coil.compose.AsyncImage

private val darkBorderColor = Color(0xFF2B2B2B)
/**
 * Same hue as the dark border but with partial alpha, used for a selected swatch that is out of
 * stock.
 */
private val translucentDarkBorderColor = Color(0x7F2B2B2B)
private val lightBorderColor = Color(0xFFCCCCCC)
/**
 * Despite the name, this is only used as the colour of the out-of-stock strike line.
 */
private val swatchBackgroundColor = Color(0xFF757575)

@Composable
fun BuyBoxRectangularColorSwatch(
    list: List<ProductOptionsUIModel> = emptyList(),
    selectedIndex: Int = 0,
    onSelected: (Int, String) -> Unit,
) {
    LazyRow(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Passes the `LazyRow` receiver so the helper can emit items into it.
        addSwatchItems(list, selectedIndex, onSelected, this)
    }
}

private fun addSwatchItems(
    list: List<ProductOptionsUIModel>,
    selectedIndex: Int,
    onSelected: (Int, String) -> Unit,
    scope: LazyListScope,
) {
    // Emits one item per option with no keys, so items are identified by position in `list`.
    list.forEachIndexed { index, item ->
        scope.item {
            // An index outside `0..lastIndex`, such as -1, leaves every swatch unselected.
            val isSelected = index == selectedIndex
            val model = list[index]
            // Both out-of-stock states count here, but the highlight comes only from
            // `selectedIndex`, not from `state`.
            val isOutOfStock = model.state == ProductOptionsAdapter2.OptionState.OUT_OF_STOCK ||
                model.state == ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK

            // The `clickable` lands on the inner box, so the tap area is 24dp when unselected and
            // 34dp when selected.
            ColorSwath(
                modifier = Modifier.clickable { onSelected(index, item.id) },
                imageUrl = item.url ?: "",
                isSelected = isSelected,
                isOutOfStock = isOutOfStock,
            )

            // Spacers go only between swatches, never after the last one.
            if (index != list.lastIndex) {
                Spacer(
                    modifier = Modifier.width(
                        width = if (index + 1 == selectedIndex || index == selectedIndex) {
                            11.dp
                        } else {
                            16.dp
                        },
                    ),
                )
            }
        }
    }
}

@Composable
fun ColorSwath(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    isSelected: Boolean = false,
    isOutOfStock: Boolean = false,
) {
    // The fixed outer 34dp slot keeps row height and item spacing steady when the selection
    // changes.
    Box(
        modifier = Modifier.size(34.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = modifier
                .size(if (isSelected) 34.dp else 24.dp)
                .border(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = if (isSelected) {
                        // A selected swatch uses a 2dp border that is dark, or translucent dark
                        // when out of stock. Unselected swatches use a 1dp light border.
                        if (!isOutOfStock) darkBorderColor else translucentDarkBorderColor
                    } else {
                        lightBorderColor
                    },
                ),
        ) {
            // No content description is given, so accessibility services get no label for the
            // image.
            AsyncImage(imageUrl, null, Modifier.fillMaxSize())
        }

        // This is declared after the image box, so the line draws on top of it and spans the full
        // 34dp slot even for a small unselected swatch.
        if (isOutOfStock) {
            // Diagonal strike-through from bottom-left to top-right
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .drawBehind {
                        drawLine(
                            color = swatchBackgroundColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, 0f),
                        )
                    },
            )
        }
    }
}
