package ui.model

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Alignment

/** A container's overflow along its main axis: Scroll scrolls, Hidden and Clip clip, Visible and Auto leave it as is. */
@Composable
fun overflowModifier(modifier: Modifier, overflow: Overflow, orientation: Orientation): Modifier = when (overflow) {
    Overflow.Scroll -> if (orientation == Orientation.Vertical) {
        modifier.verticalScroll(rememberScrollState())
    } else {
        modifier.horizontalScroll(rememberScrollState())
    }
    Overflow.Hidden, Overflow.Clip -> modifier.clipToBounds()
    Overflow.Visible, Overflow.Auto -> modifier
}

/** A child's own cross-axis place in a column. */
fun Bias.toHorizontalAlignment(): Alignment.Horizontal = BiasAlignment.Horizontal(bias)
