/*
 * Shows a product's reviews as a paged list. The view model is built lazily around one PowerReview
 * repository that serves both the first-page and the next-page use cases. Its state LiveData
 * drives the progress bar, the rating summary and the list. A scroll listener asks for the next
 * page once the last row is visible. A fetched page is appended or replaces the list depending on
 * the view model's isLoading flag. The first load runs only while the view model has no state, so
 * a recreated view reuses what was already loaded.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.productdetail.ToolbarModeListener
import app.colorpicker.ProductReviewAdapter
import app.di.ServiceLocator
import app.product.data.PowerReviewRepository
import app.product.data.WriteReviewApi
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragmentProductReviewsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import pdp.usecases.NextReviewsUseCase
import pdp.usecases.ProductReviewsUseCase
import productreview.ProductReviewApi

/**
 * The reviews of a product (inside ProductReviewsBottomSheet; arguments productId, shareLink, productTitle,
 * productImageUrl): the overall rating and the reviews, newest first, with the next page loaded at the list's end.
 */
class ProductReviewsFragment : Fragment(), ToolbarModeListener {

    private var _binding: FragmentProductReviewsBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Missing arguments become empty strings; an empty productTitle makes the toolbar fall back to
     * the Reviews title.
     */
    private val productId: String get() = requireArguments().getString("productId").orEmpty()
    private val productTitle: String get() = requireArguments().getString("productTitle").orEmpty()

    /**
     * The initializer runs only when the view model is first created for this fragment, so the
     * repository is built once and outlives view recreation.
     */
    private val viewModel: ProductReviewsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext().applicationContext
                // Set before the config is read, as the product detail factory does.
                ServiceLocator.setAppContext(context)
                val config = VelmedexConfig.getOrCreate(context)
                val repository = PowerReviewRepository(
                    PowerReviewDataSourceImpl(
                        config.powerReviewRetrofit.create(WriteReviewApi::class.java),
                        config.powerReviewWriteRetrofit.create(ProductReviewApi::class.java),
                        config.environment,
                        BrandConfig.getDefault().getBrand()
                    )
                )
                // Both use cases share the one repository.
                ProductReviewsViewModel(ProductReviewsUseCase(repository), NextReviewsUseCase(repository))
            }
        }
    }

    /**
     * A fragment field rather than a view field, so it keeps its current list when the view is
     * recreated; its click callback ignores both arguments.
     */
    private val reviewsAdapter = ProductReviewAdapter { _, _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductReviewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the collapsed title until the sheet reports a mode.
        onToolbarModeChanged(false)
        reviewsAdapter.updateProductName(productTitle)
        binding.recyclerReviews.adapter = reviewsAdapter
        binding.recyclerReviews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast requires the list's layout manager to be a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The next page is asked for when the last review shows and no page is on its way.
                if (!viewModel.isLoading && layoutManager.findLastVisibleItemPosition() == reviewsAdapter.itemCount - 1) {
                    viewModel.loadNextPage()
                }
            }
        })
        // Every state sets the progress bar, so it shows only while the state is Loading.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            binding.progressReviews.isVisible = state is ProductReviewsViewModel.ReviewsState.Loading
            when (state) {
                is ProductReviewsViewModel.ReviewsState.OnRollUpInfo -> showRollUp(state.info)
                is ProductReviewsViewModel.ReviewsState.OnReviewsFetched -> {
                    // A next page (isLoading is still set while it is posted) goes after the reviews shown.
                    val reviews = if (viewModel.isLoading) reviewsAdapter.currentList + state.reviews else state.reviews
                    // Expanded flags are reset to the combined size before submitting; for
                    // example, 10 shown plus 10 fetched resets 20 flags.
                    reviewsAdapter.resetExpandedFlags(reviews.size)
                    reviewsAdapter.submitList(reviews)
                    // The empty text shows only when the resulting list has no reviews.
                    binding.textReviewsEmpty.isVisible = reviews.isEmpty()
                }
                else -> Unit
            }
        }
        // Loads the first page, newest first, only when no state exists yet; a retained view model
        // that already has state is left as it is.
        if (viewModel.getState().value == null) viewModel.loadReviews(productId, ReviewFilter.MOST_RECENT)
    }

    private fun showRollUp(rollUp: ReviewRollUp?) {
        // A null roll-up leaves the summary untouched; a null average shows empty text and zero
        // stars.
        rollUp ?: return
        binding.layoutOverallRating.textAverageRating.text = rollUp.averageRating?.toString().orEmpty()
        binding.layoutOverallRating.ratingOverall.rating = rollUp.averageRating?.toFloat() ?: 0f
        reviewsAdapter.updateReviewProperties(rollUp.properties)
        binding.layoutOverallRating.textReviewCount.text = getString(R.string.review_count_parenthesis, rollUp.ratingCount.toString())
    }

    /** The expanded sheet titles the list with the product, the collapsed one with "Reviews". */
    override fun onToolbarModeChanged(toFullToolbar: Boolean) {
        // Uses the nullable binding because the mode can change while no view exists.
        _binding?.textReviewsToolbarTitle?.text = if (toFullToolbar && productTitle.isNotEmpty()) productTitle else getString(R.string.reviews)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
