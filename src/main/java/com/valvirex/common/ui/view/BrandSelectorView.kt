/*
 * Shows four brand labels as tabs, with the chosen brand moved to the first slot and styled as
 * selected by an active text color and a visible underline. configure must run before any tap or
 * setBrandAsSelected, because it fills the lateinit ordering, the binding list and the current
 * selection. populateBrands labels each binding and attaches a click handler tied to its position.
 * Taps and setBrandAsSelected both move the selected style from currentSelectedItem to the new
 * binding and update selectedIndex, but only taps call the listener.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvirex.common.ui.databinding.BrandSelectorSingleBrandLabelBinding
import com.valvirex.common.ui.databinding.BrandSelectorViewBinding
import com.valvirex.mobile.gap.R
import app.core.util.getThemeColor
import app.core.util.makeGone
import app.core.util.makeVisible
import java.util.Locale

class BrandSelectorView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private var binding = BrandSelectorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Binding that carries the selected style; each selection change unstyles it first.
     */
    private lateinit var currentSelectedItem: BrandSelectorSingleBrandLabelBinding
    /**
     * Lower-case brand names in display order, with the selected brand at index 0 after configure.
     */
    private lateinit var brandsOrderedByCurrentBrand: List<String>
    private lateinit var brandBindingsByCurrentBrand: List<BrandSelectorSingleBrandLabelBinding>
    /**
     * Receives the tapped label's text, which is the name taken from brandsOrderedByCurrentBrand.
     */
    private var onBrandTapListener: ((String) -> Unit)? = null
    private var selectedIndex = 0

    private fun bindOptionClick(brandBinding: BrandSelectorSingleBrandLabelBinding, indexOfTapped: Int) {
        brandBinding.root.setOnClickListener {
            // Tapping the label that is already selected does nothing, so the listener fires only
            // on a real change.
            if (selectedIndex != indexOfTapped) {
                setUnselectedStyle(currentSelectedItem)
                selectedIndex = indexOfTapped

                currentSelectedItem = brandBinding
                setSelectedStyle(brandBinding)
                onBrandTapListener?.invoke(currentSelectedItem.brandName.text.toString())
            }
        }
    }

    private fun populateBrands() {
        with(binding) {
            val brandLabels = listOf(brand1, brand2, brand3, brand4)

            // Labels are matched to brandsOrderedByCurrentBrand by position and only indexes 0 to
            // 3 are read, so the list needs at least four entries.
            brandLabels.forEachIndexed { index, brandView ->
                if (index == selectedIndex) {
                    currentSelectedItem = brandView
                    setSelectedStyle(brandView)
                }
                brandView.brandName.text = brandsOrderedByCurrentBrand[index]
                bindOptionClick(brandView, index)
            }
            brandBindingsByCurrentBrand = brandLabels
        }
    }

    private fun setSelectedStyle(selectedLabelView: BrandSelectorSingleBrandLabelBinding) {
        selectedLabelView.brandName.setTextColor(context.getThemeColor(R.attr.customBottomNavigationItemTextActive))
        selectedLabelView.brandOptionUnderlineBar.makeVisible()
    }

    private fun setUnselectedStyle(unselectedLabelView: BrandSelectorSingleBrandLabelBinding) {
        unselectedLabelView.brandName.setTextColor(ContextCompat.getColor(context, R.color.textPrimaryHeader))
        unselectedLabelView.brandOptionUnderlineBar.makeGone()
    }

    private fun setupBrandsOrderedBySelectedList(selectedBrand: String) {
        // Lower-casing with Locale.ROOT matches the lower-case defaults regardless of device
        // locale, so 'Gap' becomes 'gap'.
        val brand = selectedBrand.lowercase(Locale.ROOT)
        selectedIndex = defaultBrands.indexOf(brand)

        // For 'athleta', indexOf gives 2, the copy becomes [athleta, old navy, gap, banana
        // republic] and selectedIndex resets to 0. 'old navy' keeps the default list. A name not
        // in the list gives -1 and is put in front of all four defaults, so the last default is
        // not shown.
        brandsOrderedByCurrentBrand = if (selectedIndex == 0) {
            defaultBrands
        } else {
            val brandsSorted = defaultBrands.toMutableList()
            brandsSorted.remove(brand)
            brandsSorted.add(0, brand)
            selectedIndex = 0
            brandsSorted
        }
    }

    fun configure(selectedBrand: String, onBrandTapListener: ((String) -> Unit)?) {
        setupBrandsOrderedBySelectedList(selectedBrand)
        populateBrands()
        this.onBrandTapListener = onBrandTapListener
    }

    fun setBrandAsSelected(newSelectedBrand: String) {
        // Compares the name exactly, without lower-casing; an unmatched name leaves the selection
        // unchanged.
        val index = brandsOrderedByCurrentBrand.indexOf(newSelectedBrand)
        if (index >= 0) {
            setUnselectedStyle(currentSelectedItem)
            selectedIndex = index
            currentSelectedItem = brandBindingsByCurrentBrand[index]
            setSelectedStyle(currentSelectedItem)
        }
    }

    companion object {
        private val defaultBrands = listOf("old navy", "gap", "athleta", "banana republic")
    }
}
