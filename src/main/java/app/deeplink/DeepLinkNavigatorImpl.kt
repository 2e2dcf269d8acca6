/*
 * Drives app navigation for deep links through a stored NavController. initialize must run first
 * to supply the NavController, the department list and the DepartmentsMapper, because most methods
 * read these lateinit fields and throw UninitializedPropertyAccessException otherwise.
 * onDepartmentCategoryOrCDPLink resolves the link id against the department list into a category
 * or division hierarchy. It then navigates to product-list directions, choosing the route set by a
 * config flag, or to a division route. The remaining open methods each navigate to one route, and
 * product detail picks its route from another config flag.
 */
package app.deeplink

import android.content.Context
import androidx.navigation.NavController
import app.core.util.navigateSafely
import app.resources.DeepLinkRoutes
import browse.departments.DepartmentsMapper
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.velmedex.domain.home.deeplink.DepartmentHierarchySearchModel
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.velmedex.presentation.home.browse.shop.featured.FeaturedRoutes
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

class DeepLinkNavigatorImpl : DeepLinkNavigator {

    /**
     * Set only by initialize; the openNativePeldeTo method takes its own NavController instead.
     */
    private lateinit var navController: NavController
    /**
     * Builds the id-to-department map and looks departments up by id while a hierarchy is
     * resolved.
     */
    private lateinit var parentCategoryFinder: DepartmentsMapper
    /**
     * The list given to initialize; an id found neither in it nor in the map built from it
     * resolves to a default CategoryHierarchy.
     */
    private lateinit var departmentsList: List<DepartmentModel>

    /**
     * Set to true by openUrl; otherwise changed only through setDeepLinkInProgress.
     */
    private var deepLinkInProgress = false

    override fun openUrl(url: String) {
        // The flag is raised before navigating, so it is already true when the web-URL destination
        // is reached.
        setDeepLinkInProgress(true)
        navController.navigate(DeepLinkRoutes.webUrl(url))
    }

    fun openCategoryList() {
        navController.navigate(FeaturedRoutes.productListRoutes.categoryList())
    }

