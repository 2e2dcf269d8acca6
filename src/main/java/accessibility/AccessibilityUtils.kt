package accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * What screen readers announce for a view: the role (the class name read out, e.g. a Button) and
 * the label of its click action ("double tap to <label>").
 */
object AccessibilityUtils {

    /** Announces the view as the given class, e.g. Button::class.java.name. */
    fun setRole(view: View, className: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = className
            }
        })
    }

    fun setAccessibilityClassName(view: View, className: String) = setRole(view, className)

    /** Names the view's click action with the label. */
    fun setActionText(view: View, label: String) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, label, null)
    }

    fun setActionLabel(view: View, label: String) = setActionText(view, label)

    fun setAccessibilityActionLabel(view: View, label: String) = setActionText(view, label)

    fun setActionDescription(view: View, label: String) = setActionText(view, label)

    fun setDescription(view: View, label: String) = setActionText(view, label)

    fun setAccessibilityLabel(view: View, label: String) = setActionText(view, label)

    /** Drops the click action label set above. */
    fun clearActionDescription(view: View) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, null, null)
    }

    fun removeAccessibilityActions(view: View) = clearActionDescription(view)

    /** Tells screen readers the view's content changed (e.g. views shown or hidden), so they read it afresh. */
    fun updateAccessibility(view: View) {
        view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}

fun View.setAccessibilityRole(className: String) = AccessibilityUtils.setRole(this, className)
