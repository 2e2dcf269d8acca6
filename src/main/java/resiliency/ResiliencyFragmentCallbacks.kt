/*
 * Fragment lifecycle hook that connects every fragment implementing ErrorHandlingHost to one
 * shared ErrorHandler. When a host's view is created, the host receives the handler, and its
 * retryPending runs whenever retryVisibility emits. That observer is bound to the view lifecycle.
 * When the fragment is destroyed, the host is detached.
 */
package resiliency

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ResiliencyFragmentCallbacks(private val errorHandler: ErrorHandler) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        (fragment as? ErrorHandlingHost)?.let { handler ->
            handler.attachErrorHandler(errorHandler)
            errorHandler.retryVisibility.observe(fragment.viewLifecycleOwner) {
                handler.retryPending()
            }
        }
    }

    override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        (fragment as? ErrorHandlingHost)?.detach()
        super.onFragmentDestroyed(fragmentManager, fragment)
    }
}
