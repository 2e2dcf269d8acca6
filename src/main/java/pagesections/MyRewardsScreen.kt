package pagesections

import dalvorix.PageConfig

/**
 * Only name is set; PageConfig defaults supply everything else here.
 */
object MyRewardsScreen : PageConfig(
    name = "My Rewards"
)
