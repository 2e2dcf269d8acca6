package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

/** The product row's tracking callbacks: the first swatch tap and the first image swipe of a row. */
interface ProductListener {
    fun onColorSwatchSelected(colorId: String)
    fun onImageSwiped(colorId: String)
}
