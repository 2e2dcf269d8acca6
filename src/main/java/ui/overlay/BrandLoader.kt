/*
 * Wraps a LottieLoader as a LoadingIndicator, forwarding every call only when the brand differs
 * from the one excluded Brand value; for that brand all calls do nothing.
 */
package ui.overlay

import android.view.ViewGroup
import app.core.Brand

class BrandLoader(private val brand: Brand, private val lottieLoader: LottieLoader) :
    LoadingIndicator {
    /**
     * Showing right after attaching means callers need no separate show call.
     */
    fun attachContainer(container: ViewGroup) {
        if (isNonAthleta) {
            lottieLoader.attachContainer(container)
        }
        show()
    }

    private val isNonAthleta get() = brand != Brand.Athleta

    override fun show() {
        if (isNonAthleta) {
            lottieLoader.show()
        }
    }

    override fun hide() {
        if (isNonAthleta) {
            lottieLoader.hide()
        }
    }

    override fun release() {
        if (isNonAthleta) {
            lottieLoader.release()
        }
    }
}
