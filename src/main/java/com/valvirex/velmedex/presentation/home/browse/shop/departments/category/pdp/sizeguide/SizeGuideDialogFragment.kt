package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.sizeguide

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valvirex.mobile.gap.R

/**
 * Stand-in for the size guide dialog that the fit and size tab shows for a product whose size chart id is empty: the
 * first commit keeps only this name and newInstance (no layout, view model or copy of it), so, as PlaceholderFragment
 * does for a screen, it shows its title.
 */
class SizeGuideDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.size_guide).setPositiveButton(android.R.string.ok, null).create()

    companion object {
        fun newInstance() = SizeGuideDialogFragment()
    }
}
