/*
 * Four action events under one sealed parent. Each has a fixed event name and a property map that
 * its getter rebuilds from the fields on every read.
 */
package analytics.events2

import analytics3.ActionEvent

/** The shopper's brand: the app's brand, a brand code, a brand picked, and the sign-in status under a brand. */
sealed class BrandEvent : ActionEvent {
    data class BrandApp(private val brandApp: String) : BrandEvent() {
        override val name: String = "Brand App"
        /**
         * BrandApp and BrandSelection send the same brand_app key and differ only in their event
         * name.
         */
        override val properties: Map<String, Any> get() = mapOf("brand_app" to brandApp)
    }

    data class BrandCode(private val brandCode: String) : BrandEvent() {
        override val name: String = "Brand Code"
        override val properties: Map<String, Any> get() = mapOf("brand_code_app" to brandCode)
    }

    data class BrandSelection(private val brandApp: String) : BrandEvent() {
        override val name: String = "Brand Selected"
        override val properties: Map<String, Any> get() = mapOf("brand_app" to brandApp)
    }

    /**
     * The only event with two properties: the brand code under brand_code_app and the status
     * string under signin_status_app.
     */
    data class UserAuthStatus(private val brandCode: String, private val userAuthStatus: String) : BrandEvent() {
        override val name: String = "User Auth Status"
        override val properties: Map<String, Any> get() = mapOf("brand_code_app" to brandCode, "signin_status_app" to userAuthStatus)
    }
}
