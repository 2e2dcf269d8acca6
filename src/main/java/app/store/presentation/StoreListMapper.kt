/*
 * Turns domain stores, per-SKU store availability and product items into the UI models for a store
 * picker list and a single store's details screen. buildStoreListWithHeader calls
 * buildStoreListItems, which runs buildStoreListUiModel once per store. That in turn gathers
 * per-item inventory for the store and folds it into one stock indicator. toStoreDetailsUiModel
 * starts from an already built list item and reuses its stock indicator. It rebuilds distance,
 * address and pickup text in the details format and groups the weekly hours. All text comes from
 * the injected Context's string and plural resources.
 */
package app.store.presentation

import android.content.Context
import app.core.util.DateFormatUtils
import app.core.util.toTitleCase
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.InventoryStatus
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.store.shared.model.ItemInventory
import com.valvirex.velmedex.presentation.store.shared.model.ItemStatus
import com.valvirex.velmedex.presentation.store.shared.model.ProductItem
import com.valvirex.velmedex.presentation.store.shared.model.StockIndicator
import com.valvirex.velmedex.presentation.store.shared.model.StoreDetailsUiModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListUiModel
import com.valvirex.mobile.gap.R
import stringutil.safeSubstring
import java.util.Calendar
import java.util.TimeZone

class StoreListMapper(private val context: Context) {

    /**
     * ON_ORDER shares the out-of-stock icon, so the user sees it the same as OUT_OF_STOCK.
     */
    private fun stockIconRes(itemStatus: ItemStatus) = when (itemStatus) {
        ItemStatus.IN_STOCK -> R.drawable.ic_in_stock_alert
        ItemStatus.OUT_OF_STOCK -> R.drawable.ic_out_of_stock_alert
        ItemStatus.LOW_STOCK -> R.drawable.ic_low_stock_alert
        ItemStatus.ON_ORDER -> R.drawable.ic_out_of_stock_alert
    }

    /**
     * As with the icon, ON_ORDER is labelled with the out-of-stock text.
     */
    private fun stockLabel(itemStatus: ItemStatus) = when (itemStatus) {
        ItemStatus.IN_STOCK -> context.getString(R.string.text_in_stock)
        ItemStatus.OUT_OF_STOCK -> context.getString(R.string.text_out_of_stock)
        ItemStatus.LOW_STOCK -> context.getString(R.string.text_low_stock)
        ItemStatus.ON_ORDER -> context.getString(R.string.text_out_of_stock)
    }

    private fun brandDisplayName(brandCode: String) = when (brandCode) {
        "GP" -> "Gap"
        "ON" -> "Old Navy"
        "AT" -> "Athleta"
        else -> "BR"
    }

    /**
     * Maps the domain enum one-to-one onto the presentation enum; every domain value has its own
     * branch.
     */
    private fun toItemStatus(inventoryStatus: InventoryStatus): ItemStatus =
        when (inventoryStatus) {
            InventoryStatus.IN_STOCK -> ItemStatus.IN_STOCK
            InventoryStatus.OUT_OF_STOCK -> ItemStatus.OUT_OF_STOCK
            InventoryStatus.LOW_STOCK -> ItemStatus.LOW_STOCK
            InventoryStatus.ON_ORDER -> ItemStatus.ON_ORDER
        }

    /**
     * The store count serves twice, once to pick the plural form and once as the first format
     * argument; the brand display name is the second argument.
     */
    private fun storeCountText(
        stores: List<StoreListItemModel.StoreListItem>,
        brandCode: String
    ) = context.resources.getQuantityString(
        R.plurals.text_number_of_stores,
        stores.size,
        stores.size,
        brandDisplayName(brandCode)
    )

