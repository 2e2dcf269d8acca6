/*
 * Converts wallet screen activity into analytics records, all written through one
 * AnalyticsStorage. Screen displays go to logView, discrete actions go to logEvent, and wallet
 * summary flags go to savePersistentData. The suspending methods first read the current wallet
 * from a WalletManager and attach a loyalty tier derived from it, falling back to "unknown". Apart
 * from the storage reference the class holds no state, so its methods can be called in any order
 * and each call sends its own record.
 */
package app.wallet.ui

import app.analytics.storage.AnalyticsStorage
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenDisplayEvent
import app.core.util.toTitleCase
import enrollment.EnrollmentAction
import app.variables.AppVariables
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import wallet.service.WalletManager

/**
 * Each WalletActions override here sends one analytics record, in some cases after a single wallet
 * fetch; event choice follows the code, not the method names.
 */
class WalletAnalyticsTracker(private val analyticsService: AnalyticsStorage) : WalletActions {


    /**
     * Forwards pageType and pageName unchanged into a general wallet screen-display view.
     */
    override fun trackPageView(pageType: String, pageName: String) {
        sendScreenEvent(
            ScreenDisplayEvent.WalletScreenDisplayed(
                pageType = pageType,
                pageName = pageName
            )
        )
    }

    /**
     * Same flow as trackPageView but logs the redeem-rewards screen-display variant.
     */
    override fun trackPageEvent(pageType: String, pageName: String) {
        sendScreenEvent(
            ScreenDisplayEvent.WalletRedeemRewardsScreenDisplayed(
                pageType = pageType,
                pageName = pageName
            )
        )
    }

    /**
     * Sent as an event through logEvent, not as a screen view.
     */
    fun trackAbTest(abtestingVar: String) {
        sendWalletEvent(
            AnalyticsEvent.ABTestingExperimentTracked(abtestingVar)
        )
    }

    /**
     * Declared suspend but performs no suspending work; the cardholder state is fixed to "Unknown"
     * rather than read from a wallet.
     */
    suspend fun trackGuestWallet() {
        sendWalletEvent(
            AnalyticsEvent.ManageMyAccountTapped(
                screen = "Wallet",
                cardholderStates = "Unknown"

            )
        )
    }

    suspend fun trackUnknownWallet() {
        sendWalletEvent(
            AnalyticsEvent.ManageCreditCardTapped(
                screen = "Wallet",
                cardholderStates = "Unknown"

            )
        )
    }

    /**
     * Only codes 5 and 6 produce an event; any other integer returns without logging anything.
     */
    override fun showMessage(action: Int) {
        when (action) {
            5 -> {
                sendWalletEvent(AnalyticsEvent.GapCashViewed)
            }
            6 -> {
                sendWalletEvent(AnalyticsEvent.SupercashViewed)
            }
            else -> Unit
        }
    }

    /**
     * Codes 4, 5 and 6 each map to a different tapped event, and every other value is ignored.
     */
    override fun showErrorDialog(action: Int) {
        when (action) {
            4 -> {
                sendWalletEvent(AnalyticsEvent.RewardsTapped)
            }
            5 -> {
                sendWalletEvent(AnalyticsEvent.GapCashTapped)
            }
            6 -> {
                sendWalletEvent(AnalyticsEvent.SupercashTapped)
            }
            else -> Unit
        }
    }

    /**
     * The brand argument is the only caller-supplied value; screen, cardholder state and equity
     * label are constants.
     */
    override suspend fun switchBrand(brand: String) {
        sendWalletEvent(
            AnalyticsEvent.ApplyCreditCardTappedFromEarnAndRedeem(
                screen = "Wallet:Earnandredeem",
                cardholderStates = "Generic",
                creditCardEquityApp = "Wallet-Apply Now",
                brandApp = brand
            )
        )
    }

