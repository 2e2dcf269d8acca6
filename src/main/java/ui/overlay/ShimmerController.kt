/*
 * Keeps one nullable ShimmerFrameLayout reference, set by bindShimmer or setShimmerView, and
 * forwards visibility and animation calls to it; each call does nothing while unbound or after
 * releaseShimmer.
 */
package ui.overlay

import android.view.View
import androidx.annotation.IdRes
import app.core.util.makeGone
import app.core.util.makeVisible
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Delegate for handling Shimmer visibility and animations
 */
class ShimmerController {
    private var shimmerView: ShimmerFrameLayout? = null

    fun bindShimmer(
        view: View,
        @IdRes shimmerId: Int,
    ) {
        // Null if no view with shimmerId exists under view.
        shimmerView = view.findViewById(shimmerId)
    }

    fun setShimmerView(shimmerView: ShimmerFrameLayout) {
        this.shimmerView = shimmerView
    }

    fun startShimmer() {
        shimmerView?.stopShimmer()
        shimmerView?.makeGone()
    }

    fun stopShimmer() {
        shimmerView?.makeVisible()
        shimmerView?.startShimmer()
    }

    fun releaseShimmer() {
        shimmerView = null
    }
}
