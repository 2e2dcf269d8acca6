/*
 * Sends a tap on a shop Division to a destination through the injected NavController. It chooses
 * between navigating a raw deep link, a built PLP deep link, or a PLP route in the dark or regular
 * theme. An optional listener, set with setCategoryClickListener, gets the nav title before any
 * navigation. It gets the selected category only on the built-deep-link path. The caller supplies
 * the availability check for category ids.
 */
package app.shell

import android.net.Uri
import androidx.navigation.NavController
import app.core.Brand
import app.resources.DeepLinkRoutes
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.mobile.gap.R

class DivisionNavigator(
    private val navController: NavController,
    private val currentBrand: Brand,
) {
    /**
     * Receives the title resource and the chosen category; nothing is called while no listener is
     * set.
     */
    interface CategoryClickListener {
        fun showTitle(textRes: Int)
        fun onCategorySelected(categoryId: String, categoryName: String)
    }

    private var categoryClickListener: CategoryClickListener? = null

    fun setCategoryClickListener(onCategoryClickListener: CategoryClickListener) {
        this.categoryClickListener = onCategoryClickListener
    }

    fun navigateToDivision(
        division: Division,
        isPlpDarkThemeEnabled: Boolean,
        plpSource: String,
        isCategoriesAvailable: (String) -> Boolean,
    ) {
        // The division's id takes priority over categoryId. If both are null, categoryId stays
        // null, which only the fallback branch accepts.
        val categoryId = division.id ?: division.categoryId
        val deepLinkSchemePrefix = currentBrand.deepLinkScheme
        // An id that already starts with the brand's deep-link scheme is treated as a complete
        // URI; a null id never matches.
        val isCategoryDeepLink = categoryId?.startsWith(deepLinkSchemePrefix) ?: false
        // Null or empty ids skip the availability lambda, so it is only ever called with a
        // non-empty id.
        val isThereCategoryForDeepLink = categoryId?.let {
            it.isNotEmpty() && isCategoriesAvailable(categoryId)
        } ?: false
        val categoryName = division.name.orEmpty()
        val navTitleRes = if (currentBrand == Brand.BananaRepublic) {
            R.string.text_home_nav_shop_br
        } else {
            R.string.text_home_nav_shop
        }
        categoryClickListener?.showTitle(navTitleRes)

        // Branch order matters: a scheme-prefixed id is navigated as a URI even if the
        // availability check would also pass. onCategorySelected fires only in the second branch.
        when {
            isCategoryDeepLink -> {
                navController.navigate(Uri.parse(categoryId))
            }

            categoryId != null && isThereCategoryForDeepLink -> {
                val deeplink = DeepLinkRoutes.buildPlpLink(categoryId, plpSource)
                navController.navigate(deeplink)
                categoryClickListener?.onCategorySelected(categoryId, categoryName)
            }

            else -> {
                // The fallback also handles a null id and passes it to the route builder, along
                // with the name, which is empty if the division has none.
                if (isPlpDarkThemeEnabled) {
                    val route =
                        DeepLinkRoutes.DeepLinkRouteFactory.buildDarkPlpRoute(categoryId = categoryId, categoryName = categoryName, plpSource = plpSource)
                    navController.navigate(route)
                } else {
                    val route =
                        DeepLinkRoutes.DeepLinkRouteFactory.buildPlpRoute(categoryId = categoryId, categoryName = categoryName, plpSource = plpSource)
                    navController.navigate(route)
                }
            }
        }
    }
}