    /**
     * Collapses a store's per-item inventory into one indicator. It is null for no items, a plain
     * single-item indicator for one item, or a summary across all items.
     */
    private fun buildStockIndicator(itemInventoryList: List<ItemInventory>): StockIndicator? =
        when {
            itemInventoryList.isEmpty() -> null
            itemInventoryList.size == 1 -> {
                val item = itemInventoryList[0]
                StockIndicator(
                    hasMultipleItems = false,
                    itemStatus = item.itemStatus,
                    alertIcon = stockIconRes(item.itemStatus),
                    message = stockLabel(item.itemStatus)
                )
            }
            else -> {
                val total = itemInventoryList.size
                // isAvailable decides the split; the two counts always sum to total, so exactly
                // one of the all-in, all-out or mixed cases applies.
                val inStockCount = itemInventoryList.count { it.itemStatus.isAvailable }
                val outOfStockCount = itemInventoryList.count { !it.itemStatus.isAvailable }

                // Example: 3 items with 2 available gives the mixed case, formatted with 2 and 3,
                // a low-stock icon, and a description listing every item that is not OUT_OF_STOCK.
                // When all items are out, the description is null.
                val (label, iconRes, description) = when {
                    inStockCount == total -> Triple(
                        context.getString(R.string.text_store_multiple_items_in_stock),
                        stockIconRes(ItemStatus.IN_STOCK),
                        itemInventoryList.joinToString("\n") { describeAvailableItem(it) }
                    )
                    outOfStockCount == total -> Triple(
                        context.getString(R.string.text_store_multiple_items_out_of_stock),
                        stockIconRes(ItemStatus.OUT_OF_STOCK),
                        null
                    )
                    else -> Triple(
                        context.getString(
                            R.string.text_store_multiple_items_low_stock,
                            inStockCount,
                            total
                        ),
                        stockIconRes(ItemStatus.LOW_STOCK),
                        itemInventoryList
                            .filter { it.itemStatus != ItemStatus.OUT_OF_STOCK }
                            .joinToString("\n") { describeLowStockItem(it) }
                    )
                }

                // The overall status repeats the case choice above. buildStoreListItems later
                // filters on it through isAvailable.
                StockIndicator(
                    hasMultipleItems = true,
                    itemStatus = when {
                        inStockCount == total -> ItemStatus.IN_STOCK
                        outOfStockCount == total -> ItemStatus.OUT_OF_STOCK
                        else -> ItemStatus.LOW_STOCK
                    },
                    alertIcon = iconRes,
                    message = label,
                    itemName = description
                )
            }
        }

    private fun describeAvailableItem(item: ItemInventory): String =
        "${item.itemName}"

    private fun describeLowStockItem(item: ItemInventory): String =
        "${item.itemName}"

    /**
     * Builds one ItemInventory for every availability record whose storeId equals this store's id
     * as a string, across all SKUs. A null availability, SKU list or store inventory contributes
     * nothing.
     */
    private fun collectItemInventory(
        store: Store,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>
    ): List<ItemInventory> {
        val itemInventoryList = mutableListOf<ItemInventory>()
        storeAvailability?.skuIdAvailability?.forEach { availability ->
            val skuId = availability.skuId
            // The name comes from the first product with the same SKU and stays null when no
            // product matches.
            val itemName = items.firstOrNull { it.skuId == skuId }?.name
            availability.storeInventory
                ?.filter { it.storeId == store.id.toString() }
                ?.forEach { storeStatus ->
                    itemInventoryList.add(
                        ItemInventory(
                            skuId = skuId,
                            itemName = itemName,
                            itemStatus = toItemStatus(storeStatus.status)
                        )
                    )
                }
        }
        return itemInventoryList
    }

