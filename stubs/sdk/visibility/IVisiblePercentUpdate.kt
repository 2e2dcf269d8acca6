// Stand-in for the maker's list visibility helper (not served by Maven Central): a list item that reports how
// much of it is shown and hears when it becomes the active one.
package visibility

import android.view.View

interface IVisiblePercentUpdate {
    fun getVisiblePercent(currentView: View): Int

    fun onActiveViewChanged(newActiveView: View?, newActiveViewPosition: Int)
}
