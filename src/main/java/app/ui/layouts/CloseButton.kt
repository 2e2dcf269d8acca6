/*
 * Draws a black close icon whose spoken description comes from a string resource. It has no click
 * handler, so callers attach any action through the modifier.
 */
package app.ui.layouts

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.valvirex.mobile.gap.R
import app.icons.CloseIcon

@Composable
fun CloseButton(modifier: Modifier = Modifier) {
    val close = stringResource(R.string.text_order_confirmation_close_button_description)

    Icon(
        imageVector = CloseIcon,
        contentDescription = close,
        modifier = modifier,
        tint = Color.Black
    )
}
