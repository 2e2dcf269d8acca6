package app.toolbar

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment

/** Whether the fragment's own view holds a toolbar, which it sets up itself; the shared toolbar is then left alone. */
fun Fragment.hasOwnToolbar(): Boolean = view?.holdsToolbar() == true

private fun View.holdsToolbar(): Boolean = this is Toolbar || (this as? ViewGroup)?.children?.any { it.holdsToolbar() } == true
