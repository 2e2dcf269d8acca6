/*
 * Binds one store card in a featured list: name, a one-line address, pickup options, today's hours
 * and an expandable weekly hours list, plus call, directions and find-store actions. bind copies
 * the item's Store into the lateinit store field, and the click handlers set up in init read that
 * field later, so bind must run before any of those clicks. Pickup text comes from
 * formatPickupTypes and the weekly list from showOperationHours; each is hidden instead when its
 * data is empty. Each bind also reapplies the text styles and restyles the two buttons.
 */
package app.carousel

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemFeaturedAvailableStoreAtBinding
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.mobile.gap.R

import app.core.util.setDebounceClickListener as applyMultipleClickGuard
import app.core.util.DateFormatUtils.currentDayOfWeek
import app.core.util.makeGone as gone
import app.featured2.StoreHoursAdapter as OperationHoursAdapter

class AvailableStoreViewHolder(
    private val binding: ItemFeaturedAvailableStoreAtBinding,
    private val onStoreCallClicked: (String) -> Unit,
    private val onStoreDirectionsClicked: (Double, Double) -> Unit,
    private val onFindStoreClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context
    /**
     * Starts false, so the first tap on the more-hours icon makes storeHoursContainer visible;
     * toggleStoreHours flips the view and this flag together.
     */
    private var hoursExpanded = false

    /**
     * Set in bind; the three click handlers read its id, phone number and coordinates.
     */
    private lateinit var store: Store

    init {
        // The three store actions use the debounced listener, while the hours toggle uses a plain
        // click listener.
        binding.textStoreDirection.applyMultipleClickGuard { findStoreClick() }
        binding.buttonStoreCall.applyMultipleClickGuard { callStoreClick() }
        binding.buttonStoreDirections.applyMultipleClickGuard { directionsClick() }
        binding.ivFsMoreHours.setOnClickListener { toggleStoreHours() }
    }

    /**
     * Curbside adds no text. InStore adds the in-store label, and every other type adds the
     * ship-to-address label. " · " is added after a non-curbside entry only once text exists and a
     * later entry adds text.
     */
    private fun formatPickupTypes(pickupTypes: List<PickupType>): String {
        val pickupString = StringBuilder()

        pickupTypes.forEach {
            when (it) {
                PickupType.Curbside -> {

                }
                PickupType.InStore -> {
                    pickupString.append(context.getString(R.string.in_store_pickup))
                }
                else -> {
                    pickupString.append(context.getString(R.string.ship_to_an_address))
                }
            }

            // For [InStore, Curbside, other], indexOfLast gives 2, so InStore at index 0 gets the
            // separator and the last entry does not, giving "in-store label · ship label". indexOf
            // returns the first matching position, so a repeated type is compared by its first
            // occurrence.
            if (it != PickupType.Curbside && pickupString.isNotEmpty() &&
                pickupTypes.indexOf(it) < pickupTypes.indexOfLast { type -> type != PickupType.Curbside }
            ) {
                pickupString.append(" \u00b7 ")
            }
        }

        return pickupString.toString()
    }

    private fun hideStoreHours() = with(binding) {
        recyclerStoreHours.gone()
        textSelectStoreHours.gone()
    }

    fun bind(storeInfo: FeaturedItem.AvailableStoreInfoATItem) = with(binding) {
        this@AvailableStoreViewHolder.store = storeInfo.store
        val todayHours = storeInfo.openClosedString

        tvFsStore.text = this@AvailableStoreViewHolder.store.storeName
        tvFsAddress.text = StringBuilder().apply {
            // If there are no address lines, the first part is empty. The parts are joined by
            // commas, with two spaces before the postal code.
            append(store.address.addressLines.firstOrNull().orEmpty())
            append(", ")
            append(store.address.city)
            append(", ")
            append(store.address.stateProvince)
            append("  ")
            append(store.address.postalCode)
        }.toString()

        if (store.pickupTypes.isNotEmpty()) {
            textSelectStorePickup.text = formatPickupTypes(store.pickupTypes)
            textSelectStorePickup.isVisible = true
        } else {
            textSelectStorePickup.gone()
        }

        // The hours block needs both a weekly list and today's string; if either is empty, both
        // hour views are hidden.
        if (store.operationHours.isNotEmpty() && todayHours.isNotEmpty()) {
            showOperationHours(store.operationHours)
            tvFsTimeDayTitleToday.text = todayHours
        } else {
            hideStoreHours()
        }
        tvFsNoticeTitle.setTextAppearance(R.style.TextAppearance_MyStoreTitle_Text_AT_New)
        ivFsStoreAvailable.setImageResource(R.drawable.ic_store_location_at)
        tvFsStore.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        tvFsAddress.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        tvFsTimeDayTitleToday.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        textSelectStorePickup.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        textStoreDirection.setTextAppearance(R.style.Store_Location_Item_Description_AT_New)
        textSelectStoreHours.setTextAppearance(R.style.Store_Location_StoreHours_Title_AT_New)
        buttonStoreDirections.apply {
            isAllCaps = false
            background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.shape_button_outline_black
            )
            setTextAppearance(R.style.Store_Location_Button_Label_AT_New)
            // Re-cases the label's current text, so "GET DIRECTIONS" becomes "Get directions".
            // isAllCaps is turned off above so the view does not show it in capitals again.
            text = text.toString().lowercase().replaceFirstChar { it.uppercase() }
        }
        buttonStoreCall.apply {
            isAllCaps = false
            background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.shape_button_outline_black
            )
            setTextAppearance(R.style.Store_Location_Button_Label_AT_New)
            text = text.toString().lowercase().replaceFirstChar { it.uppercase() }
        }
    }

    private fun showOperationHours(operationHours: List<String>) = with(binding) {
        textSelectStoreHours.isVisible = true
        recyclerStoreHours.apply {
            isVisible = true
            // A new adapter and layout manager are created on every bind, replacing whatever the
            // recycled view held. The adapter also receives currentDayOfWeek() minus one as its
            // second argument.
            adapter =
                OperationHoursAdapter(
                    operationHours,
                    currentDayOfWeek() - 1
                )
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun toggleStoreHours() = with(binding) {
        storeHoursContainer.isVisible = !hoursExpanded
        hoursExpanded = !hoursExpanded
    }

    private fun findStoreClick() {
        // These three handlers forward fields of the last bound store to the callbacks passed to
        // the constructor.
        onFindStoreClicked(store.id)
    }

    private fun callStoreClick() {
        onStoreCallClicked(store.phoneNumber)
    }

    private fun directionsClick() {
        onStoreDirectionsClicked(store.latitude, store.longitude)
    }
}
