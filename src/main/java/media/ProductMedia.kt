package media

/**
 * One page of the product page's media carousel: an image or a video (played with Media3), by URL.
 */
data class ProductMedia(
    val url: String,
    val isVideo: Boolean = false
)
