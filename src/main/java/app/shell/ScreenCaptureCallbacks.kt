/*
 * Acts as a FragmentManager lifecycle callback that marks each fragment's window as secure or not,
 * according to the screen-capture preferences. Only top-level fragments and direct NavHostFragment
 * children are handled. A DialogFragment uses its dialog's window.
 */
package app.shell

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.extensions.clearSecureFlag
import app.extensions.setSecureFlag
import com.valvirex.velmedex.framework.preferences.impl.ScreenCapturePreferences

class ScreenCaptureCallbacks(
    private val screenCapturePreferences: ScreenCapturePreferences,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        // Fragments nested under anything other than a NavHostFragment return early, so the window
        // flag keeps whatever their parent set.
        if (fragment.hasNonNavParent()) return
        val window = fragment.findWindow()

        // The secure flag is set only for a FeatureQuery fragment while capture is disabled. Every
        // other handled fragment clears it, so the flag from an earlier screen does not carry
        // over.
        if (fragment is FeatureQuery &&
            !screenCapturePreferences.isScreenCaptureEnabled
        ) {
            window?.setSecureFlag()
        } else {
            window?.clearSecureFlag()
        }
    }

    private fun Fragment.hasNonNavParent(): Boolean = parentFragment != null && parentFragment !is NavHostFragment

    private fun Fragment.findWindow(): Window? =
        if (this is DialogFragment) dialog?.window else activity?.window
}
