/*
 * Describes analytics user traits as a closed family of data classes. Each one carries a few
 * string values and exposes them through the UserTraits properties map under fixed keys. A caller
 * builds the subtype for the trait group it holds, such as sign-in, consent or wallet state, and
 * passes it on as UserTraits. The subtypes share no state and need no call order, and each map
 * depends only on that subtype's own constructor values.
 */
package app.variables

import analytics3.UserTraits
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences

/**
 * Each subtype builds a new map on every properties read. mapOf keeps insertion order, so keys
 * come out as listed. Keys are fixed literals, so renaming one changes the map every caller
 * receives.
 */
sealed class AppVariables : UserTraits {
    data class SignInVariable(
        val signInStatus: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("signin_status_app", signInStatus)
        )
    }

    /**
     * The uuid value goes out under native_uuid, a key that names neither the class nor the field.
     */
    data class BrazeVariable(
        val uuid: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("native_uuid", uuid)
        )
    }

    data class ConsentGrantedAppStatus(
        val appGrantStatus: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("consent_granted_app", appGrantStatus)
        )
    }

    data class SessionStatusVariable(
        val sessionStatus: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("session_recognition_status_app", sessionStatus)
        )
    }

    /**
     * The id is private, so outside code reaches it only through properties, though the data class
     * toString still prints it.
     */
    data class AppsFlyerVariable(
        private val appsFlyerId: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("appsflyer_id", appsFlyerId)
        )
    }

    /**
     * lastName defaults to an empty string, so a caller that omits it still gets last_name_app in
     * the map, with an empty value.
     */
    data class AccountVariables(
        val email: String,
        val firstName: String,
        val lastName: String = "",
        val externalCustomerId: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("email_address_app", email),
            Pair("first_name_app", firstName),
            Pair("last_name_app", lastName),
            Pair("ext_customer_id_app", externalCustomerId),
        )
    }

    data class BrandVariable(
        val brand: String
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("brand_app", brand)
        )
    }

    /**
     * The three preference values are read from personalizationPreferences on every access rather
     * than copied at construction.
     */
    data class CommonEventProperties(
        private val featureApp: String,
        private val personalizationPreferences: PersonalizationPreferences,
    ) : AppVariables() {
        override val properties get() = mapOf(
            Pair("feature_app", featureApp),
            Pair("division_preference", personalizationPreferences.attributeName),
            Pair("category_preference_app", personalizationPreferences.categoryAttributeName),
            Pair("card_name_app", personalizationPreferences.cardStatus),
        )
    }

    data class WalletVariables(
        val cardHolderStatus: String,
        val hasGapCash: String,
        val hasRewards: String,
        val hasSuperCash: String,
        val hasMtl: String
    ) : AppVariables() {
        /**
         * Values pass through as the given strings, and hasMtl lands under mtl_status_app rather
         * than a has_ key.
         */
        override val properties get() = mapOf(
            Pair("cardholder_status_app", cardHolderStatus),
            Pair("has_gapcash_app", hasGapCash),
            Pair("has_rewards_app", hasRewards),
            Pair("has_supercash_app", hasSuperCash),
            Pair("mtl_status_app", hasMtl)
        )
    }
}
