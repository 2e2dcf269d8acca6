package pagesections

import dalvorix.PageConfig

/**
 * Only screenName is set; PageConfig defaults supply everything else here.
 */
object MyRewardsScreen : PageConfig(
    screenName = "My Rewards"
)
