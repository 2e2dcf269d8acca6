package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import androidx.viewpager2.widget.ViewPager2
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel

/**
 * A product row's image carousel: the row's ViewPager2 paged by an ImagesAdapter, with the row as
 * its page and click listener; [cornerRadiusRes] rounds the images.
 */
class SectionUiModel(
    viewPager: ViewPager2,
    pageListener: ImagePageListener,
    clickListener: ImageClickListener,
    cornerRadiusRes: Int?
) {
    private val imagesAdapter = ImagesAdapter(viewPager, pageListener, clickListener, cornerRadiusRes)

    fun setImages(images: List<ImagesModel>) {
        imagesAdapter.imagesList = images
    }

    fun getImages(): List<ImagesModel> = imagesAdapter.imagesList

    /** Called when an image of the carousel has loaded (the row then peeks at the next image). */
    fun setOnPeekListener(listener: () -> Unit) {
        imagesAdapter.onResourceReady = listener
    }
}
