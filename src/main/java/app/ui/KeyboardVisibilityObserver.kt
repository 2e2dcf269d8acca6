/*
 * Detects the soft keyboard on each global layout pass by comparing the root view's height with
 * the bottom of the visible window frame, and reports changes to an optional listener. Observation
 * begins only when startObserving registers the layout listener, and stopObserving removes it.
 * keyboardHeight keeps the last measured gap.
 */
package app.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding

internal class KeyboardVisibilityObserver<T : ViewBinding>(private val binding: T) {

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Starts true, so a first layout with the keyboard down fires onKeyboardHidden once.
     */
    private var isKeyboardVisible = true
    private var keyboardListener: KeyboardVisibilityListener? = null
    var keyboardHeight = 0
        private set

    private fun updateKeyboardState() {
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)

        val screenHeight = binding.root.height
        keyboardHeight = screenHeight - rect.bottom
        // The keyboard counts as shown only when the gap exceeds 15% of the root height, for
        // example more than 300 px on a 2000 px root.
        val keyboardHeightThreshold = screenHeight * 0.15
        isKeyboardVisible =
            if (keyboardHeight > keyboardHeightThreshold) {
                // The listener is called only on a change of state, not on every layout pass.
                if (!isKeyboardVisible)
                    keyboardListener?.onKeyboardShown()
                true
            } else {
                if (isKeyboardVisible)
                    keyboardListener?.onKeyboardHidden()
                false
            }
    }

    fun startObserving() {
        globalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                updateKeyboardState()
            }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun stopObserving() {
        // Makes calling this before startObserving a no-op instead of a lateinit failure.
        if (this::globalLayoutListener.isInitialized)
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setKeyboardListener(visibilityListener: KeyboardVisibilityListener) {
        keyboardListener = visibilityListener
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
