/*
 * Waits until the view has been measured with a nonzero width and height, then unregisters itself
 * and applies applyImportanceFlag to the selected tab's view, so this runs once.
 */
package com.valvirex.velmedex.presentation.session.profile

import android.view.View
import android.view.ViewTreeObserver
import app.core.util.applyImportanceFlag

class TabIndicatorLayoutListener(private val view: View, private val fragment: SessionFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.binding.tabLayout.getTabAt(fragment.binding.tabLayout.selectedTabPosition)?.view?.applyImportanceFlag()
        }
    }
}
