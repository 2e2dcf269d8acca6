/*
 * Shows a row of swatch images loaded from each model's url, cut to gridSize entries, and reports
 * a tapped position to a listener. setColors and setSingleGridEnabled reset pageOffset and post
 * Refresh to selectionState. The observer, registered only while attached, then clears the
 * container and rebuilds it. Each rebuild recomputes selectedPosition from the models' isSelected
 * flags.
 */
package com.valvirex.common.ui.view.swatches

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.util.setMargins
import app.ui.model.ColorSwatchModel
import app.ui.model.GridMode
import com.valvirex.common.ui.databinding.ColorSwatchViewBinding
import coil.load

class ColorSwatchTruncatedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStylesRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStylesRes) {

    /**
     * This holds a copy of the list passed to setColors. It is lateinit, so reads are guarded by
     * isInitialized.
     */
    private lateinit var colorSwatches: List<ColorSwatchModel>
    private val binding by lazy { ColorSwatchViewBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * This offset is added to a swatch's index when it is reported. Only resetSelection writes it,
     * and always with 0.
     */
    private var pageOffset = 0
    private var selectedPosition: Int = 0

    private var onColorSelectedListener: ((Int) -> Unit)? = null

    private var gridSize: Int = 3

    /**
     * The state starts as Idle, which makes a refresh only clear the views and zero the selection.
     * Later writes only ever post Refresh.
     */
    private val selectionState = MutableLiveData<SwatchState>(SwatchState.Idle)
    private val selectionObserver = Observer<SwatchState> {
        refreshSwatches()
    }

    // region - Private methods
    private fun addSwatchViews(swatches: List<ColorSwatchModel>) {
        swatches.forEachIndexed { index, swatch ->
            val swatchView = createSwatchView(swatch.url, index)
            swatchView.contentDescription = swatch.label
            binding.colorSwatchContainer.addView(swatchView)

            // The method returns after adding index gridSize - 1, so at most gridSize views are
            // added. With gridSize 3 and ten colors, indexes 0, 1 and 2 are shown.
            if (index >= gridSize - 1) {
                return
            }
        }
    }

    private fun createSwatchView(hexColor: String, index: Int): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams =
                LayoutParams(
                    dpToPx(16), dpToPx(16)
                )
            setMargins(rightMarginDp = getMargin())
            load(hexColor)
            setOnClickListener {
                it.selectPosition(pageOffset + index)
                // The listener always receives selectedPosition, which equals pageOffset + index
                // even when that position was already selected.
                onColorSelectedListener?.invoke(selectedPosition)
            }
        }
    }

    private fun View.selectPosition(position: Int) {
        if (selectedPosition == position) {
            return
        }
        selectedPosition = position
    }

    private fun resetSelection() {
        pageOffset = 0
        selectionState.value = SwatchState.Refresh
    }

    private fun getMargin(): Int {
        // The five-item grid gets a 16dp right margin, and the three-item grid gets 12dp.
        return if (gridSize == 5) {
            16
        } else {
            12
        }
    }

    /**
     * The result is truncated, so 16dp at density 2.75 gives 44px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private fun refreshSwatches() {
        binding.colorSwatchContainer.removeAllViews()

        // The selection is the first swatch flagged isSelected, or 0 when none is flagged or no
        // colors are set.
        selectedPosition = if (::colorSwatches.isInitialized) {
            colorSwatches.indexOfFirst { it.isSelected }.takeIf { it != -1 } ?: 0
        } else {
            0
        }

        when (selectionState.value) {
            SwatchState.Idle -> {
                selectedPosition = 0
            }

            SwatchState.Refresh -> {
                // The grid size may be set before any colors are given
                if (::colorSwatches.isInitialized) {
                    addSwatchViews(colorSwatches)
                }
            }

            else -> Unit
        }
    }
    // endregion

    // region - Public methods
    fun setColors(colors: List<ColorSwatchModel>) {
        this.colorSwatches = colors.toMutableList()
        // Posting Refresh rebuilds immediately only when attached. Otherwise the observer picks up
        // the latest value on attach.
        resetSelection()
    }

    fun setOnColorSelectedListener(onSelection: (Int) -> Unit) {
        this.onColorSelectedListener = onSelection
    }

    fun setSingleGridEnabled(singleGrid: Boolean) {
        setGridSize(if (singleGrid) GridMode.SINGLE_GRID else GridMode.DOUBLE_GRID)
    }

    private fun setGridSize(size: GridMode) {
        when (size) {
            GridMode.DOUBLE_GRID -> {
                this.gridSize = 3
            }

            GridMode.SINGLE_GRID -> {
                this.gridSize = 5
            }
        }

        resetSelection()
    }
    // endregion

    // region - Overrides
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever delivers the current value at once, so a Refresh posted while detached is
        // rendered on attach.
        selectionState.observeForever(selectionObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairing removal with the add in onAttachedToWindow leaves one registration per
        // attachment.
        selectionState.removeObserver(selectionObserver)
    }
}
