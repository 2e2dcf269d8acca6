package util

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {

    /**
     * Loads the image at [url] into [imageView].
     */
    fun load(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
