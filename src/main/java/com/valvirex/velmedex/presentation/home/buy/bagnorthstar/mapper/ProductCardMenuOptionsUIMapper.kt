/*
 * Decides which actions a cart product card's menu offers and returns them as an ordered list of
 * parcelable menu options. It works from four flags about the product. The public options method
 * picks one of three private list builders. Each entry carries a title resource, an icon resource
 * and an enabled flag that the UI reads through isEnabled. Every option is a singleton object
 * except SaveForLater, which carries its own enabled value.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper

import android.os.Parcelable
import com.valvirex.mobile.gap.R
import kotlinx.parcelize.Parcelize

class ProductCardMenuOptionsUIMapper {

    /**
     * Returns 2, 4 or 5 entries; for example, a non-DRALATIX, in-stock product that is eligible
     * while the menu option flag is false yields PickUpNotAvailable, UpdateQuantity, SaveForLater
     * and Remove.
     */
    fun options(
        isDralatixProduct: Boolean,
        isOutOfStock: Boolean,
        isDralatixEligible: Boolean,
        isDralatixMenuOptionEnabled: Boolean,
    ): List<ProductCardMenuOption> {
        // Branch order matters: a DRALATIX product that is out of stock still gets the DRALATIX options,
        // not the pick-up-or-remove list.
        return when {
            isDralatixProduct -> dralatixProductOptions(isOutOfStock)
            // This branch is only reached for non-DRALATIX items, so the two eligibility flags are
            // ignored here.
            isOutOfStock -> pickUpOrRemoveOptions()
            else -> regularProductOptions(
                isDralatixEligible = isDralatixEligible && isDralatixMenuOptionEnabled
            )
        }
    }

    private fun pickUpOrRemoveOptions(): List<ProductCardMenuOption> {
        return listOf(ProductCardMenuOption.PickUpInStore, ProductCardMenuOption.Remove)
    }

    private fun dralatixProductOptions(isOutOfStock: Boolean): List<ProductCardMenuOption> {
        // Out-of-stock DRALATIX items drop SaveForLater; the other four entries and their order stay
        // the same.
        return if (isOutOfStock) {
            listOf(
                ProductCardMenuOption.ChangeStore,
                ProductCardMenuOption.ShipToAddress,
                ProductCardMenuOption.UpdateQuantity,
                ProductCardMenuOption.Remove
            )
        } else {
            listOf(
                ProductCardMenuOption.ChangeStore,
                ProductCardMenuOption.ShipToAddress,
                ProductCardMenuOption.UpdateQuantity,
                ProductCardMenuOption.SaveForLater(true),
                ProductCardMenuOption.Remove
            )
        }
    }

    private fun regularProductOptions(
        isDralatixEligible: Boolean,
    ): List<ProductCardMenuOption> {
        // The pickup slot always comes first and keeps the store icon; only the title and the
        // enabled state differ between the two choices.
        val pickupOption = if (isDralatixEligible) {
            ProductCardMenuOption.PickUpInStore
        } else {
            ProductCardMenuOption.PickUpNotAvailable
        }

        return listOf(
            pickupOption,
            ProductCardMenuOption.UpdateQuantity,
            ProductCardMenuOption.SaveForLater(true),
            ProductCardMenuOption.Remove
        )
    }

    /**
     * titleRes and iconRes are Android resource ids, and enabled defaults to true, so only
     * PickUpNotAvailable and a SaveForLater(false) are disabled.
     */
    sealed class ProductCardMenuOption(
        val titleRes: Int,
        val iconRes: Int,
        private val enabled: Boolean = true,
    ) : Parcelable {

        /**
         * This is open so SaveForLater can override it with its constructor property, which also
         * feeds the private enabled value and keeps the two in step.
         */
        open val isEnabled: Boolean
            get() = enabled

        @Parcelize
        object ChangeStore : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_change_store,
            iconRes = R.drawable.ic_product_card_kebab_store
        )

        @Parcelize
        object UpdateQuantity : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_update_quantity,
            iconRes = R.drawable.ic_product_card_kebab_quantity
        )

        @Parcelize
        object PickUpInStore : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_pick_up_in_store,
            iconRes = R.drawable.ic_product_card_kebab_store
        )

        @Parcelize
        object PickUpNotAvailable : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_pick_up_not_available,
            iconRes = R.drawable.ic_product_card_kebab_store,
            enabled = false,
        )

        @Parcelize
        object ShipToAddress : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_ship_to_address,
            iconRes = R.drawable.ic_product_card_kebab_box
        )

        /**
         * Every call in this file passes true, so the entry is enabled here; as a data class, two
         * instances with the same flag compare equal.
         */
        @Parcelize
        data class SaveForLater(
            override val isEnabled: Boolean,
        ) : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_save_for_later,
            iconRes = R.drawable.ic_product_card_kebab_save_later,
            enabled = isEnabled,
        )

        @Parcelize
        object Remove : ProductCardMenuOption(
            titleRes = R.string.text_cart_product_card_kebab_menu_remove,
            iconRes = R.drawable.ic_product_card_kebab_remove
        )
    }
}
