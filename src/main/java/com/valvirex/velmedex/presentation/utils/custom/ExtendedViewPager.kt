/*
 * A ViewPager that lets a horizontal drag pan a zoomed TouchImageView before it turns the page,
 * and whose swipe paging can be switched off.
 */
package com.valvirex.velmedex.presentation.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.valvirex.velmedex.libraries.custom.image.TouchImageView

class ExtendedViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

	private var pagingEnabled: Boolean = true

	override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
		if (v is TouchImageView) {
			// dx is finger movement, so -dx is the direction the content would move. A true result
			// means the image can still pan, so it takes the drag and the pager does not page.
			return v.canScrollHorizontally(-dx)
		} else {
			return super.canScroll(v, checkV, dx, x, y)
		}
	}

	override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
		// When paging is disabled, both handlers return false, so touches reach the children and
		// swiping never changes the page.
		return pagingEnabled && super.onInterceptTouchEvent(ev)
	}

	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		return pagingEnabled && super.onTouchEvent(ev)
	}

	fun setPagingEnabled(enabled: Boolean) {
		pagingEnabled = enabled
	}
}
