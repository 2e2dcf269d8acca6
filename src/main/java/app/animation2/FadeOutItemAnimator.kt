package app.animation2

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R

/**
 * An item animator that fades out removed items.
 */
class FadeOutItemAnimator : DefaultItemAnimator() {
    /**
     * The fade is attached to the view before the default removal runs, and getRemoveDuration
     * keeps removal timing matched to it.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.apply {
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_anim)
        }
        return super.animateRemove(holder)
    }

    /**
     * Returns the duration used to animate removals.
     */
    override fun getRemoveDuration() = FADE_OUT_ANIMATION_DURATION
}

/**
 * Removal duration in milliseconds.
 */
private const val FADE_OUT_ANIMATION_DURATION = 300L
