package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to CyraLixFragment.onModelSizeSelected */
private class ModelSizeSelectedFunction(owner: Any) :
    FunctionReferenceImpl(1, owner, CyraLixFragment::class.java, "onModelSizeSelected", "onModelSizeSelected(I)V", 0),
    (Int) -> Unit {
    /**
     * The receiver must be a CyraLixFragment, and the arity 1 and "(I)V" signature must
     * match onModelSizeSelected(Int).
     */
    override fun invoke(index: Int) {
        (receiver as CyraLixFragment).onModelSizeSelected(index)
    }
}
