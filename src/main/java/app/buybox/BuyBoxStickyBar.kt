/*
 * Draws a full-width top bar with a back arrow at its start edge that invokes `onBackClick` when
 * tapped.
 */
package app.buybox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvirex.mobile.gap.R
import r1.u1_2

@Composable
fun BuyBoxStickyBar(
    onBackClick: () -> Unit = {},
    extraHeight: Dp = 0.dp,
) {
    Box(
        modifier = Modifier
            .background(u1_2.b.h())
            .fillMaxWidth()
            .height(48.dp + extraHeight)
            .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
    ) {
        // `align` only exists inside `BoxScope`, so the alignment modifier is built here and
        // passed along separately from the size modifier.
        buyBoxIcon(
            resId = R.drawable.ic_buy_box_nav_bar_back_arrow,
            alignment = Modifier.align(Alignment.CenterStart),
            size = Modifier.size(10.dp, 17.dp),
            onClick = onBackClick,
        )
    }
}
