/*
 * Shows the favorites icon in its unselected state. The vector is read from the current brand
 * settings rather than from a fixed resource, and the caller's modifier is passed straight
 * through.
 */
package app.ui.layouts

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.config.BrandSettingsHolder
import com.valvirex.mobile.gap.R

@Composable
fun FavoritesUnselected(modifier: Modifier) {
    Icon(
        imageVector = BrandSettingsHolder.getLazyInstance().current.f(),
        contentDescription = stringResource(id = R.string.text_my_favorites_accessibility_add_to_favorites),
        modifier = modifier,
        tint = Color.g()
    )
}
