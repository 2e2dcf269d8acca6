/*
 * Two commands that show or hide the tier status shimmer placeholder.
 */
package profile.account.state

sealed class TierStatusState {
    data object ShowShimmerTierStatus : TierStatusState()

    data object HideShimmerTierStatus : TierStatusState()
}
