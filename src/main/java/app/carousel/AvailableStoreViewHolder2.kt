/*
 * Shows one available store as a card in a RecyclerView: its name, address, pickup options and
 * opening hours, with call, directions and find-store actions. The init block wires the click
 * handlers and sets brand-specific styling once. bind stores the Store and fills the views. Every
 * click handler reads that Store, so bind must run before any click can be handled. The expanded
 * flag tracks whether the hours section is open; toggleHours flips it and swaps the arrow icon,
 * but the icon only changes when the brand is Brand.GAP.
 */
package app.carousel

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.DateFormatUtils
import app.core.util.makeGone
import app.core.util.setDebounceClickListener
import app.extensions.toSentenceCase
import app.core.util.toTitleCase
import app.featured2.StoreHoursAdapter as OperationHoursAdapter
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedAvailableStoreBinding
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.mobile.gap.R
import androidx.core.content.res.ResourcesCompat

class AvailableStoreViewHolder2(
    private val binding: ItemFeaturedAvailableStoreBinding,
    private val onStoreCallClicked: (String) -> Unit,
    private val onStoreDirectionsClicked: (latitude: Double, longitude: Double) -> Unit,
    private val onFindStoreClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context
    /**
     * Set by bind; invokeFindStore, invokeCall and invokeDirections read it, so a click before the
     * first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var store: Store
    /**
     * False means the hours layout is collapsed; only toggleHours changes it.
     */
    private var expanded = false

    init {
        binding.textStoreDirection.setDebounceClickListener { invokeFindStore() }
        binding.buttonStoreCall.setDebounceClickListener { invokeCall() }
        binding.buttonStoreDirections.apply {
            setDebounceClickListener { invokeDirections() }
            // isAllCaps is turned off so the rewritten text below is shown as written. For
            // example, "GET DIRECTIONS" becomes "Get directions".
            isAllCaps = false
            text = text.toString().lowercase().replaceFirstChar { it.uppercase() }
        }
        binding.buttonStoreCall.apply {
            isAllCaps = false
            text = binding.buttonStoreCall.text.toString().lowercase().replaceFirstChar { it.uppercase() }
        }
        // setDrawableEnd does nothing unless the brand is Brand.GAP, so other brands get no arrow
        // icons here.
        binding.textSelectStoreStatus.setDrawableEnd(R.drawable.ic_arrow_down_gap)
        binding.textStoreDirection.setDrawableEnd(R.drawable.ic_arrow_next_black)
        // The padding is 16 raw pixels, not dp. toggleHours sets it again after each icon swap.
        binding.textSelectStoreStatus.compoundDrawablePadding = 16

        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.cardStore.cardElevation =
                context.resources.getDimension(R.dimen.no_elevation)
        }
        binding.layoutStoreStatus.setOnClickListener { toggleHours(it) }
    }

    /**
     * Replaces all four compound drawables, setting only the end one and clearing start, top and
     * bottom.
     */
    private fun TextView.setDrawableEnd(drawable: Int) {
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            this.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    this@AvailableStoreViewHolder2.context.resources,
                    drawable,
                    null
                ), //start,top,end,bottom
                null
            )
        }
    }

    private fun toggleHours(view: View) {
        // Visibility is chosen from the old flag value before it is flipped. The first tap goes
        // from false to VISIBLE, sets expanded to true and shows the up arrow.
        binding.layoutStoreHours.visibility = if (expanded) View.GONE else View.VISIBLE
        expanded = !expanded
        if (expanded) {
            binding.textSelectStoreStatus.setDrawableEnd(R.drawable.ic_arrow_up_gap)
        } else {
            binding.textSelectStoreStatus.setDrawableEnd(R.drawable.ic_arrow_down_gap)
        }
        binding.textSelectStoreStatus.compoundDrawablePadding = 16
    }

    private fun showOperationHours(operationHours: List<String>) =
        with(binding.recyclerStoreHours) {
            visibility = View.VISIBLE
            // The adapter gets one less than the value from DateFormatUtils. For example, 3 is
            // passed as 2.
            val currentDay = DateFormatUtils.currentDayOfWeek() - 1
            // Each call builds a new adapter and layout manager, so every bind replaces the old
            // ones.
            adapter = OperationHoursAdapter(operationHours, currentDay)
            layoutManager = LinearLayoutManager(context)
        }

    /**
     * Joins one label per pickup type with " · ". For example, [Curbside, InStore] gives the
     * curbside label, " · ", then the in-store label. Any type other than these two gets the
     * ship-to-address label. An empty list gives an empty string, but bind never calls this with
     * one.
     */
    private fun formatPickupTypes(pickupTypes: List<PickupType>): String {
        val output = StringBuilder()
        pickupTypes.forEach { pickupType ->
            when (pickupType) {
                PickupType.Curbside -> output.append(localizeLabel(context.getString(R.string.curbside_pickup)))
                // For Brand.GAP, in-store pickup uses the pickup_available string instead of
                // in_store_pickup.
                PickupType.InStore -> if (BrandConfig.getDefault().getBrand() == Brand.GAP)
                    output.append(localizeLabel(context.getString(R.string.pickup_available))
                    ) else output.append(localizeLabel(context.getString(R.string.in_store_pickup)))
                else -> output.append(
                    localizeLabel(
                        context.getString(R.string.ship_to_an_address)
                    ))
            }
            // A separator is added after every entry except the one whose index is the last.
            if (pickupTypes.indexOf(pickupType) < pickupTypes.size - 1) {
                output.append(" · ")
            }
        }
        return output.toString()
    }

    /**
     * Only Brand.GAP converts to sentence case; other brands get the string unchanged.
     */
    private fun localizeLabel(requiredLabel: String) =
        if (BrandConfig.getDefault().getBrand() == Brand.GAP)
            requiredLabel.toSentenceCase()
        else
            requiredLabel

    /**
     * Same brand check as localizeLabel, but it applies title case.
     */
    private fun localizeStoreName(requiredLabel: String) =
        if (BrandConfig.getDefault().getBrand() == Brand.GAP)
            requiredLabel.toTitleCase()
        else
            requiredLabel

    private fun hideHours() = with(binding) {
        recyclerStoreHours.makeGone()
        textSelectStoreHours.makeGone()
    }

    private fun invokeFindStore() = onFindStoreClicked(store.id)

    private fun invokeCall() = onStoreCallClicked(store.phoneNumber)

    private fun invokeDirections() = onStoreDirectionsClicked(store.latitude, store.longitude)

    fun bind(storeInfo: FeaturedItem.AvailableStoreInfoItem) {
        store = storeInfo.store
        val openClosedString = storeInfo.openClosedString
        binding.textStoreName.text = localizeStoreName(store.storeName)
        binding.textSelectStoreHours.text = localizeLabel(binding.root.context.getString(R.string.store_hours))
        // If addressLines is empty, the line starts with an empty string. For example, ["12 Main
        // St"], Springfield, IL, 62701 gives "12 Main St, Springfield, IL  62701", with two spaces
        // before the postal code.
        with(store.address) {
            binding.textStoreAddress.text =
                StringBuilder().append(addressLines.firstOrNull().orEmpty())
                    .append(", ").append(city)
                    .append(", ").append(stateProvince)
                    .append("  ").append(postalCode).toString()
        }
        if (store.pickupTypes.isNotEmpty()) {
            binding.textSelectStorePickup.visibility = View.VISIBLE
            binding.textSelectStorePickup.text = formatPickupTypes(pickupTypes = store.pickupTypes)
        } else binding.textSelectStorePickup.makeGone()
        // Hours are shown only when both the hours list and the open/closed text are non-empty;
        // otherwise hideHours runs.
        if (store.operationHours.isNotEmpty() && openClosedString.isNotEmpty()) {
            showOperationHours(store.operationHours)
            binding.textSelectStoreHours.visibility = View.VISIBLE
            binding.textSelectStoreStatus.text = localizeLabel(openClosedString.toString())
        } else {
            hideHours()
        }
    }
}