    /**
     * Codes 4, 5 and 6 all send the same enrollment BackEvent; other values send nothing.
     */
    override fun showSnackbarMessage(action: Int) {
        when (action) {
            6 -> sendEnrollmentEvent(EnrollmentAction.BackEvent)
            5 -> sendEnrollmentEvent(EnrollmentAction.BackEvent)
            4 -> sendEnrollmentEvent(EnrollmentAction.BackEvent)
            else -> Unit
        }
    }

    /**
     * Derives four yes/no flags from the wallet and stores them as persistent analytics variables,
     * e.g. a gapCash of 0 gives hasGapCash "False", while 12.5 gives "True".
     */
    fun publishWalletData(wallet: Wallet) {
        val offerCalculator = OfferCalculator()
        // Each offer total is computed for one offer type id string, and only a result above zero
        // counts as present.
        val gapCash = offerCalculator.offerValue(wallet.offers, "1")
        val superCash = offerCalculator.offerValue(wallet.offers, "3")
        val serverBenefits = offerCalculator.cardRewardsValue(wallet.cards, wallet.mtl.rewards)

        // Casing differs by field: cardHolderStatus uses lowercase "true"/"false", the offer flags
        // use "True"/"False", and hasMtl uses the Boolean's toString ("true"/"false") or "False"
        // when it is null.
        val variables = AppVariables.WalletVariables(
            cardHolderStatus = if (wallet.hasCards) {
                "true"
            } else {
                "false"
            },
            hasGapCash = if (gapCash > 0) "True" else "False",
            hasRewards = if (serverBenefits > 0) "True" else "False",
            hasSuperCash = if (superCash > 0) "True" else "False",
            hasMtl = wallet.hasMtl?.toString() ?: "False"
        )
        // Stored as persistent data rather than logged as a one-off event.
        sendPersistentData(variables)
    }

    /**
     * Enrollment and wallet events both end in logEvent; the two helpers differ only in the
     * parameter type they accept.
     */
    private fun sendEnrollmentEvent(enrollmentEvent: EnrollmentAction) {
        analyticsService.logEvent(enrollmentEvent)
    }

    private fun sendWalletEvent(walletEvent: AnalyticsEvent) {
        analyticsService.logEvent(walletEvent)
    }

    private fun sendPersistentData(variables: AppVariables) {
        analyticsService.savePersistentData(variables)
    }

    /**
     * The only path in this class to logView; every other helper writes events or persistent data.
     */
    private fun sendScreenEvent(event: ScreenDisplayEvent) {
        analyticsService.logView(event)
    }

    /**
     * Reads the wallet straight from the manager instead of the private fetchWallet helper, then
     * tags the enrollment CTA with the tier and a fixed "Wallet" page name.
     */
    suspend fun trackEnrollmentCta(walletUseCase: WalletManager, enrollmentCTA: EnrollmentAction.EnrollmentCta) {
        val wallet = walletUseCase.fetchWallet()
        val loyaltyTier = resolveLoyaltyTier(wallet)
        sendEnrollmentEvent(
            EnrollmentAction.EnrollmentCtaEvent(
                loyaltyTier = loyaltyTier,
                enrollmentCta = enrollmentCTA,
                pageName = "Wallet"
            )
        )
    }

    /**
     * The wallet is fetched only to derive the loyalty tier for the membership apply-card event.
     */
    suspend fun trackMembership(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        val loyaltyTier = resolveLoyaltyTier(wallet)
        sendWalletEvent(
            AnalyticsEvent.ApplyCreditCardTappedFromMembership(
                screen = "Wallet:Membership",
                cardholderStates = "Generic",
                loyaltyTierStatus = loyaltyTier
            )
        )
    }

    /**
     * The tier is resolved once before branching, so the wallet fetch happens whichever
     * destination is passed; each of the three destinations maps to its own private helper.
     */
    suspend fun trackRewardsSection(walletUseCase: WalletManager, rewardsSection: AnalyticsEvent.Destination) {
        val wallet = fetchWallet(walletUseCase)
        val loyaltyTier = resolveLoyaltyTier(wallet)
        when (rewardsSection) {
            AnalyticsEvent.Destination.DestinationOne -> trackRewardsFirst(loyaltyTier)
            AnalyticsEvent.Destination.DestinationTwo -> trackRewardsSecond(loyaltyTier)
            AnalyticsEvent.Destination.DestinationThree -> trackRewardsThird(loyaltyTier)
        }
    }

