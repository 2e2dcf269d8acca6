package com.valvirex.velmedex.presentation.home.profile.account.address.add

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Dismisses the given fragment when the sheet reaches the collapsed state. Slide offsets are
 * ignored.
 */
class BottomSheetStateListener(
    private val fragment: AddressAddBottomSheetFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
        // The peek height is 0, so a collapsed sheet is no longer visible.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.dismiss()
        }
    }
}
