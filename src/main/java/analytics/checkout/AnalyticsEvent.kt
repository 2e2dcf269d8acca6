/*
 * Defines checkout action events. Every event carries a shared map that tags its properties with
 * the current FullStory session.
 */
package analytics.checkout

import analytics3.ActionEvent

import com.fullstory.FS

sealed class AnalyticsEvent : ActionEvent {
    /**
     * This value is read once, when the event object is constructed, so it holds the session at
     * construction time, not at logging time.
     */
    val sessionProperties = mapOf("fs_session_id_app" to FS.getCurrentSession())

    data class AfterPayOrderCompleted(private val screen: String) : AnalyticsEvent() {

        override val name: String
            get() = "order_payment_type_app"
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf("screen_app" to screen)
    }
}
