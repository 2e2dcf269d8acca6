/*
 * Shows one department's category groups from the shared DepartmentsViewModel and turns taps into
 * deep links that HomeActivity handles. The departmentId argument comes through NavArgsLazy, and
 * the view model through the activity-scoped store and factory providers. Each time the
 * departments list emits, the fragment selects its department. The view model then emits
 * categories UI data, and each emission replaces the RecyclerView's adapter. Adapter callbacks
 * reach the private methods through function-reference objects and the companion's access
 * functions.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsTracker
import app.bag.shipping.DepartmentsViewModel
import app.shop.departments.DepartmentCategoryAdapter
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.CategoriesUiData
import department.category.DepartmentCategoryFragmentArgs

/**
 * The categories of one department (categories_dest, argument departmentId): its category groups,
 * which expand to their categories. The department tree comes from the activity's
 * DepartmentsViewModel; a category opens its product list link, a linked category its deep link.
 */
class DepartmentCategoryFragment : Fragment(R.layout.fragment_department_category) {

    /**
     * Parsed lazily, on first use inside the departments observer.
     */
    private val args by NavArgsLazy(DepartmentCategoryFragmentArgs::class, FragmentArgumentsProvider(this))

    private val departmentsViewModel by ViewModelLazy(
        DepartmentsViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Held only from onViewCreated to onDestroyView, so the list is not kept alive while the
     * fragment sits on the back stack without a view.
     */
    private var recyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_department_categories).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Each emission builds a new adapter rather than updating the current one.
        departmentsViewModel.getCategoriesUiData().observe(viewLifecycleOwner) { showCategories(it) }
        // The tree is built when the departments arrive; selecting before that emits nothing.
        departmentsViewModel.getDepartments().observe(viewLifecycleOwner) {
            // Runs on every departments emission and selects the same id each time.
            departmentsViewModel.selectDepartment(args.departmentId)
        }
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }

    private fun showCategories(categories: CategoriesUiData) {
        // For a linked category, newDeepLink is opened when it is non-blank and the original
        // deepLink otherwise. For example, a newDeepLink of " " falls back to deepLink. The brand
        // code and analytics tracker are looked up again on every call.
        recyclerView?.adapter = DepartmentCategoryAdapter(
            brandCode = BrandConfig.getDefault().getBrandCode(),
            departmentName = categories.departmentName,
            shopAnalytics = AnalyticsTracker(VelmedexConfig.getOrCreate(requireContext()).eventBus),
            list = categories.parentCategories,
            onCategoryCallback = { _, categoryId, _, _ -> GoToProductListReference(this).invoke(categoryId) },
            onExpandedPosition = { ScrollToParentReference(this).invoke(it) },
            onDeepLinkTriggered = { deepLink, newDeepLink, _ ->
                OpenDeepLinkReference(this).invoke(newDeepLink?.takeIf { it.isNotBlank() } ?: deepLink)
            }
        )
    }

    /** A category's products: the product list link the app routes category ids through. */
    private fun goToProductList(categoryId: String) {
        // For category id 123 this builds the brand scheme followed by ://products/search?cat=123.
        openDeepLink("${BrandConfig.getDefault().getBrand().deepLinkScheme}://products/search?cat=$categoryId")
    }

    /**
     * Does nothing when the host is not a HomeActivity, or when activity is null because the
     * fragment is detached.
     */
    private fun openDeepLink(deepLink: String) {
        (activity as? HomeActivity)?.handleDeepLink(Uri.parse(deepLink))
    }

    private fun scrollToParent(position: Int) {
        // The adapter's expanded position is mapped through getCategoryPosition before scrolling.
        // The list scrolls to the row the view model returns, not to the raw position.
        recyclerView?.smoothScrollToPosition(departmentsViewModel.getCategoryPosition(position))
    }

    /**
     * Static entry points the reference classes use to call the private methods.
     */
    companion object {
        @JvmStatic
        fun accessGoToProductList(fragment: DepartmentCategoryFragment, categoryId: String) =
            fragment.goToProductList(categoryId)

        @JvmStatic
        fun accessOpenDeepLink(fragment: DepartmentCategoryFragment, deepLink: String) =
            fragment.openDeepLink(deepLink)

        @JvmStatic
        fun accessScrollToParent(fragment: DepartmentCategoryFragment, position: Int) =
            fragment.scrollToParent(position)
    }
}
