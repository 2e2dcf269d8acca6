/*
 * Receives the page position reported while the image pager settles.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

interface ImagePageListener {
    fun onImagePageChanged(position: Int)
}
