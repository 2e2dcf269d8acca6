package layout.compose

import androidx.compose.ui.Modifier

/**
 * Listener interface for remeasurement events.
 */
fun interface RemeasurementListener : Modifier.Element {
    /**
     * Called when a new remeasurement becomes available.
     */
    fun onRemeasurementAvailable(remeasurement: ResponseLayoutModel)
}
