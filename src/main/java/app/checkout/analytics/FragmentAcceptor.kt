/*
 * Default check that accepts only fragments implementing AcceptedScreen.
 */
package app.checkout.analytics

import androidx.fragment.app.Fragment
import ui.AcceptedScreen

interface FragmentAcceptor {
    fun accepts(fragment: Fragment): Boolean {
        return fragment is AcceptedScreen
    }
}
