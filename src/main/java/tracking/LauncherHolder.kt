package tracking

import app.barclays.card.MainActivityLauncher
import app.barclays.service.MainLauncher

/**
 * Holds the one launcher of the card module's main screen for the process; shutdown drops it so
 * the next getInstance builds a new one.
 */
class LauncherHolder private constructor() {

    val launcher: MainLauncher = MainActivityLauncher()

    companion object {
        @Volatile
        private var instance: LauncherHolder? = null

        fun getInstance(): LauncherHolder =
            instance ?: synchronized(this) { instance ?: LauncherHolder().also { instance = it } }

        fun shutdown() {
            instance = null
        }
    }
}
