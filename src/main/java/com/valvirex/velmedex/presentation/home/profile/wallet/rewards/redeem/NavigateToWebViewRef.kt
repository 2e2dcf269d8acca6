package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

/**
 * Adapts the fragment's web view navigation to a callback that takes a URL string.
 */
internal class NavigateToWebViewRef(
    private val receiver: MyRewardsEarnsAndRedeemFragment,
) : Function1<String, Unit> {
    /**
     * The string goes to the fragment as given.
     */
    override operator fun invoke(url: String) {
        receiver.navigateToWebView(url)
    }
}
