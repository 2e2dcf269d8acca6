/*
 * Draws the enabled, unchecked checkbox from the brand's icon, shown in its own colours because no
 * tint is applied.
 */
package ui.checkbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.config.BrandSettingsHolder

@Composable
fun CheckboxEnabledUnchecked(modifier: Modifier) {
    // BrandSettingsHolder supplies the icon, so each brand can differ.
    val brand = BrandSettingsHolder.lazyInstance.current
    Icon(
        brand.enabledUncheckedIcon,
        contentDescription = "Not checked checkbox",
        modifier = modifier,
        tint = Color.Unspecified
    )
}