    /**
     * Resolves the id first and branches on the result. A division navigates straight to the
     * division screen and ignores every filter and the solrSearch flag. A category builds
     * product-list directions that carry all filters, the raw link id as categoryID and the two
     * names from the hierarchy. An id that matches nothing still opens a product list, using a
     * CategoryHierarchy built with its default arguments.
     */
    override fun onDepartmentCategoryOrCDPLink(
        context: Context,
        departmentOrSubCategoryId: String,
        size: String?,
        sortByField: String?,
        sortByDir: String?,
        ccsToBoost: String?,
        solrSearch: Boolean,
        color: String?,
        collection: String?,
        style: String?,
        occasion: String?,
        rise: String?,
        activity: String?,
        fit: String?,
        stretch: String?,
        coverage: String?,
        wash: String?,
        length: String?,
        legShape: String?,
        details: String?,
        performanceTechnology: String?,
        fabricMaterial: String?,
        destruction: String?,
        neckline: String?,
        supportType: String?,
        pregnancyStage: String?,
        panelType: String?,
        sleeveLength: String?,
        price: String?,
        braType: String?,
        sleeveType: String?,
        popularSearches: String?,
        packageQuantity: String?,
        containsDivisionPath: Boolean
    ) {
        // The lookup runs on every call and rebuilds the department map each time.
        when (val hierarchy =
            findDepartmentHierarchy(departmentOrSubCategoryId, departmentsList)) {
            is DepartmentHierarchySearchModel.CategoryHierarchy -> {
                // navController.popBackStack() runs only for solr searches and always before the navigate
                // below.
                if (solrSearch) {
                    // Removes the top back-stack entry, so Back from the product list skips the
                    // screen that was on top when the link arrived.
                    navController.popBackStack()
                }

                // The multi-match flag is read on each call. The featured route takes no
                // redirectEnabled argument; only the DeepLinkRoutes branch does. Both branches
                // pass size as sizes and the fixed origin and source "Deeplink".
                val action: NavDirections =
                    if (VelmedexConfig.getInstance(context).isMultiMatchEnabled()) {
                        // categoryID is the id from the link, not the id of the department that
                        // findDepartment returned.
                        FeaturedRoutes.productListRoutes.featuredProductList(
                            sortByField = sortByField,
                            sortByDir = sortByDir,
                            color = color,
                            collection = collection,
                            style = style,
                            sizes = size,
                            ccsToBoost = ccsToBoost,
                            fit = fit,
                            stretch = stretch,
                            coverage = coverage,
                            occasion = occasion,
                            rise = rise,
                            activity = activity,
                            wash = wash,
                            length = length,
                            legShape = legShape,
                            details = details,
                            performanceTechnology = performanceTechnology,
                            fabricMaterial = fabricMaterial,
                            destruction = destruction,
                            neckline = neckline,
                            supportType = supportType,
                            braType = braType,
                            sleeveType = sleeveType,
                            popularSearches = popularSearches,
                            packageQuantity = packageQuantity,
                            pregnancyStage = pregnancyStage,
                            panelType = panelType,
                            sleeveLength = sleeveLength,
                            price = price,
                            categoryID = departmentOrSubCategoryId,
                            subCategoryName = hierarchy.categoryName,
                            categoryName = hierarchy.parentName,
                            origin = "Deeplink",
                            source = "Deeplink"
                        )
                    } else {
                        // redirectEnabled is null for links containing a division path and the
                        // literal "redirectEnabled" otherwise; for example, containsDivisionPath =
                        // false gives redirectEnabled = "redirectEnabled".
                        DeepLinkRoutes.productList(
                            sortByField = sortByField,
                            sortByDir = sortByDir,
                            color = color,
                            collection = collection,
                            style = style,
                            sizes = size,
                            ccsToBoost = ccsToBoost,
                            occasion = occasion,
                            rise = rise,
                            activity = activity,
                            fit = fit,
                            stretch = stretch,
                            coverage = coverage,
                            wash = wash,
                            length = length,
                            legShape = legShape,
                            details = details,
                            performanceTechnology = performanceTechnology,
                            fabricMaterial = fabricMaterial,
                            destruction = destruction,
                            neckline = neckline,
                            supportType = supportType,
                            braType = braType,
                            sleeveType = sleeveType,
                            popularSearches = popularSearches,
                            packageQuantity = packageQuantity,
                            pregnancyStage = pregnancyStage,
                            panelType = panelType,
                            sleeveLength = sleeveLength,
                            price = price,
                            categoryID = departmentOrSubCategoryId,
                            subCategoryName = hierarchy.categoryName,
                            categoryName = hierarchy.parentName,
                            origin = "Deeplink",
                            source = "Deeplink",
                            redirectEnabled = if (containsDivisionPath) null else "redirectEnabled"
                        )
                    }
                // Navigates with whichever directions were chosen; for solr searches this comes
                // after the pop above.
                navController.navigate(action)
            }
            is DepartmentHierarchySearchModel.DivisionHierarchy -> {
                // Uses the resolved department's id, which can differ from the link id when
                // findDepartment picked a map entry.
                navController.navigate(DeepLinkRoutes.division(hierarchy.divisionId))
            }
        }
    }

    /**
     * Classifies the id. A null result from findDepartment gives a default CategoryHierarchy. A
     * department of type "division", or one with no parent category ids, gives a
     * DivisionHierarchy. For example, a "category" whose parentCategoryIds list is empty still
     * counts as a division. Any other department gives a CategoryHierarchy with its own name and
     * the name findDepartmentById returns for the same id, or an empty string when that returns
     * null.
     */
    private fun findDepartmentHierarchy(departmentId: String, departmentList: List<DepartmentModel>): DepartmentHierarchySearchModel {
        // Built on each call from the list passed in, so it always matches the list given to
        // initialize.
        val departmentMap = parentCategoryFinder.toDepartmentMap(departmentList)
        val topLevelDepartment = findDepartment(departmentId, departmentList, departmentMap)

        return if (topLevelDepartment == null) {
            DepartmentHierarchySearchModel.CategoryHierarchy()
        } else {
            if (topLevelDepartment.type == "division" || topLevelDepartment.parentCategoryIds.isEmpty()) {
                DepartmentHierarchySearchModel.DivisionHierarchy(topLevelDepartment.id)
            } else {
                DepartmentHierarchySearchModel.CategoryHierarchy(topLevelDepartment.name, parentCategoryFinder.findDepartmentById(departmentId, departmentMap)?.name ?: "")
            }
        }
    }