    /**
     * Builds one row of the store list. Text fields fall back to null or an empty string rather
     * than failing when data is missing.
     */
    private fun buildStoreListUiModel(
        store: Store,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>
    ): StoreListUiModel {
        // A distance of exactly 0.0 counts as unknown, so no miles text is shown.
        val distance = if (store.distance == 0.0) {
            null
        } else {
            context.getString(R.string.text_store_miles, store.distance)
        }

        val address = context.getString(
            R.string.text_store_address,
            store.address.addressLines.firstOrNull(),
            store.address.city,
            store.address.stateProvince,
        )

        // Day of week is 1-based, so today's entry sits at index todayDate - 1.
        val todayDate = DateFormatUtils.currentDayOfWeek()
        val storeSchedule = store.rearrangeOperationHours()
        val openTime =
            if (store.operationHours.isNotEmpty() && storeSchedule.size >= todayDate) {
                // The first four characters of today's entry are dropped before formatting, and
                // safeSubstring handles entries shorter than that.
                val todaySchedule = storeSchedule[todayDate - 1]
                context.getString(
                    R.string.text_store_hours,
                    todaySchedule.safeSubstring(4, todaySchedule.length)
                )
            } else {
                ""
            }

        val itemInventoryList = collectItemInventory(store, storeAvailability, items)

        val stockIndicator = buildStockIndicator(itemInventoryList)

        // Pickup text is only requested when the store has at least one pickup type.
        val pickUpDetail = if (store.pickupTypes.isNotEmpty()) {
            PickupTypeLabels.getPickupDescription(store.pickupTypes, context)
        } else {
            ""
        }

        return StoreListUiModel(
            id = store.id,
            storeName = store.storeName.toTitleCase(),
            distanceString = distance,
            address = address,
            openCloseText = openTime,
            stockIndicator = stockIndicator,
            pickupTypesString = pickUpDetail
        )
    }

    /**
     * Builds the details screen from a list item. The stock indicator is taken from the list
     * model, not recomputed, so it reflects the availability used when the list was built.
     */
    fun toStoreDetailsUiModel(
        storeListItem: StoreListItemModel.StoreListItem
    ): StoreDetailsUiModel {
        val store = storeListItem.store
        val distance = if (store.distance == 0.0) {
            null
        } else {
            context.getString(R.string.text_store_details_miles, store.distance)
        }

        val pickUpDetail = if (store.pickupTypes.isNotEmpty()) {
            PickupTypeLabels.getPickupDescription(store.pickupTypes, context)
        } else {
            ""
        }

        val address = context.getString(
            R.string.text_store_details_address,
            store.address.addressLines.firstOrNull(),
            store.address.city,
            store.address.stateProvince,
            store.address.postalCode
        )

        // This is a 0-based index into the rearranged schedule, so index 0 is Sunday to match
        // daysOfWeek.
        var todayDay = DateFormatUtils.currentDayOfWeek() - 1
        val rearrangedTiming = store.rearrangeOperationHours()
            .map { it.safeSubstring(4, it.length) }
        val daysOfWeek = listOf(
            "Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"
        )

        var weeksTiming = ""
        var weeksHours = ""
        // Each distinct hours string becomes one line in both weeksTiming and weeksHours, so the
        // two texts line up line by line. The day label runs from the first to the last day with
        // those hours. Example: hours A, B, B, B, B, B, A for Sunday to Saturday give "Sunday -
        // Saturday" for A and "Monday - Friday" for B.
        rearrangedTiming.distinct().forEach {
            val day1 = daysOfWeek[rearrangedTiming.indexOf(it)]
            val day2 = daysOfWeek[rearrangedTiming.lastIndexOf(it)]
            weeksHours = if (weeksHours.isNotEmpty())
                "${weeksHours.trim()}\n${it.trim()}"
            else
                it.trim()
            weeksTiming =
                if (day1 == day2) {
                    if (weeksTiming.isNotEmpty()) "$weeksTiming\n$day1" else day1
                } else {
                    if (weeksTiming.isNotEmpty()) "$weeksTiming\n$day1 - $day2" else "$day1 - $day2"
                }
        }

        // The open-today text is only produced when the schedule has an entry for today.
        val closeTime = if (rearrangedTiming.size > todayDay) {
            // The closing time follows "- "; a "PM" hour is converted to 24-hour form.
            val afterDash = rearrangedTiming[todayDay--].substringAfter("- ")
            // Example: an entry ending "- 9:00 PM" gives afterDash "9:00 PM", closeHour 9 and
            // recomputedCloseHour 21. "12:00 PM" stays 12, and "12:00 AM" also stays 12.
            val closeHour = afterDash.substringBefore(":").toIntOrNull()
            val recomputedCloseHour =
                if (closeHour != null && afterDash.contains("PM") && closeHour != 12) closeHour + 12 else closeHour
            // The current hour is read in the store's own time zone. With no time zone it is null,
            // and the text falls back to empty.
            val currentHour =
                store.timeZone?.let { Calendar.getInstance(TimeZone.getTimeZone(it)).get(Calendar.HOUR_OF_DAY) }

            // Only whole hours are compared: with a 21:00 close, 20:59 still shows open and 21:05
            // does not.
            if (currentHour != null && recomputedCloseHour != null && currentHour < recomputedCloseHour)
                context.getString(R.string.text_store_details_open_today, afterDash)
            else
                ""
        } else {
            ""
        }

        return StoreDetailsUiModel(
            id = store.id,
            storeName = store.storeName.toTitleCase(),
            distanceString = distance,
            stockIndicator = storeListItem.storeListUiModel.stockIndicator,
            pickupTypesString = pickUpDetail,
            storeOpenText = closeTime,
            daysString = weeksTiming,
            hoursString = weeksHours,
            address = address,
            phoneNumber = store.phoneNumber,
            latitude = store.latitude,
            longitude = store.longitude
        )
    }

