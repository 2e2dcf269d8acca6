/*
 * Lets a fragment name the bar state that is applied when its view is created.
 */
package app.bottomnav

import app.bottomnav.NavSharedViewModel.NavState

interface NavStateProvider {
    val navState: NavState
}
