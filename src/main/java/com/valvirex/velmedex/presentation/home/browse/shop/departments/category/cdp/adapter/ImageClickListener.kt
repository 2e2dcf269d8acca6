/*
 * Receives taps and long presses on a product image, each with its ImagesModel.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel

interface ImageClickListener {
    fun onImageLongClick(image: ImagesModel)
    fun onImageClick(image: ImagesModel)
}
