/*
 * A read-only contract that exposes elements, optional conditions and fallback, a priority, and
 * lists of state blocks.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

interface ResponsiveSpec {
    val elements: List<Element>

    val conditions: List<Condition>?
    val fallback: ModifierPropertiesUiModel?
    val priority: Int

    /**
     * Entries here may be null, whereas for properties the whole list may be null.
     */
    val enterEffects: List<BasicStateBlockUiModel<Arrangement.Horizontal>?>
    val exitEffects: List<BasicStateBlockUiModel<Alignment.Vertical>?>
    val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?
}
