package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val pager: ViewPager2) : TabLayout.d_2 {
    // Moves the pager to the tab's position without animating
    override fun a(tab: TabLayout.f_2) {
        val viewPager2 = this.pager
        // Passing false skips the smooth scroll, so choosing a distant tab doesn't page through
        // every tab between.
        viewPager2.setCurrentItem(tab.g(), false)
        viewPager2.parent.requestLayout()
    }

    override fun b(tab: TabLayout.f_2) {
    }

    override fun c(tab: TabLayout.f_2) {
    }
}
