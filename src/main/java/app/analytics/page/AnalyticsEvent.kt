/*
 * Defines the closed set of user actions sent to analytics, each implementing ActionEvent with a
 * fixed event name and a property map. Property maps are rebuilt on every read: most start from
 * commonAttributes, which asks FullStory for the current session id, then add the event's own
 * fields under keys ending in _app. Parameterless actions are objects, while actions carrying
 * screen, checkout or status values are data classes created for each send.
 */
package app.analytics.page

import analytics3.ActionEvent
import com.fullstory.FS
import enrollment.EnrollmentAction

/**
 * Sealed, so the subclasses below are the only events of this type and a when over them can be
 * exhaustive.
 */
sealed class AnalyticsEvent : ActionEvent {
    /**
     * Read on each access, so every send, object events included, carries the current session id.
     */
    val commonAttributes: Map<String, String>
        get() = mapOf(
            "fs_session_id_app" to FS.getCurrentSession(),
        )

    /**
     * Objects are singletons, so one instance serves every send.
     */
    object StartExploringTappedEvent : AnalyticsEvent() {
        override val name: String
            get() = "Start Exploring Tapped"
        override val properties: Map<String, Any>
            get() = commonAttributes
    }

    data class SignInTapped(val screen: String) : AnalyticsEvent() {
        override val name: String
            get() = "Sign In Tapped"
        /**
         * The map plus map sum builds a new map in which keys from the right side win on a clash,
         * though none of the _app keys clash with fs_session_id_app.
         */
        override val properties: Map<String, Any>
            get() = commonAttributes + mapOf(
                "screen_app" to screen,
            )
    }

    /**
     * Same shape as SignInTapped and differs only in the event name, so the two are told apart by
     * name alone.
     */
    data class RegisterTapped(val screen: String) : AnalyticsEvent() {
        override val name: String
            get() = "Register Tapped"
        override val properties: Map<String, Any>
            get() = commonAttributes + mapOf(
                "screen_app" to screen,
            )
    }

    object ExitedRegisterFlowEvent : AnalyticsEvent() {
        override val name: String
            get() = "Exited Register Flow"
        override val properties: Map<String, Any>
            get() = commonAttributes
    }

    object ExitedSignInFlowEvent : AnalyticsEvent() {
        override val name: String
            get() = "Exited Sign In Flow"
        override val properties: Map<String, Any>
            get() = commonAttributes
    }

    /**
     * Registration carries the full set of user status fields, and the enrollment CTA is sent as
     * its value rather than as the object itself.
     */
    data class UserRegistered(
        val screen: String,
        val subscription: String,
        val checkoutType: String,
        val rewardsEnrollmentEquity: EnrollmentAction.EnrollmentCta,
        val cardHolderStatusKey: String,
        val mtlStatusKey: String,
        val loyaltyTierStatus: String,
    ) :
        AnalyticsEvent() {
        override val name: String
            get() = "User Registered"
        override val properties: Map<String, Any>
            get() = commonAttributes + mapOf(
                "screen_app" to screen,
                "subscription_app" to subscription,
                "checkout_type_app" to checkoutType,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.value,
                "cardholder_status_app" to cardHolderStatusKey,
                "mtl_status_app" to mtlStatusKey,
                "loyalty_tier_status_app" to loyaltyTierStatus,
            )
    }

    /**
     * Shares the name User Signed in with UserSignedIn, so a guest sign-in is recognisable only by
     * the absence of the cardholder_status_app, mtl_status_app and loyalty_tier_status_app keys.
     */
    data class GuestUserSignedIn(
        val screen: String,
        val checkoutType: String,
        val rewardsEnrollmentEquity: EnrollmentAction.EnrollmentCta,
    ) :
        AnalyticsEvent() {
        override val name: String
            get() = "User Signed in"
        override val properties: Map<String, Any>
            get() = commonAttributes + mapOf(
                "screen_app" to screen,
                "checkout_type_app" to checkoutType,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.value,
            )
    }

    data class UserSignedIn(
        val screen: String,
        val checkoutType: String,
        val rewardsEnrollmentEquity: EnrollmentAction.EnrollmentCta,
        val cardHolderStatusKey: String,
        val mtlStatusKey: String,
        val loyaltyTierStatus: String,
    ) :
        AnalyticsEvent() {
        override val name: String
            get() = "User Signed in"
        override val properties: Map<String, Any>
            get() = commonAttributes + mapOf(
                "screen_app" to screen,
                "checkout_type_app" to checkoutType,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.value,
                "cardholder_status_app" to cardHolderStatusKey,
                "mtl_status_app" to mtlStatusKey,
                "loyalty_tier_status_app" to loyaltyTierStatus,
            )
    }
    /**
     * Builds its map without commonAttributes, so it sends only page_type_app, fixed to Profile,
     * and page_name_app.
     */
    data class CustomerLoginUnsuccessful(
        val brandApp: String,
        val pageName: String,
    ) : AnalyticsEvent() {
        override val name: String
            get() = "Customer Login Unsuccessful"
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to pageName,
            )
    }
}
