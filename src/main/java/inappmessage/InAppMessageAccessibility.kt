/*
 * Adjusts a displayed Braze modal in-app message for screen readers. configureAccessibility uses
 * the recursive forEachDescendant helper to hide every view under the root. It then re-enables
 * only the root and three views found by id and links them into a fixed traversal order. Finally
 * it sets a content description from the message extras or a default string and requests
 * accessibility focus. The class holds no state, so a fresh instance per message works.
 */
package inappmessage

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.braze.models.inappmessage.IInAppMessage
import com.valvirex.mobile.gap.R

internal class InAppMessageAccessibility {

    /**
     * Pre-order walk: each child goes to action before its own children. The target itself is
     * never passed, and a target that is not a ViewGroup does nothing.
     */
    private fun forEachDescendant(target: View, action: (View) -> Unit) {
        (target as? ViewGroup)?.let { viewGroup ->
            viewGroup.children.forEach { child ->
                action(child)
                forEachDescendant(child, action)
            }
        }
    }

    private fun markNotImportantForAccessibility(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    // Hides the inner views from screen readers, then chains the message view, close button,
    // button and frame into a traversal loop and moves accessibility focus to the message.
    fun configureAccessibility(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        inAppMessageView?.let {
            forEachDescendant(it, ::markNotImportantForAccessibility)

            // If any of the three views is missing, the method returns here. All descendants then
            // stay hidden from accessibility, because the first step has already run.
            val closeButton = it.findViewById<View>(R.id.com_braze_inappmessage_modal_close_button)
                ?: return
            val button = it.findViewById<View>(R.id.com_braze_inappmessage_modal_button)
                ?: return
            val frameLayout = it.findViewById<View>(R.id.com_braze_inappmessage_modal_frame)
                ?: return

            // The Before and After links form a cycle: root, then close button, then button, then
            // frame, then back to root. For example, the close button is after the root and before
            // the button.
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.accessibilityTraversalBefore = closeButton.id
            it.accessibilityTraversalAfter = frameLayout.id

            closeButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            closeButton.accessibilityTraversalBefore = button.id
            closeButton.accessibilityTraversalAfter = it.id

            button.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            button.accessibilityTraversalBefore = frameLayout.id
            button.accessibilityTraversalAfter = closeButton.id

            frameLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            frameLayout.accessibilityTraversalBefore = it.id
            frameLayout.accessibilityTraversalAfter = button.id

            // When the key exists but its value is null, the description is left unchanged and the
            // default string is not applied.
            if (inAppMessage?.extras?.containsKey("contentDescription") == true) {
                inAppMessage?.extras?.get("contentDescription")?.let { contentDescription ->
                    it.contentDescription = contentDescription
                }
            } else {
                it.contentDescription = it.resources.getString(R.string.com_braze_inappmessage_modal_message_default_content_description)
            }
            // Focus goes to the root, which is now the view that carries the content description.
            ViewCompat.performAccessibilityAction(inAppMessageView, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }


    }

}
