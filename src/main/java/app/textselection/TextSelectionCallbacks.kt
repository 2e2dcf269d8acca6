/*
 * Stores an optional action-mode-destroy callback, a rectangle defaulting to Rect.Zero, and
 * optional copy, paste, cut and select-all callbacks in private properties. Only the destroy
 * callback is a val; the rest are var.
 */
package app.textselection

import androidx.compose.ui.geometry.Rect

class TextSelectionCallbacks(
    onActionModeDestroy: (() -> Unit)? = null,
    rect: Rect = Rect.Zero,
    onCopyRequested: (() -> Unit)? = null,
    onPasteRequested: (() -> Unit)? = null,
    onCutRequested: (() -> Unit)? = null,
    onSelectAllRequested: (() -> Unit)? = null
) {
    private val onActionModeDestroy: (() -> Unit)? = onActionModeDestroy
    private var rect: Rect = rect
    private var onCopyRequested: (() -> Unit)? = onCopyRequested
    private var onPasteRequested: (() -> Unit)? = onPasteRequested
    private var onCutRequested: (() -> Unit)? = onCutRequested
    private var onSelectAllRequested: (() -> Unit)? = onSelectAllRequested
}
