/*
 * Shows a category's model sizes as a row of tappable labels and passes the chosen size's image
 * placements up to the list around it. Each emission of the view model's modelSizeOptions rebuilds
 * the row, with one TextView per option. A tap hands the option's id, as an Int, to
 * ModelSizeSelectedFunction, and onModelSizeSelected forwards an index with the brand name to the
 * view model. Placements from the view model go to the parent's view model only when the parent is
 * a ProductListFragment. The category id is passed in before loading starts.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.config2.SearchConfig
import app.config2.SearchFeatureFlags
import app.ui.BrandConfig
import app.colorpicker.ProductOptionsAdapter2.OptionState
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment

/**
 * The model size picker above a category's products (size_inclusivity_fragment_container): the
 * sizes the category's models are shown in, the shopper's preferred one selected; a tapped size
 * becomes the preference.
 */
class CyraLixFragment : Fragment(R.layout.fragment_cyra_lix) {

    val cyraLixContext: Context get() = requireContext()
    /**
     * The getter runs on every read and calls requireContext, so reading it while the fragment is
     * detached throws.
     */
    val velmedexConfig: VelmedexConfig get() = VelmedexConfig.getOrCreate(requireContext())
    val brandName: String get() = BrandConfig.getDefault().getBrand().brandName
    /**
     * Built once, on first access, from the config read at that moment.
     */
    val searchFeatureFlags: SearchConfig by lazy { SearchFeatureFlags(velmedexConfig.featureFlags) }

    /**
     * Scoped to this fragment, so the view model survives configuration changes and its LiveData
     * replays the latest options to a new view.
     */
    private val viewModel: CategorySizeViewModel by viewModels { ViewModelFactory(this, velmedexConfig) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sizes = view.findViewById<LinearLayout>(R.id.container_model_sizes)
        val onSelected = ModelSizeSelectedFunction(this)
        // The observer is bound to the view's lifecycle, and clearing the container first keeps
        // repeated emissions from stacking duplicate labels.
        viewModel.modelSizeOptions.observe(viewLifecycleOwner) { options ->
            sizes.removeAllViews()
            options.forEach { option ->
                sizes.addView(TextView(requireContext()).apply {
                    text = option.label
                    // Only SELECTED marks a label; any other state, including a selected one that
                    // is out of stock, shows unselected.
                    isSelected = option.state == OptionState.SELECTED
                    setPadding(24, 12, 24, 12)
                    setOnClickListener { onSelected(option.id.toInt()) }
                })
            }
        }
        // The chosen size's image placements order the product images of the list it sits in.
        viewModel.placements.observe(viewLifecycleOwner) { placements ->
            (parentFragment as? ProductListFragment)?.viewModel?.setModelSizePlacements(placements)
        }
        // Passes null when the fragment has no arguments or no "categoryId" entry.
        viewModel.updateCategoryId(arguments?.getString(ARG_CATEGORY_ID))
        viewModel.loadCategorySizeData()
    }

    fun onModelSizeSelected(index: Int) {
        viewModel.selectModelSize(index, brandName)
    }

    companion object {
        const val ARG_CATEGORY_ID = "categoryId"
    }
}
