/*
 * Receives a tapped swatch's model and its adapter position.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel

interface ColorSwatchListener {
    fun onColorSelected(colorModel: ColorModel, position: Int)
}
