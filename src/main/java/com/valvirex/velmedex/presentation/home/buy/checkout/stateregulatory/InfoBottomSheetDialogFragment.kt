/*
 * Shows a bottom sheet with a title and a description taken from navigation arguments, plus a
 * close action in its header. The view binding is inflated and stored in onCreateView and read in
 * onViewCreated, so it must be set before the content is bound.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.stateregulatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.bottomsheet.applyRoundedBackground
import com.valvirex.velmedex.databinding.DialogFragmentInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import regulatory.RegulatoryInfoViewModel
import app.core.util.autoCleared

class InfoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: RegulatoryInfoViewModel by navArgs()

    private var binding by autoCleared<DialogFragmentInfoBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogFragmentInfoBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied to the binding root, which onCreateView has already assigned.
        applyRoundedBackground(binding.root)

        bindContent()
    }

    private fun bindContent() {
        binding.header.apply {
            // The header's close action dismisses this sheet.
            setOnCloseClickListener { dismissSheet() }
            setTitle(viewModel.title)
        }
        // The description text comes from the same navigation arguments as the title.
        binding.textDescription.setText(viewModel.description)
    }

    private fun dismissSheet() = dismiss()
}
