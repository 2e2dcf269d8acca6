/*
 * Builds the navigation action from the filter bottom destination to the store selector and packs
 * its six arguments into a Bundle. Callers go through create, which returns the private data class
 * as plain NavDirections. The navigation component then reads actionId for the route and arguments
 * for the values the destination receives.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

/**
 * With a private constructor, the class is only a holder for create and is never instantiated.
 */
class FilterBottomDirections private constructor() {
    private data class ActionFilterBottomDestToStoreSelectorDest(
        val brandOverride: String? = null,
        val storeId: Int = 0,
        val skuId: String? = null,
        val productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
        val fromMyBag: Boolean = false,
        val fromPDP: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_filter_bottom_dest_to_store_selector_dest

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() = Bundle().apply {
            // Each key must match the argument name the store selector reads. A null string or
            // array is stored as a null entry.
            putString("brandOverride", this@ActionFilterBottomDestToStoreSelectorDest.brandOverride)
            // storeId is 0 when the caller does not pass one.
            putInt("storeId", this@ActionFilterBottomDestToStoreSelectorDest.storeId)
            putString("skuId", this@ActionFilterBottomDestToStoreSelectorDest.skuId)
            putParcelableArray("productItems", this@ActionFilterBottomDestToStoreSelectorDest.productItems as Array<Parcelable>?)
            putBoolean("fromMyBag", this@ActionFilterBottomDestToStoreSelectorDest.fromMyBag)
            putBoolean("fromPDP", this@ActionFilterBottomDestToStoreSelectorDest.fromPDP)
        }
    }

    companion object {
        /**
         * Every argument has a default, so callers name only what they need. For example,
         * create(storeId = 12) yields storeId 12, null strings and array, and both flags false.
         */
        fun create(
            brandOverride: String? = null,
            storeId: Int = 0,
            skuId: String? = null,
            productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
            fromMyBag: Boolean = false,
            fromPDP: Boolean = false
        ): NavDirections = ActionFilterBottomDestToStoreSelectorDest(brandOverride,
                storeId, skuId, productItems, fromMyBag, fromPDP)
    }
}
