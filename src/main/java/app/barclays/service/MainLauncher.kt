package app.barclays.service

import android.content.Context
import android.os.Bundle

/**
 * Opens the card module's main screen with the flow's arguments; setContext must be called first.
 */
interface MainLauncher {
    fun setContext(context: Context)

    fun launchMainActivity(bundle: Bundle)
}
