/*
 * Receives Braze in-app message callbacks and decides whether a message shows, how an opened modal
 * is set up for accessibility, and where button clicks lead. beforeInAppMessageDisplayed reads the
 * Displayable's isEnabled to choose the display mode, then calls its stop. Button clicks send
 * https URIs to the UriHandler and other URIs to an ACTION_VIEW activity launched through a weakly
 * held Context. Each handled click path hides the current message through the shared
 * BrazeInAppMessageManager.
 */
package inappmessage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import com.braze.enums.inappmessage.MessageType
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.fullstory.FS
import integration.Displayable
import integration.UriHandler
import java.lang.ref.WeakReference

class BrazeInAppMessageListener(
        private val displayable: Displayable,
        private val uriHandler: UriHandler,
        context: Context
) : IInAppMessageManagerListener {
    /**
     * Held weakly so that the listener, once registered with the manager singleton, does not keep
     * the Context alive.
     */
    private val contextRef = WeakReference<Context>(context)

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        FS.log_e("Braze", "afterInAppMessageViewClosed >>>>>>>>>>")
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {

        // Only MODAL messages get this setup, because InAppMessageAccessibility looks up the
        // modal's close button, button and frame by id.
        if (inAppMessage.messageType == MessageType.MODAL) {
            val inAppMessageAccessibility = InAppMessageAccessibility()
            inAppMessageAccessibility.configureAccessibility(inAppMessageView, inAppMessage)
        }

        FS.log_e("Braze", "afterInAppMessageViewOpened  <<<<<<<<<")
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // Shows the message now only if the displayable allows it, otherwise defers it.
        val returnValue = if (displayable.isEnabled()) InAppMessageOperation.DISPLAY_NOW else InAppMessageOperation.DISPLAY_LATER
        // stop runs on both branches after isEnabled has been read, so the returned choice
        // reflects the state before stopping.
        displayable.stop()
        return returnValue
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        button.uri?.apply {
            // https links go to the UriHandler instead of an activity. Clearing animateOut makes
            // the message hide without its exit animation, and returning true tells Braze the
            // click was handled.
            if (scheme == "https") {
                val url = this.toString()
                uriHandler.openUrl(url)
                inAppMessage.animateOut = false
                BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
                return true
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = this

                // Needed because the context may not be an Activity: BrazeIntegration passes the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                try {
                    // Once the activity starts, the message is hidden and true marks the click as
                    // handled. If the context was collected or no app handles the URI, this falls
                    // through to false, as does a null URI.
                    contextRef.get()?.startActivity(intent)?.let {
                        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
                        return true
                    }
                } catch (ignored: ActivityNotFoundException) {
                }
            }
        }
        return false
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        // Returning false leaves clicks on the message body to Braze's default handling.
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
    }
}
