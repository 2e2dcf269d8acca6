/*
 * Shows the add-address form as a child fragment inside a full-height bottom sheet dialog, and
 * grows that sheet while the soft keyboard is up. onViewCreated caches the dialog, then starts the
 * keyboard observer, then configures the sheet behavior. The observer calls back into
 * onKeyboardShown and onKeyboardHidden, which resize the fragmentAddress container. The behavior's
 * callback is a BottomSheetStateListener, and onDestroyView detaches it and the observer before
 * the view goes away.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.add

import android.content.res.Resources
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.valvirex.velmedex.databinding.BottomSheetAddShippingAddressBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.util.autoCleared
import app.ui.KeyboardVisibilityObserver

class AddressAddBottomSheetFragment :
    BottomSheetDialogFragment(),
    KeyboardVisibilityObserver.KeyboardVisibilityListener {

    /**
     * Holds the inflated layout; onCreateView sets it and every later view access reads it.
     */
    private var binding: BottomSheetAddShippingAddressBinding by autoCleared()
    /**
     * Cached in onViewCreated and cleared in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetHelper: KeyboardVisibilityObserver<BottomSheetAddShippingAddressBinding>? = null
    /**
     * Full physical display height in pixels, used as the sheet's resting height.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    /**
     * Lazy, so the same callback instance is added in applyBottomSheetSettings and removed in
     * onDestroyView.
     */
    private val bottomSheetCallback by lazy { createBottomSheetCallback() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val bottomSheetView = BottomSheetAddShippingAddressBinding.inflate(inflater)
        binding = bottomSheetView
        return binding.root
    }

    override fun onDestroyView() {
        // The callback is detached before the dialog reference is dropped, so it no longer fires
        // for a destroyed view.
        bottomSheetDialog?.behavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetDialog = null
        bottomSheetHelper?.stopObserving()
        bottomSheetHelper = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before configureBottomSheet, because applyBottomSheetSettings reads the
        // cached dialog.
        bottomSheetDialog = dialog as? BottomSheetDialog
        attachSheetHelper()
        configureBottomSheet(view)
        // On recreation the child fragment manager restores the form itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) showAddAddressFragment()
    }

    /**
     * The sheet is grown by half the keyboard height, so a 2000 px screen with an 800 px keyboard
     * gives a 2400 px sheet.
     */
    override fun onKeyboardShown() {
        bottomSheetHelper?.let { helper ->
            val bottomSheet = binding.fragmentAddress
            val params = bottomSheet.layoutParams
            // Expand the bottom sheet as keyboard pushes it up.
            params.height = screenHeight + helper.keyboardHeight / 2
            bottomSheet.layoutParams = params
        }
    }

    override fun onKeyboardHidden() {
        val params = binding.fragmentAddress.layoutParams
        // Reset the height as keyboard is hidden.
        params.height = screenHeight
        binding.fragmentAddress.layoutParams = params
        // The scroll reset is posted so it runs after the height change has been laid out.
        binding.scrollView.post { resetScroll() }
    }

    private fun configureBottomSheet(view: android.view.View) {
        applyBottomSheetSettings()
        // BottomSheetBehavior.from needs the view's parent, the dialog's sheet container, and
        // throws if that parent has no BottomSheetBehavior.
        val dialog = BottomSheetBehavior.from(view.parent as android.view.View)
        dialog.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun attachSheetHelper() {
        bottomSheetHelper = KeyboardVisibilityObserver(binding).apply {
            setKeyboardListener(this@AddressAddBottomSheetFragment)
            startObserving()
        }
    }

    private fun resetScroll() {
        binding.scrollView.scrollY = 0
    }

    private fun applyBottomSheetSettings() {
        val bottomSheetBehavior = bottomSheetDialog?.behavior
        bottomSheetBehavior?.isDraggable = true
        // With a zero peek height a collapsed sheet is hidden, which BottomSheetStateListener
        // handles by dismissing the fragment.
        bottomSheetBehavior?.peekHeight = 0
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun createBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return BottomSheetStateListener(this)
    }

    private fun showAddAddressFragment() {
        val fragmentManager = childFragmentManager

        fragmentManager.commit {
            // The form is added to the child back stack, and the argument flag tells
            // AddressAddFragment it is hosted in this sheet.
            addToBackStack(null)
            add(
                binding.fragmentAddress.id,
                AddressAddFragment().apply {
                    arguments = bundleOf(
                        "isAddAddressBottomSheet" to true
                    )
                }
            )
            setReorderingAllowed(true)
        }
    }
}
