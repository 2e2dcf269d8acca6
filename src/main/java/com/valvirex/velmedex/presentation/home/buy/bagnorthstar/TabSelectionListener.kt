/*
 * Keeps a ViewPager2 in step with a TabLayout: selecting a tab jumps the pager to the same index
 * and requests a new layout pass from its parent.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val pager: ViewPager2) : TabLayout.OnTabSelectedListener {
    // Moves the pager to the tab's position without animating
    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewPager2 = this.pager
        viewPager2.setCurrentItem(tab.position, false)
        // Asks the parent to lay out again so it re-measures around the newly shown page.
        viewPager2.parent.requestLayout()
    }

    /**
     * Unselect and reselect do nothing, so reselecting the current tab leaves the pager where it
     * is.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
