/*
 * Turns each NavState into an ordered series of controller calls that set the content padding,
 * attach or detach the scroll behavior, and show or move the bar; DefaultState changes nothing.
 */
package app.bottomnav

import app.bottomnav.NavSharedViewModel.NavState
import app.bottomnav.NavSharedViewModel.NavState.DefaultState
import app.bottomnav.NavSharedViewModel.NavState.ExpandedState
import app.bottomnav.NavSharedViewModel.NavState.HiddenState
import app.bottomnav.NavSharedViewModel.NavState.RestoredState
import app.bottomnav.NavSharedViewModel.NavState.ScrolledState

class BottomNavStateApplier(
    private val controller: BottomNavController,
) {
    /**
     * currentBarHeight is read only by ScrolledState and HiddenState, where it becomes the bar's
     * target translationY, so a value equal to the bar height moves it down by that height.
     */
    fun apply(behaviorState: NavState, currentBarHeight: Float) {
        when (behaviorState) {
            // Pads the content by the bar height and detaches the scroll behavior, so the bar
            // stays fixed in view and content is not drawn under it.
            ExpandedState -> {
                controller.applyBottomPadding()
                controller.removeScrollBehavior()
                controller.showBar()
            }
            RestoredState -> {
                controller.resetPadding()
                controller.addScrollBehavior()
                controller.showBar()
            }
            ScrolledState -> {
                controller.resetPadding()
                controller.addScrollBehavior()
                controller.translateBar(currentBarHeight)
            }
            // Moves the bar and then drops the scroll behavior, so scrolling no longer moves the
            // bar until RestoredState or ScrolledState attaches it again.
            HiddenState -> {
                controller.resetPadding()
                controller.translateBar(currentBarHeight)
                controller.removeScrollBehavior()
            }
            DefaultState -> {
                // Nothing to apply for this state.
            }
        }
    }
}
