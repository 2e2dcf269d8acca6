package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.viewpager.widget.ViewPager
import app.core.util.applyImportanceFlag

class PageChangeListener(
    private val activity: CarouselImageActivity,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        // getChildAt returns null when there is no child at that index, and then nothing happens.
        activity.viewPager.getChildAt(position)?.let {
            it.applyImportanceFlag()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }
}
