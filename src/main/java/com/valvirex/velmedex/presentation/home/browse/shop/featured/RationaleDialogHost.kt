package com.valvirex.velmedex.presentation.home.browse.shop.featured

/** A screen that can explain why it asks for a permission (FeaturedFragmentShowRationaleDialog). */
interface RationaleDialogHost {
    fun showRationaleDialog()
}
