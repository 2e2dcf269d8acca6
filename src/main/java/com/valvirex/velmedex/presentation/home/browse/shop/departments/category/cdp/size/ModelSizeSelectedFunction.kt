package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

/** Function reference to CyraLixFragment.onModelSizeSelected */
internal class ModelSizeSelectedFunction(private val receiver: Any) :
    (Int) -> Unit {
    /**
     * The receiver must be a CyraLixFragment.
     */
    override fun invoke(index: Int) {
        (receiver as CyraLixFragment).onModelSizeSelected(index)
    }
}
