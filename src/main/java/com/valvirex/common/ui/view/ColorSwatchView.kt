package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.forEach
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.valvirex.common.ui.databinding.ColorSwatchViewBinding
import com.valvirex.common.ui.extensions.loadImage
import com.valvirex.common.ui.view.ColorSwatchState.Empty
import com.valvirex.common.ui.view.ColorSwatchState.FirstPage
import com.valvirex.common.ui.view.ColorSwatchState.LastPage
import com.valvirex.common.ui.view.ColorSwatchState.MiddlePage
import com.valvirex.common.ui.view.ColorSwatchState.ShowAll
import app.core.util.orDefault
import app.core.util.setMargins
import resources.R

/**
 * A View inflating, visualizing a list of any new SKU a shopper may have
 * for the same item. The View will visually accommodate different quantities
 * of available color palette, providing a scrollable carousel if necessary
 */
class ColorSwatchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStylesRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStylesRes) {

    private lateinit var colorSwatches: List<ColorSwatch>

    private var pageStart = 0
    private var selectedIndex: Int = 0
    /**
     * Counts every slot in a row, arrows included: 4 for the standard grid, 9 for the single grid.
     */
    private var gridSize: Int = 4  // default to standard grid
    private var slideTransition: Slide? = null

    private var onColorSelectedListener: ((position: Int) -> Unit)? = null
    private var onAnyArrowClickListener: (() -> Unit)? = null
    private var onLeftArrowClickListener: (() -> Unit)? = null
    private var onRightArrowClickListener: (() -> Unit)? = null

    /**
     * Inflating lazily attaches the layout to this view the first time the binding is used.
     */
    private val binding by lazy { ColorSwatchViewBinding.inflate(LayoutInflater.from(context), this, true) }
    private val state: MutableLiveData<ColorSwatchState> = MutableLiveData(ColorSwatchState.Empty)
    private val stateObserver = Observer<ColorSwatchState> { onStateChanged(it) }

    private fun addSwatchViews(swatches: List<ColorSwatch>) {
        // Starting the transition before adding children animates their insertion; a null
        // transition falls back to the default transition.
        TransitionManager.beginDelayedTransition(binding.colorsCarousel, slideTransition)
        swatches.forEachIndexed { index, colorSwatch ->
            val swatch = createSwatchView(colorSwatch.imageUrl, index)
            swatch.contentDescription = colorSwatch.contentDescription
            binding.colorsCarousel.addView(swatch)
        }
    }

