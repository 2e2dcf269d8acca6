/*
 * Defines a closed set of analytics events, each giving the ActionEvent contract a fixed event
 * name and a map of properties to send. Every event's properties start from sessionProperties,
 * which asks FullStory's FS.getCurrentSession() for the current session id. The parameterized
 * events then append their own string fields under keys ending in _app. Singleton events carry
 * only the session entry, while data class events are built per tap from the values the caller
 * passes in. Every name and properties member is a getter, so nothing is computed at construction,
 * and two reads of properties can give different session ids if the FullStory session changed in
 * between.
 */
package app.analytics3

import analytics3.ActionEvent
import com.fullstory.FS

/**
 * The sealed root lets a when over AnalyticsEvent be exhaustive across the objects,
 * LoyaltyScreenEvent subclasses and data classes declared inside it.
 */
sealed class AnalyticsEvent : ActionEvent {

    /**
     * This is read each time it is accessed, so an event reports the session id current when its
     * properties are read, for `object` and data class events alike.
     */
    val sessionProperties: Map<String, String>
        get() = mapOf("fs_session_id_app" to FS.getCurrentSession())

    /**
     * Although this is a singleton, its properties return the session current at each read.
     */
    object RewardsTapped : AnalyticsEvent() {
        override val name: String get() = "Rewards Tapped"

        // Returns sessionProperties unchanged, so this event's payload is the single
        // fs_session_id_app entry; the four objects below do the same.
        override val properties: Map<String, Any>
            get() = sessionProperties
    }
    /**
     * The Gap Cash and Supercash objects differ only in name; each is one shared instance that
     * compares equal only to itself.
     */
    object GapCashTapped : AnalyticsEvent() {
        override val name: String get() = "Gap Cash Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }
    object GapCashViewed : AnalyticsEvent() {
        override val name: String get() = "Gap Cash Viewed"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }
    object SupercashTapped : AnalyticsEvent() {
        override val name: String get() = "Supercash Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }
    object SupercashViewed : AnalyticsEvent() {
        override val name: String get() = "Supercash Viewed"

        override val properties: Map<String, Any>
            get() = sessionProperties
    }

    /**
     * Destination and its three objects declare no name or properties and do not extend
     * AnalyticsEvent, so they cannot be passed where an ActionEvent is expected.
     */
    sealed class Destination {
        object DestinationOne : AnalyticsEvent.Destination()
        object DestinationTwo : AnalyticsEvent.Destination()
        object DestinationThree : AnalyticsEvent.Destination()
    }

