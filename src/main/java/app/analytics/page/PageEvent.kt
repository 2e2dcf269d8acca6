/*
 * Models page-view analytics events as a closed set of subclasses, each giving an event name and a
 * two-entry property map under the keys page_type_app and page_name_app. Three events take the
 * page type and name from the caller. CreateNewPasswordEvent fixes the type to "Profile" and
 * builds the page name from a brand string. Every subclass defines value equality, so two
 * instances with the same constructor arguments are equal and hash alike.
 */
package app.analytics.page

import analytics3.ViewEvent
import java.util.Locale

sealed class PageEvent : ViewEvent {

    /**
     * Page-view event whose name is "Sign In", carrying the page type and page name exactly as the
     * caller passes them.
     */
    class SignInEvent(
        private val pageType: String,
        private val pageName: String
    ) : PageEvent() {

        override val name: String
            get() = "Sign In"

        /**
         * Built anew on each read from the two constructor values; nothing is cached.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )

        /**
         * Value equality over both fields, so duplicate events compare equal even when they are
         * separate instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignInEvent) return false

            if (pageType != other.pageType) return false
            if (pageName != other.pageName) return false

            return true
        }

        /**
         * Combines the two hashes with the usual multiply-by-31 step, so swapping pageType and
         * pageName gives a different hash.
         */
        override fun hashCode(): Int {
            var result = pageType.hashCode()
            result = 31 * result + pageName.hashCode()
            return result
        }

        /**
         * The label here differs from the analytics name "Sign In" and appears only in debug
         * output.
         */
        override fun toString(): String {
            return "SignInScreenDisplayed" +
                    "(pageType=$pageType, pageName=$pageName)"
        }
    }

    /**
     * Same shape as SignInEvent, with the analytics name "Register".
     */
    class RegisterEvent(
        private val pageType: String,
        private val pageName: String
    ) : PageEvent() {

        override val name: String
            get() = "Register"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegisterEvent) return false

            if (pageType != other.pageType) return false
            if (pageName != other.pageName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pageType.hashCode()
            result = 31 * result + pageName.hashCode()
            return result
        }

        override fun toString(): String {
            return "RegisterScreenDisplayed" +
                    "(pageType=$pageType, pageName=$pageName)"
        }
    }

    /**
     * Same shape as SignInEvent, with the analytics name "Recover Password".
     */
    class RecoverPasswordEvent(
        private val pageType: String,
        private val pageName: String
    ) : PageEvent() {

        override val name: String
            get() = "Recover Password"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecoverPasswordEvent) return false

            if (pageType != other.pageType) return false
            if (pageName != other.pageName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pageType.hashCode()
            result = 31 * result + pageName.hashCode()
            return result
        }

        override fun toString(): String {
            return "RecoverPasswordScreenDisplayed" +
                    "(pageType=$pageType, pageName=$pageName)"
        }
    }

    /**
     * Takes only a brand; the page type is always "Profile" and the page name is derived from the
     * brand.
     */
    class CreateNewPasswordEvent(
        private val brandApp: String
    ) : PageEvent() {

        override val name: String
            get() = "Create New Password"

        /**
         * Locale.ROOT keeps the lowercasing the same whatever the device locale is; for example,
         * brandApp "ABC" gives "abc:profile:Create New Password".
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to "${brandApp.lowercase(Locale.ROOT)}:profile:Create New Password"
            )

        /**
         * Equality and hash depend only on brandApp, because it is the sole input.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateNewPasswordEvent) return false

            if (brandApp != other.brandApp) return false

            return true
        }

        override fun hashCode(): Int {
            return brandApp.hashCode()
        }

        override fun toString(): String {
            return "CreateNewPassword(brandApp=$brandApp)"
        }
    }
}
