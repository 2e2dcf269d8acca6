/*
 * Show, hide and release contract implemented by LottieLoader and BrandLoader.
 */
package ui.overlay

interface LoadingIndicator {
    fun show()

    fun hide()

    fun release()
}
