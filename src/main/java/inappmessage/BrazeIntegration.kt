/*
 * Configures the Braze SDK for the app and exposes it as an Integration that also serves as a
 * Displayable. start, isEnabled and stop forward to a DisplayManager. The
 * BrazeInAppMessageListener created in initialize calls back into this object to gate messages.
 * initialize registers that listener, configures Braze, tags the current user with the uuid alias
 * and registers activity lifecycle callbacks.
 */
package inappmessage

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.BrazeUser
import com.braze.configuration.BrazeConfig
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import integration.Displayable
import integration.DisplayManager
import integration.Integration
import integration.UriHandler
import com.valvirex.mobile.gap.R

class BrazeIntegration(application: Application,
                       private val uuid: String,
                       private val screenBlackList: Set<Class<*>>?,
                       private val uriHandler: UriHandler) : Integration, Displayable {

    private val delegate: DisplayManager = DisplayManager()
    /**
     * The application context is used, so the listener and the SDK get a Context that outlives any
     * single activity.
     */
    private val context: Context = application.applicationContext
    private val application: Application = application

    override fun start() = delegate.start()

    override fun isEnabled(): Boolean = delegate.isEnabled()

    override fun stop() = delegate.stop()

    override fun initialize() {
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(BrazeInAppMessageListener(this, uriHandler, context))
        val configuration: BrazeConfig = BrazeConfig.Builder()
                .setApiKey("YOUR_BRAZE_API_KEY")
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
                .setIsLocationCollectionEnabled(true)
                .setHandlePushDeepLinksAutomatically(true)
                .setPushDeepLinkBackStackActivityEnabled(false)
                .setPushHtmlRenderingEnabled(true)
                .setSmallNotificationIcon(context.resources.getResourceEntryName(R.drawable.notification_icon))
                .setDefaultNotificationAccentColor(ContextCompat.getColor(context, R.color.cyanBlueDark))
                .build()

        Braze.configure(context, configuration)

        val braze: Braze = Braze.getInstance(context)
        val currentUser: BrazeUser? = braze.currentUser
        // Links the Braze user to uuid under the "tealium" label. If there is no current user, no
        // alias is added.
        currentUser?.addAlias("tealium", uuid)

        // A null screenBlackList selects the other listener constructor; an empty set would still
        // take this branch.
        if (screenBlackList != null) {
            application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(screenBlackList))
        } else {
            application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))
        }

    }

    /**
     * Switches the Braze user to customerId. The uuid alias was added only to the user who was
     * current during initialize.
     */
    override fun changeUser2(customerId: String) {
        Braze.getInstance(context).changeUser(customerId)
    }
}
