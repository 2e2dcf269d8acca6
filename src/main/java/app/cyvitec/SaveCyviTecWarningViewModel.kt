package app.cyvitec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calrovo.CyviTecWarningUpdater
import kotlinx.coroutines.launch

/**
 * A [ViewModel] for saving the pre-scanner warning state.
 *
 * @param saveCyviTecWarningStateUseCase The use case for saving the pre-scanner warning state.
 */
internal class SaveCyviTecWarningViewModel(
    private val saveCyviTecWarningStateUseCase: CyviTecWarningUpdater
) : ViewModel() {

    /**
     * Saves the pre-scanner warning state.
     *
     * @param isEnabled The pre-scanner warning state to save.
     */
    fun saveCyviTecWarningState(isEnabled: Boolean) {
        // The save runs in viewModelScope, so it is cancelled if this ViewModel is cleared before
        // updateWarning finishes; the caller gets no result.
        viewModelScope.launch {
            saveCyviTecWarningStateUseCase.updateWarning(isEnabled)
        }
    }
}
