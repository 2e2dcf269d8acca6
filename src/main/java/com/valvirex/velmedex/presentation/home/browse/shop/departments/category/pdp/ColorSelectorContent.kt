/*
 * Composable color swatch row for the product page. It derives the highlighted swatch from the
 * ViewModel's color options, and on a tap it pushes the new color into the ViewModel. It then
 * brings the fragment's view-based parts in line with that color: the label text, the horizontal
 * list, the color adapter, the accessibility announcement and the model size slider.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import buybox.colorSwatchRow
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.model.querySelected
import swatch.SwatchView

class ColorSelectorContent(private val fragment: ProductDetailFragment) {

    @Composable
    operator fun invoke() {
        val options: List<ProductOptionsUIModel> by fragment.viewModel.getColorOptions()
            .observeAsState(emptyList())
        // The selected swatch is the first option whose state is SELECTED or
        // SELECTED_OUT_OF_STOCK; the value is -1 when the list is still empty or no option
        // matches.
        val initialIndex = options.indexOfFirst {
            it.state == SwatchView.State.SELECTED || it.state == SwatchView.State.SELECTED_OUT_OF_STOCK
        }
        val selectedIndex: MutableState<Int> = remember {
            mutableStateOf(initialIndex)
        }
        // On each recomposition the local index is reset to the one derived from the options, so a
        // tapped index only persists once the ViewModel's options mark that swatch as selected.
        if (selectedIndex.value != initialIndex) {
            selectedIndex.value = initialIndex
        }
        colorSwatchRow(
            productOptionsUI = options,
            selectedIndex = selectedIndex.value,
            onItemClick = { index, colorId ->
                selectColor(selectedIndex, index, colorId)
            },
        )
    }

    /**
     * The ViewModel is updated first, so the selected-option query and the selected position read
     * below are taken after the new color has been set.
     */
    private fun selectColor(selectedIndex: MutableState<Int>, index: Int, colorId: String) {
        selectedIndex.value = index
        fragment.viewModel.setSelectedColor(colorId)
        fragment.viewModel.loadColorDetails(colorId)
        val model = fragment.viewModel.getColorOptions()
            .querySelected()
        // The label is shown in sentence case; the text becomes null when no option is reported as
        // selected.
        fragment.binding.colorPatternText.text =
            model?.label?.applyCaseType(CaseStyle.SENTENCE)
        // The horizontal list and the color adapter both use the same ViewModel position, so they
        // stay in step with each other.
        fragment.binding.horizontalRecycler
            .scrollToPosition(
                fragment.viewModel.getSelectedColorPosition(),
            )
        fragment.colorAdapter?.setSelectedPosition(
            fragment.viewModel.getSelectedColorPosition(),
        )
        // Screen readers announce the selected label, and an empty label is used when no option is
        // selected.
        fragment.binding.colorSelectionContainer.announceForAccessibility(
            fragment.getString(
                R.string.text_pdp_accessibility_item_selected,
                model?.label.orEmpty(),
            ),
        )
        fragment.onColorChanged()

        // This runs only while the model size slider is visible. It reselects the first model
        // size, skipping that step for an empty list or a null id, and then refreshes the slider.
        if (fragment.binding.linearModelSizeSlider.visibility == View.VISIBLE) {
            val modelSize = fragment.modelSizes.firstOrNull()
            modelSize?.id?.let { fragment.viewModel.selectModelSize(it) }
            fragment.refreshModelSizeSlider()
        }
    }
}
