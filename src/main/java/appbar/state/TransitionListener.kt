package appbar.state

import androidx.transition.Transition

/**
 * This class is a wrapper around the Transition.TransitionListener interface.
 * It allows to set listeners on any of the overridden methods. Non-overridden methods
 * will be ignored.
 */
internal class TransitionListener(
    private val onStart: (Transition) -> Unit = {},
    private val onEnd: (Transition) -> Unit = {},
    private val onCancel: (Transition) -> Unit = {},
    private val onPause: (Transition) -> Unit = {},
    private val onResume: (Transition) -> Unit = {}
) : Transition.TransitionListener {

  // Callers name only the callbacks they need, for example TransitionListener(onEnd = { ... }).
  // Every other event goes to an empty default lambda.
  override fun onTransitionStart(transition: Transition) {
    onStart(transition)
  }

  override fun onTransitionEnd(transition: Transition) {
    onEnd(transition)
  }

  override fun onTransitionCancel(transition: Transition) {
    onCancel(transition)
  }

  override fun onTransitionPause(transition: Transition) {
    onPause(transition)
  }

  override fun onTransitionResume(transition: Transition) {
    onResume(transition)
  }
}
