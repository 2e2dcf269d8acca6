package toolbars

import com.valvirex.common.ui.toolbar.GapToolbar

/** Gives the toolbar its title and, unless showBackButton is false, keeps its back arrow. */
fun setupToolbarWithDefaults(toolbar: GapToolbar, title: String, showBackButton: Boolean = true) {
    toolbar.setCustomTitle(title)
    if (!showBackButton) toolbar.navigationIcon = null
}
