package app.raltetia.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import androidx.navigation.NavHostController

/**
 * Describes a navigable feature screen with its route, arguments, optional deep links and
 * composables. The NavGraphBuilder extensions register the route. addFeatureToGraph stacks
 * composeFeature widgetCount times in a top-aligned column, passing each index as offerCounter.
 * addDefaultToGraph composes it once with offerCounter 0. Both pass the features map, mode and
 * callbacks through unchanged.
 */
internal interface FeatureEntry {
    val route: String
    val arguments: List<NamedNavArgument>

    /**
     * Defaults to no deep links; both graph helpers pass whatever this returns to composable.
     */
    fun navDeepLinks(): List<NavDeepLink> = emptyList()

    /**
     * Both graph helpers call this with this route's back-stack entry, and removeWidget receives
     * onFeatureDone.
     */
    @Composable
    fun composeFeature(
        navController: NavHostController,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        mode: PartnerAppConfigMode?,
        backStackEntry: NavBackStackEntry,
        offerCounter: Int,
        removeWidget: (position: Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    )

    /**
     * The graph helpers never call this; unlike composeFeature, it takes no navigation controller
     * or back-stack entry.
     */
    @Composable
    fun composeDefault(
        offerCounter: Int,
        mode: PartnerAppConfigMode?,
        removeWidget: (position: Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    )

    /**
     * Adds this feature to the graph, composing it [widgetCount] times in a column.
     */
    fun NavGraphBuilder.addFeatureToGraph(
        navController: NavHostController,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        mode: PartnerAppConfigMode?,
        widgetCount: Int,
        onFeatureDone: (position: Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    ) {
        // this@FeatureEntry selects the entry's route and arguments, because the receiver here is
        // NavGraphBuilder.
        composable(
            route = this@FeatureEntry.route,
            arguments = this@FeatureEntry.arguments,
            deepLinks = navDeepLinks(),
        ) { backStackEntry ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Indices run from 0 to widgetCount - 1. A count of 3 composes offerCounter 0, 1
                // and 2, and zero or a negative count leaves the column empty.
                repeat(widgetCount) { offerCounter ->
                    composeFeature(
                        navController,
                        features,
                        mode,
                        backStackEntry,
                        offerCounter,
                        onFeatureDone,
                        onEvent,
                    )
                }
            }
        }
    }

    /**
     * Adds this feature to the graph, composing it once.
     */
    fun NavGraphBuilder.addDefaultToGraph(
        navController: NavHostController,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        mode: PartnerAppConfigMode?,
        onFeatureDone: (position: Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    ) {
        // Uses the same route, arguments and deep links as addFeatureToGraph, but has no column
        // wrapper.
        composable(
            route = this@FeatureEntry.route,
            arguments = this@FeatureEntry.arguments,
            deepLinks = navDeepLinks(),
        ) { backStackEntry ->
            composeFeature(
                navController,
                features,
                mode,
                backStackEntry,
                0,
                onFeatureDone,
                onEvent,
            )
        }
    }
}
