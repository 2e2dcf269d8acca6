/*
 * Fragment lifecycle callbacks that give a shared ErrorMessageHandler to each fragment
 * implementing ErrorHandlerHost once its view exists, and take it away when the fragment is
 * destroyed.
 */
package app.errorhandling

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

class ErrorHandlingLifecycleCallbacks(private val handler: ErrorMessageHandler) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is ErrorHandlerHost) {
            fragment.clearHandler()
        }
        super.onFragmentDestroyed(fragmentManager, fragment)
    }

    override fun onFragmentViewCreated(fragmentManager: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        if (fragment is ErrorHandlerHost) {
            fragment.setErrorHandler(handler)
            // Each loadingState emission calls the fragment's retry; binding to the view lifecycle
            // removes this observer when the view is destroyed.
            handler.loadingState.observe(fragment.viewLifecycleOwner, Observer {
                fragment.retry()
            })
        }
    }
}
