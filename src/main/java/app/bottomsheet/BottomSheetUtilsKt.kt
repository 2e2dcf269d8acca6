/*
 * Sets a rounded-top drawable as the root view's background and, when the dialog is shown,
 * replaces the design_bottom_sheet container's background with a color resource.
 */
package app.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.applyRoundedBackground(root: ViewGroup) {
    root.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gap_round_top_corners)

    // If no dialog exists yet, only the root background is applied.
    dialog?.let { shownDialog ->
        shownDialog.setOnShowListener { _ ->
            val bottomSheet =
                shownDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(com.valvirex.mobile.gap.R.color.zxing_transparent)
        }
    }
}
