/*
 * Resizes a view back and forth forever between its measured size and a target height and width
 * read from XML attributes (500 and 600 by default). The init block reads the targets and posts
 * the start. animateSize then runs two int animators in one lazily created set, and each frame
 * writes into the view's layout params; stopAnimation cancels that same set.
 */
package com.valvirex.velmedex.libraries.animatedviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import res.R

class BarcodeScanRectangle(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * Created on first use, so animateSize and stopAnimation both reach the same instance.
     */
    private val animatorSet : AnimatorSet by lazy { createAnimatorSet() }

    fun stopAnimation() {
        // Dropping the set's listeners first means the cancel fires no callbacks registered on it.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BarcodeScanRectangle)
        // Read as plain ints and written straight into layout params, so they act as pixel sizes.
        val heightTarget = typedArray.getInt(R.styleable.BarcodeScanRectangle_bsr_height, 500)
        val widthTarget = typedArray.getInt(R.styleable.BarcodeScanRectangle_bsr_width, 600)
        typedArray.recycle()

        // Posted so it runs after layout, when measuredHeight and measuredWidth hold real sizes
        // rather than 0.
        post {
            animateSize(this, heightTarget, widthTarget)
        }
    }

    private fun animateSize(rectangle: BarcodeScanRectangle, height: Int, width: Int) {
        val animatorList = listOf(
            ValueAnimator.ofInt(rectangle.measuredHeight, height),
            ValueAnimator.ofInt(rectangle.measuredWidth, width)
        )

        // Index 0 drives height and index 1 drives width, matching the list order above.
        animatorList[0].addUpdateListener { updateHeight(rectangle, it) }
        animatorList[1].addUpdateListener { updateWidth(rectangle, it) }

        // With REVERSE and 1300 ms, the height goes from measured to 500, back to measured, and
        // repeats.
        animatorList.map {
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.REVERSE
            it.duration = 1_300
        }

        rectangle.animatorSet.playTogether(animatorList)
        rectangle.animatorSet.start()
    }

    private fun createAnimatorSet(): AnimatorSet {
        return AnimatorSet()
    }

    private fun updateHeight(rectangle: BarcodeScanRectangle, valueAnimator: ValueAnimator) {
        val layoutParams = rectangle.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        // Assigning layoutParams back triggers a new layout, which is what actually resizes the
        // view.
        rectangle.layoutParams = layoutParams
    }

    private fun updateWidth(rectangle: BarcodeScanRectangle, valueAnimator: ValueAnimator) {
        val layoutParams = rectangle.layoutParams
        layoutParams.width = valueAnimator.animatedValue as Int
        rectangle.layoutParams = layoutParams
    }
}
