/*
 * Drives a Lottie animation view found inside an attached container: show makes the container
 * visible and plays, hide cancels and sets it GONE.
 */
package ui.overlay

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.valvirex.mobile.gap.R

class LottieLoader : LoadingIndicator {
    private var container: ViewGroup? = null
    private var animationView: LottieAnimationView? = null

    fun attachContainer(container: ViewGroup) {
        this.container = container
        this.animationView = container.findViewById(R.id.velmedex_loader)
    }

    override fun show() {
        container?.visibility = View.VISIBLE
        animationView?.playAnimation()
    }

    override fun hide() {
        animationView?.cancelAnimation()
        container?.visibility = View.GONE
    }

    /**
     * Only drops references; it neither hides nor stops the animation, and later calls do nothing
     * until reattached.
     */
    override fun release() {
        container = null
        animationView = null
    }
}
