package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.core.util.applyImportanceFlag

class PageChangeListener(
    private val activity: CarouselImageActivity,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        // The pager keeps only the pages near the current one, in no set order, so the page is found by the
        // position it is tagged with; when it is not there, nothing happens.
        activity.viewPager.findViewWithTag<View>(position)?.let {
            it.applyImportanceFlag()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }
}
