/*
 * Builds the shipping and pickup choices shown on a product page, turning store, stock and SKU
 * data into localized titles and subtitles. mapToUI is the entry point. The private helpers each
 * read the weakly held Context and yield an empty string or null once it is gone, and mapToUI then
 * returns an empty list. Shipping text follows the SKU's own availability, while pickup text
 * follows per-store SKU availability, the store's pickup types and its name. The isBuyBoxTest2
 * flag swaps unavailable wording for the size-and-color prompt and marks options as available.
 */
package pdp.pickup

import android.content.Context
import app.colorpicker.ProductPickupOption
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class ContextDralatixOptionsMapper(context: Context) : DralatixOptionsMapper {
    /**
     * The Context is held weakly so the mapper does not keep it alive; every method checks get()
     * before building text.
     */
    private val contextRef = WeakReference(context)
    /**
     * The checks run in order: no SKU prompts for size and color, no store data prompts for a
     * store, and only then is the in-store lookup done with both values present.
     */
    private fun getSkuStatusText(storeAvailability: StoreAvailability?, sku: String?,isBuyBoxTest2:Boolean): String {
        val context = contextRef.get()
        return context?.let {
            if (sku == null) {
                it.getString(R.string.select_size_and_color)
            } else if (storeAvailability == null) {
                it.getString(R.string.select_store_for_availability)
            } else if (isSkuAvailableInStore(storeAvailability, sku)) {
                it.getString(R.string.available)
            } else {
                if (isBuyBoxTest2) {
                    it.getString(R.string.select_size_and_color)
                } else {
                    it.getString(R.string.unavailable)
                }
            }
        } ?: ""
    }

    /**
     * A gift card without a SKU asks for a design and amount instead of size and color. A null
     * isAvailable fails the check below and counts as unavailable.
     */
    private fun getSkuAvailabilityText(sku: SkuModel?, isGiftCard: Boolean, isBuyBoxTest2:Boolean): String {
        val context = contextRef.get()
        return context?.let {
            if (sku == null) {
                return if (isGiftCard) {
                    it.getString(R.string.error_message_select_design_amount)
                } else {
                    it.getString(R.string.select_size_and_color)
                }
            }
            if (sku.isAvailable != true) {
                return if (isBuyBoxTest2) {
                    it.getString(R.string.select_size_and_color)
                } else {
                    it.getString(R.string.unavailable)
                }
            }

            // A non-empty backorder status replaces the available text, so a SKU carrying a
            // backorder message shows that message as its subtitle.
            if (!sku.backorderStatus.isNullOrEmpty()) {
                sku.backorderStatus ?: it.getString(R.string.available)
            } else {
                it.getString(R.string.available)
            }
        } ?: ""
    }

    /**
     * When a store offers both types, the combined label is used and one type gives its own label.
     * A store with neither, or no store at all, falls back to the free in-store pickup text.
     */
    private fun getPickupTypeText(store: Store?): String {
        val context = contextRef.get()
        return context?.let {
            if (store != null) {
                if (store.pickupTypes.contains(PickupType.InStore) && store.pickupTypes.contains(PickupType.Curbside)
                ) {
                    it.getString(R.string.curbside_and_in_store_pickup)
                } else if (store.pickupTypes.contains(PickupType.InStore)) {
                    it.getString(R.string.in_store_pickup)
                } else if (store.pickupTypes.contains(PickupType.Curbside)) {
                    it.getString(R.string.curbside_pickup)
                } else {
                    it.resources.getString(R.string.free_in_store_pickup)
                }
            } else {
                it.resources.getString(R.string.free_in_store_pickup)
            }
        } ?: ""
    }

    private fun getStoreUnavailableText(store: Store?): String? {
        val context = contextRef.get()
        return context?.let {
            if (store != null) {
                // Together with the inner check, the notice appears only when the store offers
                // Curbside but not InStore. Every other case, including no store, returns null.
                if (!store.pickupTypes.contains(PickupType.InStore) || !store.pickupTypes.contains(PickupType.Curbside)) {
                    if (store.pickupTypes.contains(PickupType.Curbside)) {
                        return it.getString(R.string.store_unavailable_for_in_store)
                    }
                }
            }
            return null
        }
    }

    /**
     * The store name is formatted together with its distance. Without a store the prompt to choose
     * one is shown, and an empty string is returned once the Context is gone.
     */
    private fun getStoreNameText(store: Store?): String {
        val context = contextRef.get()
        return if (store == null) {
            context?.getString(R.string.choose_a_store)
        } else {
           context?.getString(R.string.store_name_format, store.storeName, store.distance)

        } ?: ""
    }

    // Without both a store and a SKU nothing can rule the SKU out, so it counts as available.
    private fun isSkuAvailableInStore(storeAvailability: StoreAvailability?, sku: String?): Boolean {
        if (storeAvailability == null || sku == null) return true
        // It needs an entry whose skuId matches and is marked available; a null list or no match
        // gives false.
        return storeAvailability.skuIdAvailability?.any { it.skuId == sku && it.isAvailable } == true
    }

    override fun mapToUI(
        store: Store?,
        storeAvailability: StoreAvailability?,
        sku: SkuModel?,
        dralatixSelected: Boolean,
        isGiftCard: Boolean,
        isDralatixOnPDPEnabled: Boolean,
        isBuyBoxTest2:Boolean
    ): List<ProductPickupOption> {
        val context = contextRef.get()
        context?.let {
        val shipping = it.getString(R.string.free_fast_shipping)
        val shippingSubtext = getSkuAvailabilityText(sku, isGiftCard, isBuyBoxTest2)
        val shippingOption = ProductPickupOption(
            title = shipping,
            subtitle = shippingSubtext,
            selected = !dralatixSelected,
            isAvailable = sku?.isAvailable != false || isBuyBoxTest2,
            shipAddress = null,
            shipAddressNotice = null
        )

        // Shipping is always listed first. If dralatixSelected is true for a gift card, no option
        // ends up selected.
        return if (isGiftCard) {
            listOf(shippingOption)
        } else {
            if (isDralatixOnPDPEnabled) {
                val pickupType = getPickupTypeText(store)
                val pickupSubtext = getSkuStatusText(storeAvailability, sku?.id,isBuyBoxTest2)
                // The pickup option is available when no store or SKU is chosen yet. For example,
                // storeAvailability null gives true even before the shopper picks a store.
                val isSave = isSkuAvailableInStore(storeAvailability, sku?.id) || isBuyBoxTest2
                val pickupOption = ProductPickupOption(
                    title = pickupType,
                    subtitle = pickupSubtext,
                    selected = dralatixSelected,
                    isAvailable = isSave,
                    shipAddress = getStoreNameText(store),
                    shipAddressNotice = getStoreUnavailableText(store)
                )
                listOf(shippingOption, pickupOption)
            } else {
                listOf(shippingOption)
            }
        }
        }
        // This is reached only when the Context has been collected, because every path inside the
        // let block returns.
        return listOf()
    }
}
