/*
 * Lists the shop's divisions and sends a tapped one to the next screen. The view model comes from
 * the activity's store and default factory, through the two producer lambdas, so the categories
 * screen reads the same loaded tree. onViewCreated wires the progress bar and list, observes the
 * loading state and the merged divisions, and only then starts the load. Each merged-divisions
 * change resubmits the filtered list. A tap travels from the adapter through
 * DepartmentSelectedReference and the companion's notifyDepartmentSelected into the private
 * onDepartmentSelected.
 */
package com.valvirex.velmedex.presentation.home.shop.departments

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bag.shipping.DepartmentsViewModel
import app.departments.DepartmentsAdapter
import com.valvirex.mobile.gap.R

/**
 * The shop's departments (department_dest): the divisions of the brand's navigation feed that the
 * category tree (GET ux/mobile/v1/categories) knows. A division with categories opens its
 * categories screen, one without opens the product list of its category.
 */
class DepartmentsFragment : Fragment(R.layout.fragment_departments) {

    /**
     * Resolved on first access. Both producers call requireActivity, so that access must come
     * after the fragment is attached.
     */
    private val departmentsViewModel by ViewModelLazy(
        DepartmentsViewModel::class,
        ActivityViewModelStoreProducer(this),
        ActivityViewModelFactoryProducer(this)
    )

    /**
     * The adapter is built when the fragment is constructed. Each tap makes a new function
     * reference and forwards all three values to onDepartmentSelected unchanged.
     */
    private val departmentsAdapter = DepartmentsAdapter { department, departmentName, categoryId ->
        DepartmentSelectedReference(this).invoke(department, departmentName, categoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(R.id.progress_departments)
        view.findViewById<RecyclerView>(R.id.recycler_departments).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = departmentsAdapter
        }
        departmentsViewModel.getLoadingState().observe(viewLifecycleOwner) {
            progress.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Divisions and the category tree arrive separately; each change filters the divisions again.
        departmentsViewModel.mergedDivisions.observe(viewLifecycleOwner) {
            // The emitted value is ignored. The list shown is whatever getFilteredDivisions
            // returns at that moment.
            departmentsAdapter.submitList(departmentsViewModel.getFilteredDivisions())
        }
        // Runs after the observers are registered, and again each time the view is created.
        departmentsViewModel.loadDivisions()
    }

    private fun onDepartmentSelected(department: String, departmentName: String?, categoryId: String) {
        // departmentName plays no part in the routing. Only the view model's hasSubCategories
        // answer picks the destination.
        if (departmentsViewModel.hasSubCategories(department)) {
            findNavController().navigate(R.id.categories_dest, bundleOf("departmentId" to department))
        } else {
            // An empty categoryId falls back to the department id. For example, department "d1"
            // with categoryId "" opens the product list with categoryId "d1".
            findNavController().navigate(
                R.id.product_list_dest,
                bundleOf("categoryId" to categoryId.ifEmpty { department })
            )
        }
    }

    companion object {
        @JvmStatic
        fun notifyDepartmentSelected(
            fragment: DepartmentsFragment,
            department: String,
            departmentName: String?,
            categoryId: String
        ) = fragment.onDepartmentSelected(department, departmentName, categoryId)
    }
}
