/*
 * Shows a rounded bottom sheet that hosts a FenneZoWebView and attaches a FullStoryPageObserver to
 * the fragment lifecycle. onCreateView inflates the binding. onViewCreated sets up the views first
 * and then starts tracking with a page built from the navigation argument. onDestroyView clears
 * the touch listener and the binding. When the page confirms a collect point, the activity-scoped
 * ShippingInfoViewModel receives it through loadStore and the sheet closes itself, while touches
 * on the web view switch sheet dragging off and on.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping.fennezo

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.BottomSheetDialogFragmentFenneZoBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fennezo.FenneZoBottomSheetArgs
import fennezo.ShippingInfoViewModel
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig
import theme.ThemeBuilder
import app.screen2.UPSAccessPointFSPage as UpsAccessPointPage

class FenneZoBottomSheet : BottomSheetDialogFragment() {

    private val tracker = FullStoryPageObserver()
    override fun getTheme(): Int = R.style.BottomSheetDialog_Rounded_TopCorners

    private var _binding: BottomSheetDialogFragmentFenneZoBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the store loaded here outlives this sheet and is shared with
     * other fragments of that activity.
     */
    private val viewModel: ShippingInfoViewModel by activityViewModels()

    fun bindTracking(lifecycle: Lifecycle, fSPageConfig: PageConfig) {
        tracker.attach(lifecycle, fSPageConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDialogFragmentFenneZoBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before _binding is nulled, because the binding getter throws afterwards; it
        // drops the lambda that holds this sheet's behavior.
        binding.webView.setOnTouchListener(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // navArgs is lazy, so the fragment arguments are read only here, when fspageSource is
        // first accessed.
        val args: FenneZoBottomSheetArgs by navArgs()
        bindTracking(lifecycle, UpsAccessPointPage(args.fspageSource))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpViews() {
        val brandTheme = BrandConfig.getDefault().getBrand()
        val config = ThemeBuilder.get(this, brandTheme)

        // BottomSheetBehavior.from needs the view that carries the behavior, which is the parent
        // of this fragment's root view, not the root itself.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            // Uses the whole display height: for a 2000 px tall screen, peekHeight and the root's
            // minHeight both become 1800 px.
            peekHeight =
                (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
        }
        binding.root.minHeight =
            (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanding is turned back into the collapsed state, so the sheet rests at the 90%
                // peek height instead.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Prevent sheet from going full screen
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op
            }
        })

        val binding = binding
        binding.header.apply {
            applyTextStyle(
                config.fontFamily,
                config.textStyle,
                config.textColor,
                config.textSize
            )
            setTitle(getString(R.string.text_hub_box_sheet_header))
            setOnCloseClickListener {
                dismiss()
            }
        }

        // The empty handlers ignore selection, ready and boot-failure events; only a confirmed
        // point has an effect.
        binding.webView.apply {
            this.onSelected = {}
            this.onReady = {}
            // The confirmed point is passed to the view model before dismissing, so the result is
            // stored even though this sheet goes away.
            this.onConfirmed = {
                viewModel.loadStore(it)
                dismiss()
            }

            this.onBootFailed = {}
            loadFenneZoPage()
            // Dragging is off while a finger is down, so scrolling inside the page does not move
            // the sheet, and it is restored on release or cancel.
            setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> behavior.isDraggable = false
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> behavior.isDraggable = true
                    else -> {
                        // no op
                    }
                }
                // Forwarding the event keeps the web view's own touch handling; returning true
                // consumes it.
                v.onTouchEvent(event)
                true
            }
        }
    }

    companion object
}
