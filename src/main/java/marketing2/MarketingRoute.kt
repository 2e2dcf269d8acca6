/*
 * Defines a navigation route with one integer offer id argument, and a helper that fills that
 * argument into the route.
 */
package marketing2

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.raltetia.compose.FeatureEntry

abstract class MarketingRoute: FeatureEntry {
    final override val route = "marketing/{offerId}"

    final override val arguments = listOf(
        navArgument("offerId") {
            type = NavType.IntType
            // A missing offerId resolves to 0.
            defaultValue = 0
        }
    )

    fun slotRoute(offerId: Int) = "marketing/${offerId}"
}
