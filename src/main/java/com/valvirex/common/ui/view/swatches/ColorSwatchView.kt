/*
 * Shows a horizontal row of color swatch images. Lists longer than visibleCount cells are split
 * into pages, with arrow cells to move between them. Each page is a SwatchState held in a
 * LiveData. Arrow clicks, setColors and grid changes only work out windowStart and set a new
 * state. The observer, registered only while attached, then rebuilds every cell in renderCarousel.
 * windowStart turns a cell's place on the page into its index in the color list, which drives both
 * the highlight and the index passed to the selection listener.
 */
package com.valvirex.common.ui.view.swatches

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.valvirex.common.ui.databinding.ColorSwatchViewBinding
import com.valvirex.common.ui.view.swatches.SwatchState.AllVisible
import com.valvirex.common.ui.view.swatches.SwatchState.FirstPage
import com.valvirex.common.ui.view.swatches.SwatchState.Idle
import com.valvirex.common.ui.view.swatches.SwatchState.LastPage
import com.valvirex.common.ui.view.swatches.SwatchState.Middle
import coil.load
import com.valvirex.mobile.gap.R.drawable as DrawableIds
import app.ui.model.ArrowDirection
import app.ui.model.ColorSwatchModel
import app.ui.model.GridMode
import app.core.util.setMargins

public class ColorSwatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStylesRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStylesRes) {

    /**
     * Inflated on first access, which is the first render.
     */
    private val binding: ColorSwatchViewBinding by lazy(
        BindingFactory(context, this)
    )

    /**
     * Copy of the caller's list. Every non-Idle render reads it, and those states are only set
     * after it is assigned.
     */
    private lateinit var colorSwatches: List<ColorSwatchModel>

    // Number of cells in the carousel, arrows included
    private var visibleCount: Int = 4

    /**
     * Index in colorSwatches of the first swatch on the current page. The scroll methods move it,
     * and renders of FirstPage and LastPage rewrite it.
     */
    private var windowStart: Int = 0
    /**
     * An index into colorSwatches, not into the page, so the highlight survives paging.
     */
    private var selectedPosition: Int = 0

    private val swatchState = MutableLiveData<SwatchState>(Idle)

    /**
     * Every set of swatchState, even to an equal value, reaches this observer while attached and
     * triggers a full rebuild.
     */
    private val swatchStateObserver = Observer<SwatchState> { onStateChanged(it) }

    /**
     * Null lets TransitionManager use its default transition. Arrow clicks set a slide from the
     * arrow's side.
     */
    private var slideTransition: Slide? = null
    private var colorSelectedListener: ((Int) -> Unit)? = null
    private var anyArrowListener: (() -> Unit)? = null
    private var leftArrowListener: (() -> Unit)? = null
    private var rightArrowListener: (() -> Unit)? = null

    private fun populateSwatches(swatches: List<ColorSwatchModel>) {
        // Started before cells are added, so their insertion is animated with the current slide.
        TransitionManager.beginDelayedTransition(binding.colorsCarousel, slideTransition)

        // add each swatch to the carousel
        swatches.forEachIndexed { index, swatch ->
            binding.colorsCarousel.addView(createSwatchView(swatch.url, index).apply {
                contentDescription = swatch.label
            })
        }
    }

