/*
 * Inflates child views through a ViewBinding factory without attaching them to this group.
 */
package app.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import views.ViewInflater

fun ViewGroup.inflateCarouselItem(
    carouselScreenWidthRatio: Float,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
): View = inflate(ViewInflater.from(this), this, false).root.apply {
    // Uses measuredWidth, e.g. 1080 px × 0.8 = 864 px; before this group is measured the width is
    // 0.
    layoutParams.width = (this@inflateCarouselItem.measuredWidth * carouselScreenWidthRatio).toInt()
}

fun ViewGroup.inflateItem(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
): View = inflate(ViewInflater.from(this), this, false).root
