/*
 * Shows one pickup or shipping choice on the product page as a radio row with a title, a subtitle,
 * an optional store link and a store notice. Two view bindings wrap the same view, and
 * isDarkTheme, fixed at construction, picks which one init and most of bind use. When the option
 * is selected, the row loses its click handlers and accessibility actions through
 * disableSelection. When it is not, taps on the row or radio report adapterPosition to
 * onOptionSelected and announce the choice. In the light theme, the brand from BrandConfig adds
 * its own colors and backgrounds. Every bind ends by scaling text and rebuilding the content
 * description.
 */
package app.productdetail.options

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import accessibility.AccessibilityUtils
import app.colorpicker.ProductPickupOption
import app.core.Brand
import app.core.util.applyLinkStyle
import app.core.util.applyUnderline
import app.core.util.getThemeColor
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemPdpPickupBinding
import com.valvirex.velmedex.databinding.ItemPdpPickupDarkBinding
import com.valvirex.mobile.gap.R

class PickupViewHolder(
    view: View,
    private val onOptionSelected: (Int) -> Unit,
    private val onStoreLocatorSelected: (() -> Unit)?,
    private val isDarkTheme: Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * Both bindings are bound to the passed view, so each binding's root is itemView itself.
     * Listeners set on a root therefore act on itemView, which disableSelection clears.
     */
    private val binding: ItemPdpPickupBinding = ItemPdpPickupBinding.bind(view)
    private val newBinding: ItemPdpPickupDarkBinding = ItemPdpPickupDarkBinding.bind(view)

    // Store name click is set up once here rather than in bind
    init {
        // The listener reads the nullable callback when tapped, so a null onStoreLocatorSelected
        // makes the tap do nothing.
        if (isDarkTheme) {
            newBinding.textViewStoreName.setDebounceClickListener {
                onStoreLocatorSelected?.invoke()
            }
        } else {
            binding.textViewStoreName.setDebounceClickListener {
                onStoreLocatorSelected?.invoke()
            }
        }
    }

    fun bind(option: ProductPickupOption) {
        // shipAddress serves as the store-name link text. When it is null or empty, the store name
        // view is hidden.
        val selectStoreLabel = option.shipAddress
        if(isDarkTheme){
            newBinding.textViewTitle.text = option.title
            newBinding.textViewSubtitle.text = option.subtitle

            newBinding.radioButtonPickup.isChecked = option.selected
            // applyUnderline only runs for a non-null label. A null label sets null text, and the
            // view is hidden on the next line.
            newBinding.textViewStoreName.text = selectStoreLabel?.let { label ->
                label.applyUnderline()
            }
            newBinding.textViewStoreName.isVisible = selectStoreLabel != null && selectStoreLabel.isNotEmpty()
            AccessibilityUtils.setAccessibilityActionLabel(
                newBinding.textViewStoreName,
                itemView.context.getString(R.string.text_pdp_change_store)
            )

            newBinding.textViewStoreSubtitle.text = option.shipAddressNotice
            newBinding.groupStoreSubtitle.isVisible = !option.shipAddressNotice.isNullOrEmpty()

            // The selected row gets the light border and no click handling. The unselected row
            // gets the dark border and fresh listeners.
            if (option.selected) {
                newBinding.layoutPickup.setBackgroundResource(R.drawable.rectangle_border_light_gray)
                disableSelection()
            } else {
                newBinding.layoutPickup.setBackgroundResource(R.drawable.rectangle_border_dark_gray)

                // adapterPosition is read when the tap happens, not at bind time, so the reported
                // index follows later moves of the row. The announcement tells screen-reader users
                // which title was chosen.
                val clickAction = {
                    onOptionSelected(adapterPosition)
                    itemView.announceForAccessibility(
                        itemView.context.getString(R.string.text_pdp_accessibility_item_selected, option.title)
                    )
                }

                // Setting a listener on the root also makes itemView clickable again, undoing a
                // disableSelection from an earlier bind of this recycled holder.
                newBinding.root.setOnClickListener { clickAction() }
                newBinding.radioButtonPickup.setOnClickListener { clickAction() }

                AccessibilityUtils.setAccessibilityActionLabel(
                    itemView,
                    itemView.context.getString(R.string.text_pdp_change_pickup)
                )
            }
        }
        else{
            binding.textViewTitle.text = option.title

            binding.textViewSubtitle.text = option.subtitle

            binding.radioButtonPickup.isChecked = option.selected

            // colorPrimary of the current theme is used for the link (OldNavy only), the selected
            // border and the selected radio tint.
            val appTheme = binding.root.context.getThemeColor(R.attr.colorPrimary)
            val brand = BrandConfig.getDefault().getBrand()

            // Every brand except OldNavy gets a black link. OldNavy gets the theme's colorPrimary.
            val isLinkBlack  = brand != Brand.OldNavy

            // Set the formatted text
            binding.textViewStoreName.text = selectStoreLabel?.let { label ->
                label.applyLinkStyle(
                    linkColor = if (isLinkBlack) ContextCompat.getColor(binding.root.context, R.color.black_color) else appTheme,
                    underline = true,
                    callback = {
                        onStoreLocatorSelected?.invoke()
                    }
                )
            }
            binding.textViewStoreName.apply {

                // The store icon is only set when the label has text. A null or empty label just
                // hides the name view and leaves the icon untouched.
                if ((selectStoreLabel != null && selectStoreLabel.isNotEmpty())) {

                    binding.imageViewStore.setImageDrawable(ContextCompat.getDrawable(context , R.drawable.ic_store))
                    isVisible = true

                } else {
                    isVisible = false
                }
                AccessibilityUtils.setAccessibilityActionLabel(
                    binding.textViewStoreName,
                    itemView.context.getString(R.string.text_pdp_change_store)
                )
                // Reports the store name as a Button so screen readers present it as an actionable
                // control.
                AccessibilityUtils.setAccessibilityClassName(
                    binding.textViewStoreName,
                    Button::class.java.name
                )
            }

            binding.textViewStoreSubtitle.text = option.shipAddressNotice
            binding.groupStoreSubtitle.isVisible = !option.shipAddressNotice.isNullOrEmpty()

            if (option.selected) {

                disableSelection()

                // Only GAP, Athleta and OldNavy get extra selected styling. Other brands get just
                // the border stroke and radio tint below.
                if (brand == Brand.GAP) {
                    applyGapActiveColors()
                }
                if (brand == Brand.Athleta) {
                    applyAthletaStyle()
                }
                if (brand == Brand.OldNavy) {
                    binding.textViewTitle.setTextColor(
                        ContextCompat.getColor(
                            binding.textViewTitle.context, R.color.old_navy_primary_color
                        )
                    )
                }
                // Set border color
                (binding.root.background as GradientDrawable).apply {
                    // The cast requires the root background to be a GradientDrawable, including
                    // after applyAthletaStyle replaced it. mutate() gives this view its own
                    // drawable state, so the stroke change does not recolor other views using the
                    // same drawable resource.
                    mutate()
                    // The stroke width is 2 pixels, because setStroke takes pixels, not dp.
                    setStroke(2, appTheme)
                }

                // Set radio button color
                binding.radioButtonPickup.buttonTintList = ColorStateList.valueOf(appTheme)

            } else {

                // Resets GAP text to black, undoing applyGapActiveColors from an earlier selected
                // bind of this recycled holder.
                if (brand == Brand.GAP) {
                    applyGapInactiveColors()

                }
                // Athleta gets the same background and text appearances in both states. Its states
                // differ only in the stroke, radio tint and click handling set afterwards.
                if (brand == Brand.Athleta) {
                    applyAthletaStyle()
                }

                // Uses the same click behavior as the dark branch: the position is read at tap
                // time, then the announcement is made.
                val clickAction = {
                    onOptionSelected(adapterPosition)
                    itemView.announceForAccessibility(
                        itemView.context.getString(R.string.text_pdp_accessibility_item_selected, option.title)
                    )
                }

                binding.root.setOnClickListener { clickAction() }
                binding.radioButtonPickup.setOnClickListener { clickAction() }

                AccessibilityUtils.setAccessibilityActionLabel(
                    itemView,
                    itemView.context.getString(R.string.text_pdp_change_pickup)
                )

                // Set default border and radio button color
                val defaultColor = ContextCompat.getColor(binding.root.context, R.color.inactive_color)
                (binding.root.background as GradientDrawable).apply {
                    mutate()
                    setStroke(2, defaultColor)
                }
                binding.radioButtonPickup.buttonTintList = ContextCompat.getColorStateList(binding.root.context, R.color.inactive_color)
            }
        }

        // These four views are scaled through binding after either theme branch has run.
        binding.textViewTitle.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.xs_text_size))
        binding.textViewSubtitle.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textViewStoreName.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textViewStoreSubtitle.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.xxxxs_text_size))

        // Set accessibility description
        itemView.contentDescription = buildAccessibilityDescription(option)
    }

    // Helper to create a content description for accessibility
    private fun buildAccessibilityDescription(option: ProductPickupOption): String {
        // Builds one line per part, each ending in "\n". With no address and a checked radio it
        // gives the delivery-method label, then the title, the subtitle and the selected label, so
        // the result ends with a newline.
        val context = itemView.context
        val description = StringBuilder()

        description.append(context.getString(R.string.text_pdp_delivery_method)).append("\n")
        description.append(option.title).append("\n")
        description.append(option.subtitle).append("\n")
        // The address line is added only when shipAddress is non-null and non-empty, matching when
        // the store name is shown.
        option.shipAddress?.takeIf { it.isNotEmpty() }?.let {
            description.append(option.shipAddress).append("\n")
        }
        // Reads isChecked from the binding in use. bind set it from option.selected earlier, so
        // this must be called after that assignment.
        if((isDarkTheme && newBinding.radioButtonPickup.isChecked) ||
            (!isDarkTheme && binding.radioButtonPickup.isChecked)){
            description.append(context.getString(R.string.text_pdp_selected)).append("\n")
        }

        return description.toString()
    }

    /**
     * Removes the row click, the radio click and the accessibility actions on itemView, so a
     * selected option offers no way to select it again.
     */
    private fun disableSelection() {
        itemView.setOnClickListener(null)
        itemView.isClickable = false
        (if (isDarkTheme) newBinding.radioButtonPickup else binding.radioButtonPickup).setOnClickListener(null)
        AccessibilityUtils.removeAccessibilityActions(itemView)
    }

    /**
     * Replaces the root background, so the selected and unselected branches set their stroke color
     * after this call, on the new drawable.
     */
    private fun applyAthletaStyle() {
        binding.root.setBackgroundResource(R.drawable.bg_border_rectangle_corner_radius_at)
        binding.textViewTitle.setTextAppearance(R.style.TextAppearance_Pickup_Title_AT)
        binding.textViewSubtitle.setTextAppearance(R.style.TextAppearance_Pickup_Description_AT)
    }

    /**
     * Used for unselected GAP rows: black title and store name, and the fixed GAP subtitle color.
     */
    private fun applyGapInactiveColors() {
        val inactiveBlackColor = ContextCompat.getColor(binding.root.context, R.color.black_color)
        binding.textViewTitle.setTextColor(inactiveBlackColor)
        binding.textViewSubtitle.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.gap_pickup_options_sub_text_color
            )
        )
        binding.textViewStoreName.setTextColor(inactiveBlackColor)
    }

    /**
     * Used for selected GAP rows: the title and store name use colorPrimary, while the subtitle
     * keeps the same fixed color as the inactive style.
     */
    private fun applyGapActiveColors() {
        val appTheme = binding.root.context.getThemeColor(R.attr.colorPrimary)
        binding.textViewTitle.setTextColor(appTheme)
        binding.textViewSubtitle.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.gap_pickup_options_sub_text_color
            )
        )
        binding.textViewStoreName.setTextColor(appTheme)
    }

}
