/*
 * Renders a RecyclerView list that mixes header rows and store rows and keeps track of a single
 * selected store. Assigning a new list to items passes the old and new lists to dispatchDiff, with
 * items counted as the same when their hash codes match. getItemViewType maps each model to a
 * numeric type, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the
 * item to fill in the holder. The selection lives in storeSelected, which the adapter's select and
 * clear methods and each store holder's click handler all share. A selection change rebinds only
 * the affected rows through notifyItemChanged, and events reach the caller through the three
 * constructor callbacks.
 */
package app.store.locator

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemUpdateStoreBinding
import com.valvirex.velmedex.databinding.ItemUpdateStoreHeaderBinding
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.store.shared.model.ItemStatus
import com.valvirex.velmedex.presentation.store.shared.model.StockIndicator
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import com.valvirex.mobile.gap.R
import androidx.core.content.ContextCompat
import app.core.Brand
import kotlin.properties.Delegates
import dialog.list.ItemDiffer
import app.store.presentation.PickupTypeLabels
import app.ui.BrandConfig
import app.core.util.applyLinkStyle
import app.core.util.getThemeColor
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.ui.forms.inflater as layoutInflater

/**
 * storeSelected holds the selection that is current when the adapter is built. isValidBrand
 * decides whether a store row with no stock indicator can be selected.
 */
