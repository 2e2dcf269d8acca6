/*
 * Shows a bottom sheet that lists savings items taken from the navigation arguments, with a themed
 * header, a formatted total and a RecyclerView. After the list's first layout, a posted check
 * decides whether the list overflows. If it does, the card is stretched to screen height and the
 * list fills its constraints; if not, the list wraps its content and later resizing is turned off.
 * A BottomSheetCallback then re-constrains the list height on expand and collapse, using the
 * shared ConstraintSet and the canResize flag. A touch listener stops sheet dragging while the
 * list is touched.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.productcard

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import app.core.util.formatCurrency
import app.savings.SavingsAdapter
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.BottomSheetSavingsBinding
import com.valvirex.velmedex.presentation.utils.adapter.SpaceDecorator
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.ThemeBuilder
import popup.SavingsBottomSheetDialogFragmentArgs

class SavingsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: BottomSheetSavingsBinding? = null

    private val args: SavingsBottomSheetDialogFragmentArgs by navArgs()

    /**
     * Throws when binding is null, so it must only be read between onCreateView and onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded_TopCorners
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSavingsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still available, since the binding is
        // nulled on the next line.
        requireBinding.content.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBottomSheet() {
        // Shared by the posted block and the sheet callback; it becomes false when the whole list
        // fits, so collapsing no longer forces the list height back to 0.
        var canResize = true
        // The BottomSheetBehavior belongs to the sheet container, which is the parent of this
        // fragment's root view, not the root view itself.
        val view = requireView().parent as View
        val behavior = BottomSheetBehavior.from(view)
        val savingsTheme = ThemeBuilder.get(this, BrandConfig.getDefault().getBrand())

        val constraintSet = ConstraintSet()
        val savingsBinding = requireBinding
        // Cloned once; every later applyTo reuses these constraints and changes only the list's
        // height.
        constraintSet.clone(savingsBinding.baseContentConstraintLayout)

        savingsBinding.header.apply {
            applyTextStyle(
                textColor = savingsTheme.textColor,
                font = savingsTheme.fontFamily,
                textSize = savingsTheme.textSize,
                textStyle = savingsTheme.textStyle
            )

            setTitle(getString(R.string.text_my_bag_north_star_savings))

            setOnCloseClickListener { dismiss() }
        }

        savingsBinding.total.text =
            getString(R.string.total_savings_amount, args.savings.responsiveContent.formatCurrency())

        savingsBinding.content.apply {
            adapter = SavingsAdapter().apply {
                submitList(args.savings.saveItems)
            }
            addItemDecoration(
                SpaceDecorator(
                    verticalSpaceHeight = resources.getDimension(R.dimen.margin_all_8).toInt(),
                    addSpaceAtEnd = false
                )
            )
            setOnTouchListener { touchedView, event -> handleTouch(behavior, touchedView, event) }
        }

        // Posting defers the check until the list has been laid out, so the visible item positions
        // reflect real content.
        savingsBinding.content.post {
            if (hasScrollableContent()) {
                requireBinding.cardContainer.minHeight = Resources.getSystem().displayMetrics.heightPixels
                // A height of 0 in a ConstraintSet means match constraints, so the list fills the
                // space left in a card at least as tall as the screen.
                constraintSet.constrainHeight(savingsBinding.content.id, 0)
            } else {
                canResize = false
                constraintSet.constrainHeight(
                    savingsBinding.content.id,
                    ConstraintSet.WRAP_CONTENT
                )
            }

            constraintSet.applyTo(savingsBinding.baseContentConstraintLayout)
        }

        behavior.peekHeight =
            resources.getDimension(R.dimen.savings_bottom_sheet_height).toInt()

        behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No action needed
            }

            // Expanding re-measures and caps the list, or snaps back to collapsed when the list
            // fits. Collapsing restores the match-constraints height.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (hasScrollableContent()) {
                        constraintSet.constrainHeight(
                            savingsBinding.content.id,
                            ConstraintSet.WRAP_CONTENT
                        )
                        // Starting a delayed transition before applyTo animates the height change
                        // instead of jumping.
                        TransitionManager.beginDelayedTransition(savingsBinding.baseContentConstraintLayout)
                        constraintSet.applyTo(savingsBinding.baseContentConstraintLayout)
                        // Once laid out, shrink the list so that it and the footer fit below the header
                        savingsBinding.content.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                // The listener removes itself first, so it runs only once per
                                // expand and is not retriggered by the layout pass caused by its
                                // own applyTo.
                                override fun onGlobalLayout() {
                                    savingsBinding.content.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                    val bodyPadding =
                                        resources.getDimension(R.dimen.dimen_all_16).toInt()
                                    val bodyPaddingBottom =
                                        resources.getDimension(R.dimen.margin_32x).toInt()

                                    // All values are pixels. For example, with a layout height of
                                    // 1000, a header of 100 and padding of 16, this gives 884.
                                    // With a footer of 150 and bottom padding of 32, the new list
                                    // height is 702. That height is applied only when list plus
                                    // footer (say 800 + 150 = 950) exceeds 884.
                                    val cardContainerFixedBodyHeight =
                                        savingsBinding.baseContentConstraintLayout.height -
                                                savingsBinding.header.height - bodyPadding
                                    val content = savingsBinding.content.height
                                    val footerView = savingsBinding.clFooter.height
                                    val newContentHeightEnd =
                                        cardContainerFixedBodyHeight - footerView - bodyPaddingBottom
                                    if (content + footerView > cardContainerFixedBodyHeight) {
                                        constraintSet.constrainHeight(
                                            savingsBinding.content.id,
                                            newContentHeightEnd
                                        )
                                        TransitionManager.beginDelayedTransition(savingsBinding.baseContentConstraintLayout)
                                        constraintSet.applyTo(savingsBinding.baseContentConstraintLayout)
                                    }
                                }
                            }
                        )
                    } else {
                        // A list that fits needs no expanded state, so the sheet is sent back to
                        // collapsed.
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (canResize) {
                        constraintSet.constrainHeight(
                            savingsBinding.content.id,
                            0
                        )
                        TransitionManager.beginDelayedTransition(savingsBinding.baseContentConstraintLayout)
                        constraintSet.applyTo(savingsBinding.baseContentConstraintLayout)
                    }
                }
            }
        })

    }

    // Keeps the sheet from being dragged while the list is being touched
    private fun handleTouch(behavior: BottomSheetBehavior<*>, view: View, event: MotionEvent): Boolean {
        // ACTION_DOWN locks the sheet, and ACTION_UP or ACTION_CANCEL unlocks it, so a gesture on
        // the list scrolls the list rather than moving the sheet.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                behavior.isDraggable = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                behavior.isDraggable = true
            }
        }
        // The event is passed to the list's own onTouchEvent so it still scrolls. Returning true
        // marks the event as consumed.
        view.onTouchEvent(event)
        return true
    }

    private fun hasScrollableContent(): Boolean {
        // The cast throws if the list uses any layout manager other than LinearLayoutManager.
        val layoutManager = requireBinding.content.layoutManager as LinearLayoutManager
        val itemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // True when some item is hidden before or after the visible range. For example, with 10
        // items and positions 0 to 5 visible, 5 < 9 gives true. An empty list reports -1 for both
        // positions, and -1 < -1 is false, so it counts as not scrollable.
        return firstVisibleItem > 0 || lastVisibleItem < itemCount - 1
    }
}
