/*
 * Runs once, on the first layout pass: it unregisters itself, then focuses the container and
 * applies the importance flag.
 */
package productlist

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.applyImportanceFlag
import java.lang.ref.WeakReference

class ContainerLayoutListener(
    productListFragment: ConstraintLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val containerRef = WeakReference(productListFragment)
    override fun onGlobalLayout() {
        containerRef.get()?.apply {
            // The qualified this is needed because plain this inside apply is the
            // ConstraintLayout. If the layout was already collected, nothing runs.
            viewTreeObserver.removeOnGlobalLayoutListener(this@ContainerLayoutListener)
            requestFocus()
            applyImportanceFlag()
        }
    }
}
