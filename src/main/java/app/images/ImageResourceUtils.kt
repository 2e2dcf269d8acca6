package app.images

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel

/**
 * Reads a product's image map (image id to its sizes).
 */
object ImageResourceUtils {

    /** Every image of every id, in map order. */
    fun allSizeImages(imageResources: Map<String, List<ImageURLModel>>?): List<ImageURLModel> =
        imageResources.orEmpty().values.flatten()

    /** The url of the image marked default, else of the first image, else "". */
    fun defaultUrl(imageResources: Map<String, List<ImageURLModel>>?): String {
        val images = allSizeImages(imageResources)
        return (images.firstOrNull { it.isDefault.toBoolean() } ?: images.firstOrNull())?.url.orEmpty()
    }
}
