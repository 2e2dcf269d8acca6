/*
 * Turns the app bar's scroll offset into one of three states and reports each change once to a
 * subclass through onStateChanged.
 */
package appbar.state

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

internal abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

  enum class State {
    EXPANDED,
    COLLAPSED,
    IDLE
  }

  private var state: State = State.IDLE

  private fun updateState(
    appBarLayout: AppBarLayout,
    state: State
  ) {
    // The callback fires before the field is updated, and repeated offsets in the same state fire
    // nothing.
    if (this.state != state) {
      onStateChanged(appBarLayout, state)
      this.state = state
    }
  }

  override fun onOffsetChanged(
    appBarLayout: AppBarLayout?,
    scrollOffset: Int
  ) {
    appBarLayout?.let {
      when {
        scrollOffset == 0 -> updateState(appBarLayout, State.EXPANDED)
        // abs ignores the offset's sign: with a total range of 200, an offset of -200 gives
        // COLLAPSED and -50 gives IDLE.
        abs(scrollOffset) >= appBarLayout.totalScrollRange -> updateState(appBarLayout,
            State.COLLAPSED)
        else -> updateState(appBarLayout, State.IDLE)
      }
    }
  }

  abstract fun onStateChanged(
    appBarLayout: AppBarLayout,
    state: State
  )
}
