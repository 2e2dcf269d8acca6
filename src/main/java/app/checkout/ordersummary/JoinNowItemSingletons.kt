/*
 * Holds composable lambdas as properties of a single object, so every use gets the same lambda
 * instance instead of a new one per call site. One gives the centered white label for the join
 * button, and the other wraps JoinNowItem in a box with a no-op click.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.valvirex.mobile.gap.R
import config.localFontWeights
import config.localLetterSpacings
import config.localTypography

object JoinNowItemSingletons {
    /**
     * The RowScope receiver lets this label be passed wherever row-scoped content is expected.
     */
    val joinNowButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_my_bag_empty_join_now_guest),
            style = localTypography.current.base,
            fontWeight = localFontWeights.current.button,
            color = Color.White,
            letterSpacing = localLetterSpacings.current.base,
            textAlign = TextAlign.Center,
        )
    }
    val joinNowBoxLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
            // The click handler is a reference to emptyAction, so tapping this item does nothing.
            JoinNowItem(onClick = ::emptyAction)
        }
    }

    private fun emptyAction() = Unit
}
