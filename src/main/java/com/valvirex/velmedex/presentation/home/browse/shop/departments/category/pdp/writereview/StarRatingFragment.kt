package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.productdetail.WriteReviewViewModel
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navargs.WriteReviewArgs

/**
 * The write-review sheet's first step: the shopper picks the overall rating. The review template is
 * fetched meanwhile; shortly after a pick the sheet's view model goes back to its initial style
 * state, which makes the sheet show the form (DelayedRatingReset).
 */
class StarRatingFragment : Fragment(R.layout.fragment_star_rating) {

    /** The pending move to the form; a newer pick restarts it. */
    private var ratingReset: Job? = null

    /** The sheet's view model, shared by every step. */
    fun viewModelOf(): WriteReviewViewModel =
        ViewModelProvider(requireParentFragment())[WriteReviewViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelOf()
        val error = view.findViewById<TextView>(R.id.text_star_rating_error)
        view.findViewById<RatingBar>(R.id.rating_star_rating).apply {
            rating = viewModel.rating.toFloat()
            setOnRatingBarChangeListener { _, value, fromUser ->
                if (fromUser && value >= 1f) {
                    viewModel.rating = value.toInt()
                    ratingReset?.cancel()
                    ratingReset = viewLifecycleOwner.lifecycleScope.launch { DelayedRatingReset(this@StarRatingFragment).run() }
                }
            }
        }
        viewModel.fetchState.observe(viewLifecycleOwner) {
            error.isVisible = it is WriteReviewViewModel.ActionState.Failure
            if (it is WriteReviewViewModel.ActionState.Failure) error.text = it.reason.message ?: getString(R.string.part7o_write_review_error)
        }
        if (viewModel.template == null && viewModel.fetchState.value !is WriteReviewViewModel.ActionState.Loading) {
            viewModel.loadTemplate(WriteReviewArgs.fromBundle(requireParentFragment().requireArguments()).productId)
        }
    }

    companion object {
        fun newInstance(
            submitButton: String,
            submitButtonEnableColor: Int,
            submitButtonDisableColor: Int,
            textColor: Int,
        ) = StarRatingFragment().apply {
            arguments = bundleOf(
                "submitButton" to submitButton,
                "submitButtonEnableColor" to submitButtonEnableColor,
                "submitButtonDisableColor" to submitButtonDisableColor,
                "textColor" to textColor,
            )
        }
    }
}
