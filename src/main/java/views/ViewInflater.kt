package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewInflater {

    fun from(view: View): LayoutInflater = LayoutInflater.from(view.context)

    /**
     * attachToRoot is false, so the view gets layout params from parent but is not added to it.
     */
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        from(parent).inflate(layoutRes, parent, false)

    /** Scrolls the content back to its top. */
    fun resetScroll(view: View) = view.scrollTo(0, 0)
}
