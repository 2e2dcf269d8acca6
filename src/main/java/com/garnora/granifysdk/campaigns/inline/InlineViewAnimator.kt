package com.garnora.granifysdk.campaigns.inline

import android.animation.ValueAnimator
import com.garnora.granifysdk.campaigns.inlineView.BeltatoInlineView

/***
 * This class allows for the easy animation of inline view display properties, e.g. height
 */
class InlineViewAnimator {
    /**
     * Animates from the view's current height; a null view does nothing. Each frame's height goes
     * to layoutCallback, which applies it.
     */
    fun animateInlineViewToHeight(inlineView: BeltatoInlineView?, targetHeight: Int, duration: Long, layoutCallback:(Int)->Unit) {
        inlineView?.let { inlineView ->
            val animator = ValueAnimator.ofInt(inlineView.height, targetHeight)
            animator.addUpdateListener {
                layoutCallback(animator.animatedValue as Int)
            }
            animator.setDuration(duration)
            animator.start()
        }
    }
}