    /**
     * Wraps each store with its list UI model while keeping the input order.
     */
    fun buildStoreListItems(
        stores: List<Store>,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>,
        filterAvailableStores: Boolean
    ): List<StoreListItemModel.StoreListItem> {
        val storeListItems = mutableListOf<StoreListItemModel.StoreListItem>()
        stores.forEach { store ->
            val storeListUiModel = buildStoreListUiModel(store, storeAvailability, items)

            // Filtering happens only when requested and availability data exists. A store with no
            // inventory for these items has a null indicator, so it is dropped.
            if (filterAvailableStores && storeAvailability != null) {
                if (storeListUiModel.stockIndicator?.itemStatus?.isAvailable == true) {
                    storeListItems.add(
                        StoreListItemModel.StoreListItem(
                            store,
                            storeListUiModel
                        )
                    )
                }
            } else {
                storeListItems.add(StoreListItemModel.StoreListItem(store, storeListUiModel))
            }
        }
        return storeListItems
    }

    /**
     * Produces the final adapter list in this order: the "selected store" header and that store if
     * it survives filtering, then a count header, then every other store.
     */
    fun buildStoreListWithHeader(
        stores: List<Store>,
        selectedStoreId: Int,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>,
        filterAvailableStores: Boolean
    ): List<StoreListItemModel> {
        val storeItems = buildStoreListItems(
            stores = stores,
            storeAvailability = storeAvailability,
            items = items,
            filterAvailableStores = filterAvailableStores
        )
        // Only the first store whose id matches is treated as selected. If the selected store was
        // filtered out, no selected header appears.
        val selectedStoreItem = storeItems.find { it.store.id == selectedStoreId }
        val remainingStoreItems = if (selectedStoreItem != null) {
            storeItems - selectedStoreItem
        } else {
            storeItems
        }

        val updatedStoreItems = mutableListOf<StoreListItemModel>()
        selectedStoreItem?.let {
            updatedStoreItems.add(
                StoreListItemModel.StoreHeaderItem(
                    context.getString(R.string.text_selected_store)
                )
            )
            updatedStoreItems.add(it)
        }
        if (remainingStoreItems.isNotEmpty()) {
            // The brand for the count header comes from the first product item. With no items it
            // falls back to the default brand configuration.
            val brandCode =
                items.firstOrNull()?.brandCode ?: BrandConfig.getDefault().getBrand().brandCode
            // The count covers only the remaining stores, so the selected store is not included in
            // it.
            val headerText = storeCountText(remainingStoreItems, brandCode)
            updatedStoreItems.add(StoreListItemModel.StoreHeaderItem(headerText))
        }
        updatedStoreItems.addAll(remainingStoreItems)
        return updatedStoreItems
    }
}