class StoreListAdapter(
    private val onStoreSelected: (Store) -> Unit,
    private val onStoreDetailsClicked: (StoreListItemModel.StoreListItem) -> Unit,
    private val onLowStockInfoClicked: () -> Unit,
    private var storeSelected: Store?,
    private val isValidBrand: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    // this is not a List<StoreListItem>, as there are many types of items
    var items: List<StoreListItemModel> by Delegates.observable<List<StoreListItemModel>>(emptyList()) { _, oldValue, newValue ->
        dispatchDiff(oldValue, newValue) { ov, nv -> ov.hashCode() == nv.hashCode() }
    }

    override fun getItemCount(): Int = items.count()

    /**
     * Type 1 means a header and type 2 means a store row. onCreateViewHolder must use the same
     * numbers, and it throws for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val viewType = when (item) {
            is StoreListItemModel.StoreHeaderItem -> 1
            is StoreListItemModel.StoreListItem -> 2
        }
        return viewType
    }

    /**
     * The casts are safe only because the holder was created from getItemViewType for this same
     * position, so a header item always lands in a HeaderViewHolder.
     */
    override fun onBindViewHolder(storeHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (storeHolder) {
            is HeaderViewHolder -> storeHolder.bindHeader(item as StoreListItemModel.StoreHeaderItem)
            is StoreItemViewHolder -> storeHolder.bindStoreListItem(item as StoreListItemModel.StoreListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemUpdateStoreHeaderBinding.inflate(parent.layoutInflater, parent, false)
                HeaderViewHolder(binding)
            }
            2 -> {
                val binding = ItemUpdateStoreBinding.inflate(parent.layoutInflater, parent, false)
                StoreItemViewHolder(binding)
            }
            else -> throw IllegalArgumentException(
                "${StoreListAdapter::class.java.name} view type #$viewType not supported"
            )
        }
    }

    /**
     * The previously selected row is found by equality with storeSelected before the field is
     * cleared, because afterwards there would be nothing left to match. Only that row is
     * refreshed, and it rebinds as unselected. If no row matches, for example when the selection
     * is already null, only the field changes.
     */
    fun clearSelection() {
        val previouslySelectedItem = items
            .filterIsInstance<StoreListItemModel.StoreListItem>()
            .firstOrNull { it.store == storeSelected }

        storeSelected = null
        previouslySelectedItem?.let {
            notifyItemChanged(items.indexOf(previouslySelectedItem))
        }
    }

    /**
     * Rows are matched by store id. An id with no matching row still clears the old selection and
     * leaves storeSelected null, so nothing is selected afterwards.
     */
    fun selectStoreById(storeId: Int) {
        val selectedStoreListItem = items
            .filterIsInstance<StoreListItemModel.StoreListItem>()
            .firstOrNull { it.store.id == storeId }

        clearSelection()
        storeSelected = selectedStoreListItem?.store
        selectedStoreListItem?.let {
            notifyItemChanged(items.indexOf(selectedStoreListItem))
        }
    }

    /**
     * The row is matched by id, but the store that was passed in is stored even when no row has
     * that id. In that case the selection changes but no row is refreshed.
     */
    fun selectStore(store: Store) {
        val selectedStoreListItem = items
            .filterIsInstance<StoreListItemModel.StoreListItem>()
            .firstOrNull { it.store.id == store.id }
        clearSelection()
        storeSelected = store

        selectedStoreListItem?.let {
            notifyItemChanged(items.indexOf(selectedStoreListItem))
        }
    }

    fun getSelectedStore(): Store? = storeSelected

    /**
     * store and storeListItem are cached by bindStoreListItem, which RecyclerView runs before the
     * row is shown, so the click handlers set up in init can read them later.
     */
    inner class StoreItemViewHolder(
        private val binding: ItemUpdateStoreBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var store: Store
        private lateinit var storeListItem: StoreListItemModel.StoreListItem
        private val context = binding.root.context

        init {
            binding.root.setDebounceClickListener { handleStoreClick() }
            binding.storeDetailsText.setDebounceClickListener { handleDetailsClick() }
        }

        /**
         * Nothing happens when the user taps the row that is already selected or a row that is
         * unavailable. The previous row is looked up while storeSelected still holds the old
         * store. Only then is the field updated, so when that old row rebinds it compares against
         * the new selection and draws itself unselected. The tapped row is painted directly rather
         * than rebound.
         */
        private fun handleStoreClick() {
            if (store != storeSelected && isStoreAvailable(storeListItem)) {
                onStoreSelected(store)
                bindSelectedState()

                val previouslySelectedItem = items
                    .filterIsInstance<StoreListItemModel.StoreListItem>()
                    .firstOrNull { it.store == storeSelected }
                storeSelected = store
                previouslySelectedItem?.let {
                    notifyItemChanged(items.indexOf(previouslySelectedItem))
                }
            }
        }

        private fun handleDetailsClick() {
            onStoreDetailsClicked(storeListItem)
        }

        fun bindStoreListItem(item: StoreListItemModel.StoreListItem) {
            store = item.store
            storeListItem = item

            val storeListUiModel = item.storeListUiModel
            binding.storeDistanceText.text = storeListUiModel.distanceString
            binding.storeNameText.text = storeListUiModel.storeName
            binding.storeAddressText.text = storeListUiModel.address

            // An empty openCloseText hides the hours view completely instead of showing a blank
            // line.
            if (storeListUiModel.openCloseText.isNotEmpty()) {
                binding.storeHoursText.text = storeListUiModel.openCloseText
                binding.storeHoursText.makeVisible()
            } else {
                binding.storeHoursText.makeGone()
            }

            if (store.pickupTypes.isNotEmpty()) {
                binding.storePickupText.text = PickupTypeLabels.getPickupDescription(
                    store.pickupTypes,
                    context
                )
            }

            // Unavailability wins over selection. An out-of-stock row that equals storeSelected is
            // still drawn as inactive.
            if (!isStoreAvailable(item)) {
                bindInactiveState()
            } else if (store != storeSelected) {
                bindUnselectedState()
            } else {
                bindSelectedState()
            }

            // Reset on every bind because holders are recycled; each is shown again only for a
            // low-stock row.
            binding.imageInfo.makeGone()
            binding.imageArrow.makeGone()
            // There are three cases. With multiple items, the multiple-item block is shown and may
            // get an expand arrow. With a single item, the single-item block is shown and may get
            // an info icon. With no indicator, only pickup text is shown.
            storeListUiModel.stockIndicator?.let { stockIndicator ->
                if (stockIndicator.hasMultipleItems) {
                    binding.storeSingleItemStockIndicator.makeGone()
                    binding.storeMultipleItemStockIndicator.makeVisible()
                    binding.storeMultipleItemStockText.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            stockIndicator.alertIcon,
                            0,
                            0,
                            0
                        )
                        text = stockIndicator.message
                    }
                    // Only low-stock rows get the arrow, and tapping it shows or hides the item
                    // name through handleLowStockIndicatorClick.
                    if (stockIndicator.itemStatus == ItemStatus.LOW_STOCK) {
                        binding.imageArrow.makeVisible()
                        binding.imageArrow.setDebounceClickListener { handleLowStockIndicatorClick(stockIndicator) }
                    }
                    binding.storeMultipleItemPickupText.text = storeListUiModel.pickupTypesString
                } else {
                    binding.storeSingleItemStockIndicator.makeVisible()
                    binding.storeMultipleItemStockIndicator.makeGone()
                    binding.storeSingleItemStockText.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            stockIndicator.alertIcon,
                            0,
                            0,
                            0
                        )
                        text = stockIndicator.message
                    }
                    // On single-item low-stock rows, the info icon forwards the tap to
                    // onLowStockInfoClicked instead of expanding anything.
                    if (stockIndicator.itemStatus == ItemStatus.LOW_STOCK) {
                        binding.imageInfo.makeVisible()
                        binding.imageInfo.setDebounceClickListener { handleLowStockInfoClick() }
                    }
                    binding.storePickupText.text = storeListUiModel.pickupTypesString
                }
            } ?: run {
                binding.storeSingleItemStockIndicator.makeVisible()
                binding.storeMultipleItemStockIndicator.makeGone()
                binding.storePickupText.text = storeListUiModel.pickupTypesString
                // When the configured brand's code matches the Athleta brand code and there is no
                // pickup text, the single-item block is hidden so no empty area is left.
                if (BrandConfig.getDefault().getBrand().brandCode == Brand.Athleta.brandCode &&
                    storeListUiModel.pickupTypesString.isEmpty()
                ) {
                    binding.storeSingleItemStockIndicator.makeGone()
                }
            }

            // The details text is styled as a link in the theme's primary colour. Tapping the link
            // and tapping the view itself both end in onStoreDetailsClicked with this row's item.
            val detailsString = binding.root.context
                .getThemeColor(com.appsflyer.R.attr.colorPrimary)
                .let { color ->
                    binding.root.context.getText(R.string.text_store_details)
                        .applyLinkStyle(color, true) {
                            handleStoreDetailsClick(item)
                        }
                }
            binding.storeDetailsText.text = detailsString
        }

        /**
         * OUT_OF_STOCK gives false and LOW_STOCK or any other status gives true. A missing
         * indicator falls back to isValidBrand, so with isValidBrand false a store with no stock
         * data cannot be selected.
         */
        private fun isStoreAvailable(storeListItem: StoreListItemModel.StoreListItem): Boolean {
            val stockIndicator = storeListItem.storeListUiModel.stockIndicator

            return stockIndicator?.let {
                it.itemStatus != ItemStatus.OUT_OF_STOCK
            } ?: isValidBrand
        }

        /**
         * The current visibility of the name decides the direction. A visible name is hidden and
         * the arrow points down, and a hidden name is shown with the arrow pointing up. The text
         * is set on every tap, so it matches the indicator that was passed in.
         */
        private fun handleLowStockIndicatorClick(stockIndicator: StockIndicator) {
            if (binding.storeItemNameText.isVisible) {
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_down_black)
                binding.storeItemNameText.makeGone()
            } else {
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_up_black)
                binding.storeItemNameText.makeVisible()
            }
            binding.storeItemNameText.text = stockIndicator.itemName
        }

        private fun handleLowStockInfoClick() {
            onLowStockInfoClicked()
        }

        private fun handleStoreDetailsClick(item: StoreListItemModel.StoreListItem) {
            onStoreDetailsClicked(item)
        }

        /**
         * The inactive and unselected states share the light divider and unselected background.
         * They differ in the radio icon and in the accessibility description, which marks the row
         * as disabled.
         */
        private fun bindInactiveState() {
            binding.storeDivider.background = ContextCompat.getDrawable(context, R.color.light_gray)
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.background_store_item_unselected)
            binding.storeRadioButton.apply {
                setImageResource(R.drawable.ic_radio_button_inactive)
                contentDescription = context.getString(R.string.text_accessibility_disabled)
            }
        }

        private fun bindUnselectedState() {
            binding.storeDivider.background = ContextCompat.getDrawable(context, R.color.light_gray)
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.background_store_item_unselected)
            binding.storeRadioButton.apply {
                setImageResource(R.drawable.ic_radio_button_unselected)
                contentDescription = context.getString(R.string.text_accessibility_not_checked)
            }
        }

        /**
         * The selected state uses the darker divider, the selected background and the checked
         * description, which tells screen readers which store is chosen.
         */
        private fun bindSelectedState() {
            binding.storeDivider.background = ContextCompat.getDrawable(context, R.color.light_black)
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.background_store_item_selected)
            binding.storeRadioButton.apply {
                setImageResource(R.drawable.ic_radio_button_selected)
                contentDescription = context.getString(R.string.text_accessibility_checked)
            }
        }
    }

    /**
     * Header rows only show a title and handle no clicks, so they never take part in selection.
     */
    inner class HeaderViewHolder(
        private val binding: ItemUpdateStoreHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(item: StoreListItemModel.StoreHeaderItem) {
            binding.headerTitleText.text = item.title
        }
    }
}