    /**
     * The list is consulted only to break ties. When two or more entries share the id, the first
     * of type "category" wins. With zero or one match, or several matches and none of type
     * "category", it falls back to the map entry for the id, which may be null. For example,
     * entries (5, division) and (5, category) return the category entry, while a single (5,
     * division) returns whatever the map holds for 5.
     */
    private fun findDepartment(departmentId: String, departmentList: List<DepartmentModel>, departmentLookUp: Map<String, DepartmentModel>): DepartmentModel? {
        val foundDepartment: DepartmentModel?
        val foundDepartments = departmentList.filter { it.id == departmentId }

        // When several entries share the id, prefer the one of type "category"
        foundDepartment = if (foundDepartments.size > 1) {
            foundDepartments.find { it.type == "category" }
        } else {
            null
        }
        return foundDepartment
            ?:
            departmentLookUp[departmentId]
    }

    /**
     * Unlike openUrl, this does not mark a deep link as in progress.
     */
    fun openProductDetail(context: Context, productId: String) {
        // The Beltato flag is read on every call. Both routes pass the same productId and origin.
        val enableBeltato = VelmedexConfig.getInstance(context).isBeltatoEnabled()
        if (enableBeltato) {
            navController.navigate(
                DeepLinkRoutes.productDetail(
                    productId = productId,
                    origin = "Deeplink"
                )
            )
        } else {
            navController.navigate(
                DeepLinkRoutes.productDetailFallback(
                    productId = productId,
                    origin = "Deeplink"
                )
            )
        }
    }

    fun openDivision(divisionId: String) {
        navController.navigate(DeepLinkRoutes.division(divisionId))
    }

    fun openAccount() {
        navController.navigate(DeepLinkRoutes.account())
    }

    fun openBag() {
        navController.navigate(DeepLinkRoutes.bag())
    }

    fun openOrders() {
        navController.navigate(DeepLinkRoutes.orders())
    }

    fun openOrderDetail(orderId: String) {
        // Navigates by the action id with a bundle built here, so orderId is the only argument
        // supplied to the destination.
        navController.navigate(DeepLinkRoutes.orderDetail().actionId, bundleOf("orderId" to orderId))
    }

    fun openHome() {
        navController.navigate(DeepLinkRoutes.home())
    }

    /**
     * The only way to set the flag back to false.
     */
    fun setDeepLinkInProgress(deepLinkInProgress: Boolean) {
        this.deepLinkInProgress = deepLinkInProgress
    }

    /**
     * Must run before any method that uses the stored NavController or department data; calling it
     * again replaces all three references.
     */
    fun initialize(
        navController: NavController,
        departmentsList: List<DepartmentModel>,
        parentCategoryFinder: DepartmentsMapper,
    ) {
        this.navController = navController
        this.departmentsList = departmentsList
        this.parentCategoryFinder = parentCategoryFinder
    }

    /**
     * popBackStack() must run before navigate, the same order as the solr branch above.
     */
    fun navigateAndClearStack(action: NavDirections) {
        // On an empty back stack popBackStack returns false, and the navigate below still runs.
        navController.popBackStack()
        navController.navigate(action)
    }

    /**
     * Navigates with the NavController passed in rather than the stored one, so it does not depend
     * on initialize; it calls navigateSafely instead of navigate.
     */
    fun openNativePeldeTo(navController: NavController, discoverList: Array<DiscoverParcelable>) {
        navController.navigateSafely(FeaturedRoutes.productListRoutes.discoverDirections(discoverList))
    }
}
