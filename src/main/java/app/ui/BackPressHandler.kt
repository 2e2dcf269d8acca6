/*
 * Handles the system back press, enabled from creation, by popping the fragment's navigation back
 * stack and then running the caller's callback; the fragment is held only weakly.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference

internal class BackPressHandler(
    fragment: Fragment,
    private val eventsCallback: () -> Unit
) : OnBackPressedCallback(true) {

    private val fragmentRef = WeakReference(fragment)

    override fun handleOnBackPressed() {
        // If the fragment has already been collected, the pop is skipped but the callback below
        // still runs.
        fragmentRef.get()?.findNavController()?.popBackStack()
        eventsCallback.invoke()
    }
}
