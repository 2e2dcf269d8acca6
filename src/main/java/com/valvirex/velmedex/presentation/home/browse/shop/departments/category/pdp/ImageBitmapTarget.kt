package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.valvirex.velmedex.libraries.custom.image.TouchImageView
import com.bumptech.glide.request.target.CustomTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition as ImageTransition

class ImageBitmapTarget(private val touchImageView: TouchImageView) : ImageTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
        touchImageView.setImageBitmap(resource)
    }

    /**
     * The current bitmap is removed from the view when the load is cleared; the placeholder is shown instead.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        touchImageView.setImageDrawable(placeholder)
    }
}
