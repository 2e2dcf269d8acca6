/*
 * Shows the submitted review's fields as a list, with a Done button coloured from the fragment
 * arguments. The view model is the one owned by the parent fragment, so the list shows what the
 * earlier steps collected, and Done's click reaches the sheet through that shared instance.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.productdetail.WriteReviewViewModel
import app.writereview.WriteReviewSuccessAdapter
import com.valvirex.mobile.gap.R

/**
 * The write-review sheet's last step: the review as sent (the view model's published fields). Done
 * puts the view model in its editing style state, which takes the sheet back to the product page.
 */
class WriteReviewSuccessFragment : Fragment(R.layout.fragment_write_review_success) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireParentFragment(), not to this fragment, so it is the instance the
        // earlier steps filled. It throws if this fragment is not hosted inside another fragment.
        val viewModel = ViewModelProvider(requireParentFragment())[WriteReviewViewModel::class.java]
        // Throws if the fragment was built without arguments, so create it through newInstance.
        val args = requireArguments()
        view.findViewById<RecyclerView>(R.id.recycler_write_review_success).adapter =
            WriteReviewSuccessAdapter().apply { submitList(viewModel.fieldsOrEmpty) }
        view.findViewById<Button>(R.id.button_write_review_done).apply {
            // getInt returns 0 for a missing key, which as a colour is fully transparent.
            setBackgroundColor(args.getInt("submitButtonEnableColor"))
            setTextColor(args.getInt("textColor"))
            setOnClickListener { viewModel.setStyleState(WriteReviewViewModel.StyleState.Editing) }
        }
    }

    companion object {
        fun newInstance(
            submitButton: String,
            submitButtonEnableColor: Int,
            rating: Int,
            textColor: Int,
        ) = WriteReviewSuccessFragment().apply {
            // These keys must match the ones onViewCreated reads.
            arguments = bundleOf(
                "submitButton" to submitButton,
                "submitButtonEnableColor" to submitButtonEnableColor,
                "rating" to rating,
                "textColor" to textColor,
            )
        }
    }
}
