/*
 * Chooses one of four branded checkbox icons from enabled and checked, passing the caller's
 * modifier through unchanged.
 */
package ui.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomCheckbox(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Enabled is tested first: enabled=false, checked=true draws CheckboxDisabledChecked.
    if (enabled) {
        if (checked) {
            CheckboxEnabledChecked(modifier = modifier)
        } else {
            CheckboxEnabledUnchecked(modifier = modifier)
        }
    } else {
        if (checked) {
            CheckboxDisabledChecked(modifier = modifier)
        } else {
            CheckboxDisabledUnchecked(modifier = modifier)
        }
    }
}