    /**
     * Subclasses declare their own public loyaltyTierStatus and screen. The private constructor
     * properties here are not inherited, so the names do not clash, and each subclass's properties
     * getter reads its own copies.
     */
    sealed class LoyaltyScreenEvent (
        private val loyaltyTierStatus: String,
        private val screen: String
    ) : AnalyticsEvent() {

        /**
         * Builds the two loyalty entries from its arguments rather than from fields, e.g. ("Gold",
         * "Wallet") gives loyalty_tier_status_app=Gold and screen_app=Wallet; appended after
         * sessionProperties, the result has three keys.
         */
        fun buildLoyaltyProperties(loyaltyTierStatus: String, screen: String): Map<String, Any> = mapOf(
            "loyalty_tier_status_app" to loyaltyTierStatus,
            "screen_app" to screen
        )

        /**
         * Equality and hashCode cover only loyaltyTierStatus and screen. The session id is not
         * part of equality.
         */
        data class EarnRedeemTapped(val loyaltyTierStatus: String, val screen: String) :
            LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Wallet - Earn and Redeem Tapped"

            // Map plus keeps insertion order with the session entry first, and no key repeats, so
            // every LoyaltyScreenEvent subclass yields the same three keys and differs only by
            // name.
            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class WalletMembershipTapped(
            val loyaltyTierStatus: String,
            val screen: String,
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Wallet - Membership Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        /**
         * As data classes, two TrackPointsTapped instances with the same tier and screen are
         * equal, even if built at different times.
         */
        data class TrackPointsTapped(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Wallet - Track point Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class ConvertExpiredBonusCashToPointsTapped(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Convert Expired Bonus Cash to points Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class MemberExclusiveShowCodeTapped(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Member Exclusive Show Code Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class LearnMoreQuaterlyBonusTapped(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            /**
             * The name string is sent verbatim, so any spelling in it is what downstream reports
             * must match.
             */
            override val name get() = "Learn More – Quaterly Bonus Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class RewardsShowCodeTapped(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            /**
             * The reported name is Redeem Rewards Tapped, not one derived from the class name, so
             * matching on the class name in reports will not find it.
             */
            override val name get() = "Redeem Rewards Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class AddConvertBonusPointsTapped(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Add to convert Bonus cash Tapped"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        /**
         * The tier and screen given here are the only context sent with the donation events; no
         * organization or point amount is included.
         */
        data class OrganizationSelectedToDonatePoints(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Organization selected to Donate points"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class PointsDonated(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Points Donated"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }

        data class ExpiredBonusCashConverted(
            val loyaltyTierStatus: String,
            val screen: String
        ) : LoyaltyScreenEvent(loyaltyTierStatus = loyaltyTierStatus, screen = screen) {
            override val name get() = "Expired Bonus Cash Converted"

            override val properties: Map<String, Any>
                get() = sessionProperties + buildLoyaltyProperties(loyaltyTierStatus, screen)
        }
    }

    /**
     * The four private constructor fields become four keys after the session entry, giving a
     * five-entry map.
     */
    data class SavingsCalculatorShown(private val pageType: String,
                                      private val pageName: String,
                                      private val cardholderStates: String,
                                      private val assetSiteCodeApp: String
    ) : AnalyticsEvent() {
        override val name get() = "CSC Offer Viewed"

        /**
         * Here cardholderStates is sent under card_offer_name_app, whereas the Apply and Manage
         * events send it under cardholder_states_app.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf("page_type_app" to pageType,
                                              "page_name_app" to pageName,
                                              "card_offer_name_app" to cardholderStates,
                                              "asset_site_code_app" to assetSiteCodeApp)
    }

    /**
     * Two instances with the same experience compare equal and hash alike, though each read of
     * properties fetches the session afresh.
     */
    data class ABTestingExperimentTracked(private val experience: String) : AnalyticsEvent() {
        override val name: String get() = "AB Testing WALLET Experiment Tracked"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf("ab_test_client_app" to experience)
    }

    data class ApplyCreditCardTappedFromSavingsCalculator(private val screen: String,
                                                          private val cardSavingsAmount: String,
                                                          private val cardholderStates: String
    ) : AnalyticsEvent() {
        /**
         * Three data classes report this same name and are told apart only by their keys. The
         * savings-calculator event adds card_savings_amount_app, the membership event adds
         * loyalty_tier_status_app, and the earn-and-redeem event adds brand_app and
         * creditcard_equity_app.
         */
        override val name get() = "Apply Credit Card Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen,
                "card_savings_amount_app" to cardSavingsAmount,
                "cardholder_states_app" to cardholderStates
            )
    }

    data class ApplyCreditCardTappedFromMembership(private val screen: String,
                                                   private val cardholderStates: String,
                                                   private val loyaltyTierStatus: String) : AnalyticsEvent() {
        override val name get() = "Apply Credit Card Tapped"

        /**
         * With screen, cardholder state and tier, this map has four entries including the session
         * id.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen,
                "cardholder_states_app" to cardholderStates,
                "loyalty_tier_status_app" to loyaltyTierStatus
            )
    }

    data class ApplyCreditCardTappedFromEarnAndRedeem(private val screen: String,
                                                      private val cardholderStates: String,
                                                      private val creditCardEquityApp: String,
                                                      private val brandApp: String) : AnalyticsEvent() {
        override val name get() = "Apply Credit Card Tapped"

        /**
         * mapOf keeps the listed order, so brand_app comes before creditcard_equity_app even
         * though the constructor takes creditCardEquityApp first.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen,
                "cardholder_states_app" to cardholderStates,
                "brand_app" to brandApp,
                "creditcard_equity_app" to creditCardEquityApp
            )
    }

    /**
     * ManageCreditCardTapped and ManageMyAccountTapped build the same two-key map from the same
     * fields. Generated equals also checks the class, so instances of the two with equal fields
     * are still unequal.
     */
    data class ManageCreditCardTapped(private val screen: String,
                                      private val cardholderStates: String) : AnalyticsEvent() {
        override val name get() = "Manage Credit Card Tapped"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen,
                "cardholder_states_app" to cardholderStates
            )
    }

    data class ManageMyAccountTapped(private val screen: String,
                                     private val cardholderStates: String) : AnalyticsEvent() {
        override val name get() = "Manage My Account Tapped"

        /**
         * Besides the session entry, only screen_app and cardholder_states_app are sent, giving
         * three entries.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen,
                "cardholder_states_app" to cardholderStates
            )
    }

    data class AddBirthdayTapped(private val screen: String) : AnalyticsEvent() {
        override val name: String get() = "Add Birthday Tapped"

        /**
         * The result has two entries, the session id and screen_app.
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "screen_app" to screen
            )
    }

    data class SignInTappedWallet(private val screen: String) : AnalyticsEvent() {
        /**
         * The name string carries its own context in parentheses, since the properties hold only
         * the screen value.
         */
        override val name: String get() = "Sign In Tapped (from Wallet screen)"

        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf("screen_app" to screen)
    }
}