    suspend fun trackRewardsDetails(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.LearnMoreQuaterlyBonusTapped(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet My points and Rewards"
            )
        )
    }

    /**
     * No wallet fetch happens here, so this event carries no loyalty tier.
     */
    override suspend fun loadWallet() {
        sendWalletEvent(
            AnalyticsEvent.AddBirthdayTapped(
                "Wallet My points and Rewards"
            )
        )
    }

    /**
     * The following wallet-card overrides all share this shape: fetch the wallet, resolve its
     * tier, then log one LoyaltyScreenEvent under a fixed screen name.
     */
    override suspend fun setDefaultWalletCard(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.AddConvertBonusPointsTapped(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet"
            )
        )
    }

    /**
     * Uses the "Wallet My points and Rewards" screen name, unlike the plain "Wallet" used by
     * setDefaultWalletCard.
     */
    override suspend fun refreshWallet(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.PointsDonated(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet My points and Rewards"
            )
        )
    }

    override suspend fun updateWalletCard(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.ExpiredBonusCashConverted(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet"
            )
        )
    }

    /**
     * Tagged with the points-and-rewards screen name, like refreshWallet.
     */
    override suspend fun removeWalletCard(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.OrganizationSelectedToDonatePoints(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet My points and Rewards"
            )
        )
    }

    override suspend fun deleteWalletCard(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.ConvertExpiredBonusCashToPointsTapped(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet"
            )
        )
    }

    override suspend fun addWalletCard(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.RewardsShowCodeTapped(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet"
            )
        )
    }

    override suspend fun saveWalletCard(walletUseCase: WalletManager) {
        val wallet = fetchWallet(walletUseCase)
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.MemberExclusiveShowCodeTapped(
                loyaltyTierStatus = resolveLoyaltyTier(wallet),
                screen = "Wallet"
            )
        )
    }

    /**
     * Not suspending and needs no wallet; it logs a fixed "Wallet" sign-in event.
     */
    override fun dismissDialog() {
        sendWalletEvent(
            AnalyticsEvent.SignInTappedWallet(
                "Wallet"
            )
        )
    }

    /**
     * Thin wrapper whose nullable result feeds resolveLoyaltyTier, which tolerates a missing
     * wallet.
     */
    private suspend fun fetchWallet(walletUseCase: WalletManager): Wallet? {
        return walletUseCase.fetchWallet()
    }

    /**
     * Any null along the chain (no wallet, no mtl, no tierStatus or no tier) yields "unknown";
     * otherwise the tier passes through toTitleCase.
     */
    private fun resolveLoyaltyTier(wallet: Wallet?): String {
        return wallet?.mtl?.tierStatus?.tier?.toTitleCase() ?: "unknown"
    }

    /**
     * Target of DestinationOne in trackRewardsSection.
     */
    private fun trackRewardsFirst(loyaltyTier: String) {
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.EarnRedeemTapped(
                loyaltyTierStatus = loyaltyTier,
                screen = "Wallet"
            )
        )
    }

    /**
     * Target of DestinationTwo in trackRewardsSection.
     */
    private fun trackRewardsSecond(loyaltyTier: String) {
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.WalletMembershipTapped(
                loyaltyTierStatus = loyaltyTier,
                screen = "Wallet"
            )
        )
    }

    /**
     * Target of DestinationThree in trackRewardsSection.
     */
    private fun trackRewardsThird(loyaltyTier: String) {
        sendWalletEvent(
            AnalyticsEvent.LoyaltyScreenEvent.TrackPointsTapped(
                loyaltyTierStatus = loyaltyTier,
                screen = "Wallet"
            )
        )
    }

    /**
     * Declared with no members, so it adds nothing to the class.
     */
    companion object
}
