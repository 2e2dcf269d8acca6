/*
 * Shows a bottom sheet with rounded top corners whose header title comes from navigation arguments
 * and whose close action dismisses it. getTheme supplies the rounded style, onCreateView inflates
 * and stores the binding, and onViewCreated then binds the header, so the binding must exist
 * before bindContent runs.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.stateregulatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.valvirex.velmedex.databinding.DialogFragmentStateRegulatoryBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.regulatory.RegulatorySheetArgs
import app.core.util.autoCleared

class StateRegulatoryBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: RegulatorySheetArgs by navArgs()

    private var binding by autoCleared<DialogFragmentStateRegulatoryBinding>()

    /**
     * This is the dialog theme used when the sheet is created, and it gives the top corners their
     * rounding.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded_TopCorners
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogFragmentStateRegulatoryBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindContent()
    }

    private fun bindContent() {
        binding.stateRegulatoryHeader.run {
            // Only the title and the close handler are bound here.
            setOnCloseClickListener { dismissSheet() }
            setTitle(viewModel.title)
        }
    }

    private fun dismissSheet() = dismiss()
}
