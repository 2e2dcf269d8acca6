/*
 * Contract for turning store, per-store availability and SKU data into an ordered list of delivery
 * options. isBuyBoxTest2 defaults to false, so callers may leave it out.
 */
package pdp.pickup

import app.colorpicker.ProductPickupOption
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store

interface DralatixOptionsMapper {
    fun mapToUI(
        store: Store?,
        storeAvailability: StoreAvailability?,
        sku: SkuModel?,
        dralatixSelected: Boolean,
        isGiftCard:Boolean, isDralatixOnPDPEnabled: Boolean, isBuyBoxTest2:Boolean = false
    ): List<ProductPickupOption>
}
