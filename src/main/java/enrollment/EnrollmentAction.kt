/*
 * Defines analytics actions as objects or data classes, each giving a fixed event name and a
 * property map built from its own fields. Every property key ends in _app, and EnrollmentCta
 * supplies the string reported for the call to action the user tapped.
 */
package enrollment

import analytics3.ActionEvent

/**
 * Analytics actions around rewards enrollment, navigation and the session, logged through
 * AnalyticsStorage.logEvent like the app's other ActionEvents.
 */
sealed class EnrollmentAction : ActionEvent {

    /**
     * The call to action the user took to enroll in rewards; value is what the events report.
     */
    sealed class EnrollmentCta(val value: String) {
        /**
         * EnrollmentCta is not an EnrollmentAction itself; it only feeds the properties of
         * EnrollmentCtaEvent.
         */
        object SignInCTA : EnrollmentCta("Sign In")
        object JoinCTA : EnrollmentCta("Join")
    }

    /**
     * Back and session start carry no fields, so their properties are an empty map.
     */
    object BackEvent : EnrollmentAction() {
        override val name get() = "Back Tapped"
        override val properties: Map<String, Any> get() = emptyMap()
    }

    object SessionStart : EnrollmentAction() {
        override val name get() = "Session Start"
        override val properties: Map<String, Any> get() = emptyMap()
    }

    /**
     * For example, EnrollmentCtaEvent("tier", JoinCTA, "home") reports
     * rewards_enrollment_equity_app as "Join".
     */
    data class EnrollmentCtaEvent(
        val loyaltyTier: String,
        val enrollmentCta: EnrollmentCta,
        val pageName: String
    ) : EnrollmentAction() {
        override val name get() = "Rewards Enrollment Tapped"
        /**
         * properties is a getter, so a new map is built on every read.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "loyalty_tier_status_app" to loyaltyTier,
                "rewards_enrollment_equity_app" to enrollmentCta.value,
                "page_name_app" to pageName
            )
    }

    data class ErrorEvent(
        val code: String,
        val message: String,
        val sessionId: String
    ) : EnrollmentAction() {
        override val name get() = "Error Shown"
        override val properties: Map<String, Any>
            get() = mapOf(
                "error_code_app" to code,
                "error_message_app" to message,
                "session_id_app" to sessionId
            )
    }

    /**
     * WalletStatus reports the same loyalty_tier_status_app key as EnrollmentCtaEvent, so both
     * describe the tier alike.
     */
    data class WalletStatus(val tier: String) : EnrollmentAction() {
        override val name get() = "Wallet Status"
        override val properties: Map<String, Any> get() = mapOf("loyalty_tier_status_app" to tier)
    }
}