    private fun createArrowView(orientation: ArrowDirection, horizontalMargin: Int = 12): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(16), dpToPx(16))
            val padding = dpToPx(5)
            setPadding(padding, padding, padding, padding)
            when (orientation) {
                ArrowDirection.ARROW_LEFT -> {
                    setMargins(end = horizontalMargin)
                    setImageResource(R.drawable.arrow_left)
                    setOnClickListener { onLeftArrowClicked(it) }
                }
                ArrowDirection.ARROW_RIGHT -> {
                    setMargins(start = horizontalMargin, end = horizontalMargin)
                    setImageResource(R.drawable.arrow_right)
                    setOnClickListener { onRightArrowClicked(it) }
                }
            }
        }
    }

    private fun onLeftArrowClicked(view: View) { scrollLeft() }

    private fun onRightArrowClicked(view: View) { scrollRight() }

    private fun createSwatchView(url: String, index: Int, horizontalMargin: Int = 12): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(20), dpToPx(20))
            val padding = dpToPx(2)
            setPadding(padding, padding, padding, padding)
            // The first swatch gets no start margin only when no left arrow comes before it;
            // state.value already holds the state being rendered.
            if ((state.value is ColorSwatchState.ShowAll || state.value is ColorSwatchState.FirstPage) && index == 0) {
                setMargins(end = horizontalMargin)
            } else {
                setMargins(start = horizontalMargin, end = horizontalMargin)
            }
            loadImage(url)
            // pageStart + index turns the position on the page into a position in the full list.
            if (pageStart + index == selectedIndex) {
                setBackgroundResource(R.drawable.selected_swatch)
            }
            setOnClickListener { onSwatchClicked(index, it) }
        }
    }

    private fun onSwatchClicked(index: Int, view: View) {
        selectSwatch(view, pageStart + index)
        // The listener still fires when the selected swatch is tapped again, even though
        // selectSwatch returns early.
        onColorSelectedListener?.invoke(selectedIndex)
    }

    private fun notifyArrowClicked(direction: ArrowDirection) {
        // The any-arrow callback runs before the one for the direction, and both run after the
        // page has been re-rendered.
        onAnyArrowClickListener?.invoke()
        when (direction) {
            ArrowDirection.ARROW_LEFT -> onLeftArrowClickListener?.invoke()
            ArrowDirection.ARROW_RIGHT -> onRightArrowClickListener?.invoke()
        }
    }

    private fun scrollLeft() {
        slideTransition = Slide(Gravity.START)
        val offset = if (state.value is ColorSwatchState.MiddlePage || state.value is ColorSwatchState.LastPage) {
            // A middle page holds gridSize - 2 swatches, so stepping back moves by that much.
            gridSize - 2
        } else 0

        pageStart -= offset

        // A start of 0 or 1 means the first page; rendering FirstPage resets pageStart to 0.
        state.value = if (pageStart <= 1) FirstPage else MiddlePage(pageStart)
        notifyArrowClicked(ArrowDirection.ARROW_LEFT)
    }

    private fun scrollRight() {
        slideTransition = Slide(Gravity.END)

        pageStart += when (state.value) {
            is MiddlePage -> gridSize - 2
            // The first page shows gridSize - 1 swatches, so the next page starts right after
            // them.
            FirstPage -> gridSize - 1
            else -> 0
        }

        // If the swatches left from pageStart fit in gridSize - 1 slots, this is the last page.
        // With 10 swatches and a grid of 4, the starts go 3, 5, 7; at 7, 7 + 3 > 9 gives
        // LastPage(3).
        state.value = if (pageStart + gridSize - 1 > colorSwatches.size - 1) {
            LastPage(colorSwatches.size - pageStart)
        } else MiddlePage(pageStart)
        notifyArrowClicked(ArrowDirection.ARROW_RIGHT)
    }

    private fun selectSwatch(view: View, position: Int) {
        if (selectedIndex == position) return

        selectedIndex = position
        with(binding.colorsCarousel) {
            // Every child's background is cleared, arrows included, before the tapped view is
            // marked.
            forEach { it.setBackgroundResource(0) }
            view.setBackgroundResource(R.drawable.selected_swatch)
        }
    }

    private fun updateState() {
        pageStart = 0
        slideTransition = null
        if (!::colorSwatches.isInitialized) return
        // An empty list also counts as ShowAll and renders no views.
        state.value = if (colorSwatches.size in 0..gridSize) {
            ShowAll
        } else FirstPage
    }

    private fun onStateChanged(colorSwatchState: ColorSwatchState) {
        renderState()
    }

    private fun setGridSize(gridSize: GridSize) {
        this.gridSize = when (gridSize) {
            GridSize.STANDARD_GRID -> 4
            GridSize.SINGLE_GRID -> 9
        }
        // A new grid size always sends the view back to the first page.
        updateState()
    }

    private fun renderState() {
        // Every state change rebuilds all children from scratch.
        binding.colorsCarousel.removeAllViews()

        when(val currentState = state.value) {
            // Empty can arrive before setColors, so the list is not read here.
            Empty -> selectedIndex = 0
            ShowAll -> {
                addSwatchViews(colorSwatches)
            }
            FirstPage -> {
                pageStart = 0
                addSwatchViews(colorSwatches.take(gridSize - 1))
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_RIGHT))
            }
            is MiddlePage -> {
                // subList excludes its end index, so it takes exactly gridSize - 2 swatches.
                addSwatchViews(colorSwatches.subList(currentState.start, currentState.start + gridSize - 2))
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_LEFT), 0)
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_RIGHT))
            }
            is LastPage -> {
                // pageStart is set again here so that a later left scroll steps back from the
                // correct position.
                pageStart = colorSwatches.size - currentState.count
                addSwatchViews(colorSwatches.takeLast(currentState.count))
                binding.colorsCarousel.addView(createArrowView(ArrowDirection.ARROW_LEFT), 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever immediately delivers the current state, which renders on attach; the
        // matching removal is on detach.
        state.observeForever(stateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        state.removeObserver(stateObserver)
    }

    /**
     * Sets a list of color swatch icons to be displayed as a carousel of images
     *
     * @param colors is the ordered list of swatches that will be iterated through
     */
    fun setColors(colors: List<ColorSwatch>) {
        // The list is copied, so later changes to the caller's list don't shift the paging.
        colorSwatches = colors.toMutableList()
        // retrieving the index of the selected swatch; it is kept across renders
        selectedIndex = colorSwatches.indexOfFirst { it.isSelected }.takeIf { it >= 0 }.orDefault(0)
        updateState()
    }

    /**
     * Sets up a callback to be invoked when any arrow item in the swatch view is clicked
     *
     * @param onAnyArrow Callback method to be invoked when any arrow item in the swatch view is clicked
     */
    fun setOnAnyArrowClickListener(onAnyArrow: () -> Unit) {
        onAnyArrowClickListener = onAnyArrow
    }

    /**
     * Sets up a callback to be invoked when an item in the list is selected
     *
     * @param onSelection Callback method to be invoked when an item in the list is selected
     */
    fun setOnColorSelectedListener(onSelection: (index: Int) -> Unit) {
        onColorSelectedListener = onSelection
    }

    /**
     * Sets up a callback to be invoked when arrow with pointing left direction is clicked
     *
     * @param onLeftArrow Callback method to be invoked when arrow with pointing left direction is clicked
     */
    fun setOnLeftArrowClickListener(onLeftArrow: () -> Unit) {
        onLeftArrowClickListener = onLeftArrow
    }

    /**
     * Sets up a callback to be invoked when arrow with pointing right direction is clicked
     *
     * @param onRightArrow Callback method to be invoked when arrow with pointing right direction is clicked
     */
    fun setOnRightArrowClickListener(onRightArrow: () -> Unit) {
        onRightArrowClickListener = onRightArrow
    }

    /**
     * Sets whether the swatches are laid out in the single grid or the standard grid.
     *
     * @param enabled if true will enable single grid, disabled as default
     */
    fun setSingleGridEnabled(enabled: Boolean) {
        setGridSize(
            if (enabled) GridSize.SINGLE_GRID else GridSize.STANDARD_GRID
        )
    }

    /**
     * Converts density-independent pixels to screen pixels.
     *
     * @return Integer value of devices screen pixels.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // toInt truncates. For example, 20dp at density 2.625 gives 52.5, which becomes 52 px.
        return (dp * density).toInt()
    }

}
