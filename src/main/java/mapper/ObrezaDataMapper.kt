package mapper

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel

/** The service's answer is already the app's model; the gallery's cards come from it (obreza.gallery.toGalleryItems). */
class ObrezaDataMapper {
    fun mapProduct(model: ObrezaProductModel): ObrezaProductModel = model
}
