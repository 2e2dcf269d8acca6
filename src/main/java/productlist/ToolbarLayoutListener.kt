/*
 * A one-shot layout listener for the toolbar binding. On the first layout pass it detaches from
 * the header's observer, then focuses the header and applies the importance flag.
 */
package productlist

import android.view.ViewTreeObserver
import com.valvirex.velmedex.databinding.ToolbarProductListDarkBinding
import app.core.util.applyImportanceFlag
import java.lang.ref.WeakReference

class ToolbarLayoutListener(
    toolbar: ToolbarProductListDarkBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val toolbarRef = WeakReference(toolbar)

    override fun onGlobalLayout() {
        // If the binding was collected, the listener stays registered but does nothing.
        toolbarRef.get()?.apply {
            containerHeader.viewTreeObserver.removeOnGlobalLayoutListener(this@ToolbarLayoutListener)
            containerHeader.requestFocus()
            containerHeader.applyImportanceFlag()
        }
    }
}