    private fun createArrowView(
        arrowDirection: ArrowDirection,
        margin: Int = 12,
    ): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                dpToPx(16), dpToPx(16)
            )
            val padding = dpToPx(5)
            this.setPadding(padding, padding, padding, padding)
            when (arrowDirection) {
                ArrowDirection.ARROW_LEFT -> {
                    // The left arrow is always the first cell, so it gets only a trailing margin.
                    setMargins(rightMarginDp = margin)
                    setImageResource(DrawableIds.leftArrow)
                    setOnClickListener { scrollLeft() }
                }

                ArrowDirection.ARROW_RIGHT -> {
                    setMargins(leftMarginDp = margin, rightMarginDp = margin)
                    setImageResource(DrawableIds.rightArrow)
                    setOnClickListener { scrollRight() }
                }
            }
        }
    }

    private fun createSwatchView(
        url: String,
        localPosition: Int,
        margin: Int = 12
    ): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                dpToPx(20), dpToPx(20)
            )
            val padding = dpToPx(2)

            this.setPadding(padding, padding, padding, padding)
            // Only these pages start with a swatch rather than a left arrow, so their first swatch
            // gets no leading margin. This reads the new state, since rendering runs after the
            // change.
            if ((swatchState.value is AllVisible || swatchState.value is FirstPage) && localPosition == 0) {
                setMargins(rightMarginDp = margin)
            } else {
                setMargins(leftMarginDp = margin, rightMarginDp = margin)
            }

            load(url)

            // Maps the page position back to a list index. For example, on Middle(3), cell 1 is
            // color 4.
            if (windowStart + localPosition == selectedPosition) {
                setBackgroundResource(DrawableIds.selectedSwatchBackground)
            }

            // localPosition is captured, but windowStart is read at click time. The two match
            // because any page change rebuilds the cells.
            setOnClickListener { onSwatchClicked(localPosition, it) }
        }
    }

    private fun onSwatchClicked(localPosition: Int, view: View) {
        selectSwatch(view, windowStart + localPosition)
        // Runs even when the clicked swatch was already selected, passing the unchanged index.
        colorSelectedListener?.invoke(selectedPosition)
    }

    private fun notifyArrowClicked(side: ArrowDirection) {
        // The generic listener fires before the side-specific one.
        anyArrowListener?.invoke()
        when (side) {
            ArrowDirection.ARROW_LEFT -> leftArrowListener?.invoke()
            ArrowDirection.ARROW_RIGHT -> rightArrowListener?.invoke()
        }
    }

    private fun scrollLeft() {
        slideTransition = Slide(Gravity.START)

        // From FirstPage there is nothing to move. The step is visibleCount - 2 because middle
        // pages show that many swatches between two arrows.
        windowStart -= when (swatchState.value) {
            is Middle, is LastPage -> {
                visibleCount - 2
            }

            else -> 0
        }

        swatchState.value = when {
            // Going forward, FirstPage is left with a step of visibleCount - 1, but the way back
            // uses visibleCount - 2, so it ends at 1, not 0. With visibleCount 4, forward goes 0→3
            // and back goes 3→1. That start is shown as FirstPage, whose render resets windowStart
            // to 0.
            windowStart <= 1 -> FirstPage
            else -> Middle(windowStart)
        }

        // Called after the state is set, so an attached view has already re-rendered when the
        // listeners run.
        notifyArrowClicked(ArrowDirection.ARROW_LEFT)
    }

    private fun scrollRight() {
        slideTransition = Slide(Gravity.END)

        windowStart += when (swatchState.value) {
            is Middle -> visibleCount - 2
            // The first page holds visibleCount - 1 swatches before its arrow, so the next page
            // starts right after them.
            FirstPage -> visibleCount - 1
            else -> 0
        }

        val showRemainingSwatches = windowStart + visibleCount - 1

        swatchState.value = when {
            // LastPage is chosen once the remaining swatches fit in visibleCount - 1 cells beside
            // the left arrow. With visibleCount 4 and 10 colors: start 3 gives 6, not above 9, so
            // Middle(3) shows colors 3 and 4. Start 5 gives Middle(5). Start 7 gives 10 > 9, so
            // LastPage(3) shows colors 7 to 9.
            showRemainingSwatches > colorSwatches.size - 1 -> {
                LastPage(colorSwatches.size - windowStart)
            }

            else -> Middle(windowStart)
        }

        notifyArrowClicked(ArrowDirection.ARROW_RIGHT)
    }

    private fun selectSwatch(
        clickedView: View,
        position: Int,
    ) {
        // Clicking the selected swatch again leaves backgrounds untouched.
        if (selectedPosition != position) {
            selectedPosition = position

            binding.colorsCarousel.run {
                val total = childCount

                if (total > 0) {
                    // Clears every child, arrows included, since the old highlight could be on any
                    // cell.
                    for (position in 0 until total) {
                        getChildAt(position).apply {
                            setBackgroundResource(0)
                        }
                    }
                }

                clickedView.setBackgroundResource(DrawableIds.selectedSwatchBackground)
            }
        }
    }

    private fun resetCarousel() {
        windowStart = 0
        slideTransition = null

        // All swatches fit without arrows when there are at most visibleCount of them, for example
        // 4 colors in a 4-cell row. An empty list also gives AllVisible and an empty row.
        swatchState.value = when (colorSwatches.size) {
            in 0..visibleCount -> AllVisible
            else -> FirstPage
        }
    }

    /**
     * renderCarousel reads the state from swatchState itself.
     */
    private fun onStateChanged(state: SwatchState) {
        renderCarousel()
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates toward zero: 5 at density 2.625 is 13.125, giving 13.
        return (dp * density).toInt()
    }

    private fun setGridSize(gridMode: GridMode) {
        visibleCount = when (gridMode) {
            GridMode.DOUBLE_GRID -> 4
            GridMode.SINGLE_GRID -> 9
        }

        // Before colors are set there is nothing to reset, and the new count applies from the next
        // setColors. Selection is kept across the reset.
        if (this::colorSwatches.isInitialized) resetCarousel()
    }

    private fun renderCarousel() {
        binding.colorsCarousel.removeAllViews()

        // Selection is kept across renders. It is read from the models only when colors are set.
        when {
            // Idle is only the initial value, delivered when the view is attached before any
            // setColors.
            swatchState.value == Idle -> selectedPosition = 0

            swatchState.value == AllVisible -> populateSwatches(colorSwatches)

            swatchState.value == FirstPage -> {
                // Replaces the start of 1 left by scrollLeft, so indexes computed in
                // createSwatchView begin at 0.
                windowStart = 0
                populateSwatches(colorSwatches.take(visibleCount - 1))
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_RIGHT))
            }

            swatchState.value is Middle -> {
                val range = (swatchState.value as Middle)

                // The end index stays in range, because Middle is only chosen when windowStart +
                // visibleCount - 1 is at most the last index.
                populateSwatches(
                    colorSwatches.subList(range.start, range.start + visibleCount - 2)
                )
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_LEFT), 0)
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_RIGHT))
            }

            swatchState.value is LastPage -> {
                val range = (swatchState.value as LastPage)
                // LastPage holds how many swatches it shows, so the start is computed back from
                // the end. It is set before populateSwatches, which needs it for the highlight.
                windowStart = colorSwatches.size - range.start
                populateSwatches(
                    colorSwatches.takeLast(range.start)
                )
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_LEFT), 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever also delivers the latest value on registration, so a state set while
        // detached is rendered now.
        swatchState.observeForever(swatchStateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without removal, the LiveData would keep a reference to this view after it leaves the
        // window.
        swatchState.removeObserver(swatchStateObserver)
    }

    public fun setColors(colors: List<ColorSwatchModel>) {
        colorSwatches = colors.toMutableList()
        // Selection comes from the first model flagged selected. If none is flagged, it falls
        // back to 0.
        selectedPosition = colorSwatches.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0
        // Returns to the first page even when the list is unchanged.
        resetCarousel()
    }

    public fun setOnAnyArrowClickListener(onAnyArrow: () -> Unit) {
        anyArrowListener = onAnyArrow
    }

    public fun setOnColorSelectedListener(onSelection: (Int) -> Unit) {
        colorSelectedListener = onSelection
    }

    public fun setOnLeftArrowClickListener(onLeftArrow: () -> Unit) {
        leftArrowListener = onLeftArrow
    }

    public fun setOnRightArrowClickListener(onRightArrow: () -> Unit) {
        rightArrowListener = onRightArrow
    }

    public fun setSingleGridEnabled(singleGrid: Boolean) {
        setGridSize(if (singleGrid) GridMode.SINGLE_GRID else GridMode.DOUBLE_GRID)
    }

    private class BindingFactory(
        private val context: Context,
        private val view: ColorSwatchView,
    ) : Function0<ColorSwatchViewBinding> {
        /**
         * Attaching to view places the inflated layout directly inside this LinearLayout.
         */
        override fun invoke(): ColorSwatchViewBinding {
            return ColorSwatchViewBinding.inflate(LayoutInflater.from(context), view, true)
        }
    }
}
