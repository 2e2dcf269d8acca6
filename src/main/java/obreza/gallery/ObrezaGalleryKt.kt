/*
 * Turns a product model's image entries into gallery cards whose hotspots point at products shown
 * in each image. Box coordinates are scaled against the viewport size to fractions and paired with
 * the matching product for a tooltip. They are kept only if they fall inside the central band
 * checked by isInBounds, and cards left with no hotspot are dropped.
 */
package obreza.gallery

import app.core.util.floatOrZero
import app.core.util.intOrZero
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import obreza.ObrezaCardModel
import obreza.ObrezaHotspot
import obreza.ObrezaTooltipModel
import java.net.URLDecoder

/**
 * Both limits are strict, so a hotspot lying exactly on either edge of the band, on either axis,
 * is rejected.
 */
private fun isInBounds(point: ObrezaHotspot): Boolean {
    return point.x < 0.9238095f && point.x > 0.07619048f && point.y < 0.9238095f && point.y > 0.07619048f
}

fun ObrezaProductModel.toGalleryItems(): List<ObrezaCardModel> {
    val models = data.orEmpty().filter {
        it.contentType == "image" && it.viewport?.imgWidth != null
    }
    return models.map {
        val url = it.obrezaCdnPhotos?.squareMediumUrl.orEmpty()
        // Falls back to title when photoTitle is null or empty, then percent-decodes the text with
        // the platform default charset.
        val title = URLDecoder.decode(it.photoTitle.orEmpty().ifEmpty { it.title.orEmpty() })
        // Boxes with an x or y of 0 are dropped, as are boxes whose productId matches no product
        // id in this entry when both are compared as strings.
        val points = it.boundingBoxProducts.orEmpty()
            .filter { point -> point.x != 0 && point.y != 0 }
            .filter { point ->
                it.products.orEmpty().any { model ->
                    model.id.toString() == point.productId.toString()
                }
            }
            .map { point ->
                val itemModel = it.products.orEmpty()
                    .find { product -> product.id.toString() == point.productId.toString() }
                val viewport = it.viewport
                val width = viewport?.imgWidth
                // Dividing the pixel position by the image size gives a fraction; for example, x
                // 250 on an imgWidth of 1000 gives 0.25.
                var itemX = viewport?.let { _ ->
                    width?.let { w ->
                        (point.x?.toFloat()?.div(w)).floatOrZero()
                    }
                }
                itemX = if (itemX != null) itemX else point.x?.div(4.76f)
                    ?.plus(60f)?.div(315f).floatOrZero()
                val height = viewport?.imgHeight
                var itemY = viewport?.let { _ ->
                    height?.let { h ->
                        (point.y?.toFloat()?.div(h)).floatOrZero()
                    }
                }
                // When the viewport has no height, y is instead derived from the raw value using
                // fixed constants.
                itemY = if (itemY != null) itemY else point.y?.div(6.35f)
                    ?.plus(25f)?.div(315f).floatOrZero()

                ObrezaHotspot(
                    x = itemX.floatOrZero(),
                    y = itemY.floatOrZero(),
                    productId = point.productId.toString(),
                    tooltipModel = ObrezaTooltipModel(
                        imageUrl = itemModel?.imageThumb,
                        title = itemModel?.title.orEmpty(),
                        regularPrice = itemModel?.price.intOrZero(),
                        discountPrice = itemModel?.salesPrice,
                        productId = itemModel?.sku.orEmpty(),
                        link = itemModel?.link.orEmpty()
                    )
                )
            }.filter(::isInBounds)

        ObrezaCardModel(
            url = url,
            caption = title,
            hotspots = points
        )
    }.filter {
        it.hotspots.isNotEmpty()
    }
}
