/*
 * Renders one selectable shipping option and reports taps on it. A tap sends the holder's adapter
 * position to the callback. It then reads an accessibility announcement built from the last bound
 * item's optionName. bindShipmentMethod stores the item and sets text sizes. From the selected
 * flag it picks the radio image, background, colour, font and content description. It then shows
 * or hides the sign-in text and places the name based on whether a date line exists. A copy of the
 * name's inflated layout params lets each bind undo the centring from an earlier bind.
 */
package viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.getThemeColor
import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import app.ui.BrandConfig
import androidx.core.content.res.ResourcesCompat
import com.valvirex.velmedex.databinding.ItemShippingMethodAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem
import com.valvirex.mobile.gap.R

internal class ShippingMethodViewHolder(
    itemView: View,
    onShippingMethodPositionSelected: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Kept only so the click handler can name the option in its announcement. It is lateinit, so
     * it is set by the first bind.
     */
    private lateinit var shipmentMethod: ShipmentMethodAcceleratedItem

    /**
     * The binding is created from itemView here, not passed in by the caller.
     */
    private val binding = ItemShippingMethodAcceleratedBinding.bind(itemView)

    /**
     * This is a separate copy, not the view's live params object. The no-date branch changes the
     * live params in place, so only this copy keeps the inflated constraints.
     */
    private val originalNameParams = ConstraintLayout.LayoutParams(
        binding.textName.layoutParams as ConstraintLayout.LayoutParams
    )

    init {
        with(binding) {
            root.setOnClickListener {
                // The position is read when tapped, not when bound, so it follows the row if the
                // row moves.
                onShippingMethodPositionSelected(adapterPosition)
                root.announceForAccessibility(
                    root.context.getString(
                        R.string.text_delivery_accessibility_option_selected,
                        shipmentMethod.optionName
                    )
                )
            }
            // Lets clickable spans inside the sign-in message respond to taps.
            textSignInOrJoin.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun bindShipmentMethod(shipmentMethod: ShipmentMethodAcceleratedItem) {
        this.shipmentMethod = shipmentMethod
        binding.textOptionWithDate.text = shipmentMethod.getItByDate
        // Date, name and sign-in text all get the same smaller dimension. The price gets a
        // separate one.
        val newSize = binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
        binding.textOptionWithDate.scaleTextSize(newSize)
        binding.textName.scaleTextSize(newSize)
        binding.textSignInOrJoin.scaleTextSize(newSize)
        binding.textPrice.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size)
        )
        binding.textName.text = shipmentMethod.name
        binding.textPrice.text = shipmentMethod.price


        val context = binding.root.context

        // One brand always uses a fixed medium font resource. Every other brand uses its own bold
        // font family.
        val brandSelector = when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> R.font.phantom_medium
            else -> BrandConfig.getDefault().getBrand().brandBoldFontFamily
        }

        val fontBold = ResourcesCompat.getFont(
            context,
            brandSelector
        )
        // Each of the values below is a two-way choice on the selected flag. A selected row gets
        // the selected image, the selected background, colorPrimary, the bold font and the checked
        // description. An unselected row gets the other option of each.
        val drawable =
            if (shipmentMethod.selected) R.drawable.ic_radio_button_selected else R.drawable.ic_radio_button_unselected
        val backgroundDrawable =
            if (shipmentMethod.selected) R.drawable.background_accelerated_shipping_method_selected else R.drawable.background_shipping_method_unselected
        val themeColor = context.getThemeColor(R.attr.colorPrimary)
        val color = if (shipmentMethod.selected) themeColor
        else ContextCompat.getColor(
            context,
            R.color.black_color
        )
        val font =
            if (shipmentMethod.selected) fontBold else ResourcesCompat.getFont(
                context,
                BrandConfig.getDefault().getBrand().brandRegularFontFamily
            )
        // The radio is an image, not a real radio button, so its checked state is given to
        // accessibility services through contentDescription.
        val descriptionId =
            if (shipmentMethod.selected) R.string.text_accessibility_checked else R.string.text_accessibility_not_checked
        binding.radioButton.setImageResource(drawable)
        binding.radioButton.contentDescription = context.getString(descriptionId)
        binding.containerBackground.setBackgroundResource(backgroundDrawable)
        binding.textOptionWithDate.setTextColor(color)
        binding.textOptionWithDate.typeface = font
        // The name only changes font. Its colour is left as set in the layout.
        binding.textName.typeface = font
        binding.textPrice.setTextColor(color)
        binding.textPrice.typeface = font

        // Only null hides the sign-in line. Any non-null string, even an empty one, is shown.
        if (shipmentMethod.signInOrJoinMessage != null) {
            binding.textSignInOrJoin.text = shipmentMethod.signInOrJoinMessage
            binding.textSignInOrJoin.makeVisible()
        } else {
            binding.textSignInOrJoin.makeGone()
        }

        // With no date line, the name is centred on the radio button instead of
        // sitting under the date.
        if (shipmentMethod.getItByDate.isNullOrBlank()) {
            // These are the view's current params, which are changed in place. That is why the
            // original constraints are kept in originalNameParams.
            val constraintLayoutParams =
                binding.textName.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.verticalBias = 0.5F
            constraintLayoutParams.bottomToBottom = binding.radioButton.id
            constraintLayoutParams.topToTop = binding.radioButton.id
            binding.textName.layoutParams = constraintLayoutParams
        } else {
            // A new copy is made on each bind, so later in-place changes to the view's params
            // never alter the saved snapshot.
            binding.textName.layoutParams = ConstraintLayout.LayoutParams(originalNameParams)
        }
    }
}
