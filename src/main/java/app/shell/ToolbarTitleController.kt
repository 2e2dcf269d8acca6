/*
 * Drives the Toolbar's title, visibility and navigation icon once bindToolbar has linked the
 * views. The title and visibility calls do nothing until then. The title is the toolbar_title
 * TextView inside the bound Toolbar.
 */
package app.shell

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.core.util.makeGone
import app.core.util.makeVisible
import com.valvirex.mobile.gap.R

/**
 * Implementación centralizada que maneja el estado de la Toolbar.
 */
class ToolbarTitleController : ToolbarController {
    private lateinit var toolbar: Toolbar
    private lateinit var title: TextView

    /**
     * Enlaza la Toolbar y su título.
     */
    fun bindToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        // requireViewById throws if the toolbar has no such child, so binding fails immediately
        // instead of at a later title update.
        title = ViewCompat.requireViewById(toolbar, R.id.toolbar_title)
    }

    override fun setTitleRes(@StringRes textRes: Int) {
        if (::title.isInitialized && ::toolbar.isInitialized) {
            // Focus is cleared before the text changes and requested again afterward, so the title
            // regains focus showing the new text.
            title.clearFocus()
            title.setText(toolbar.context.getString(textRes))
            title.requestFocus()
        }
    }

    override fun hideNavigation() { if (::toolbar.isInitialized) toolbar.makeGone() }

    override fun showNavigation() { if (::toolbar.isInitialized) toolbar.makeVisible() }

    /**
     * This method has no initialization check, so bindToolbar must have run before it is called.
     */
    override fun setNavigationIcon(@DrawableRes resId: Int?) {
        if (resId != null) toolbar.setNavigationIcon(resId) else toolbar.setNavigationIcon(null)
    }
}
