/*
 * Reads the store selector's optional navigation arguments from a Bundle and falls back to the
 * constructor defaults for any absent key. Each key is checked on its own, so an empty Bundle
 * yields null brand, sku and items, a store id of 0, and both flags false.
 */
package app.store.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem

/**
 * Because productItems is an Array, data class equals and hashCode compare that field by
 * reference, not by its contents.
 */
data class StoreSelectorFragmentArgs(
    val brandOverride: String? = null,
    val storeId: Int = 0,
    val skuId: String? = null,
    val productItems: Array<MyBagUIProductItem>? = null,
    val fromMyBag: Boolean = false,
    val fromPDP: Boolean = false
) : NavArgs {

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreSelectorFragmentArgs {
            val __brandOverride: String?
            bundle.classLoader = StoreSelectorFragmentArgs::class.java.classLoader
            if (bundle.containsKey("brandOverride")) {
                __brandOverride = bundle.getString("brandOverride")
            } else {
                __brandOverride = null
            }
            val __storeId: Int
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                __storeId = 0
            }
            val __skuId: String?
            if (bundle.containsKey("skuId")) {
                __skuId = bundle.getString("skuId")
            } else {
                __skuId = null
            }
            val __productItems: Array<MyBagUIProductItem>?
            if (bundle.containsKey("productItems")) {
                // A key that is present but holds a null array gives null items, the same result
                // as a missing key.
                val __array = bundle.getParcelableArray("productItems")
                if (__array != null) {
                    // getParcelableArray returns Parcelable[], so each element is cast in a new
                    // array; any element that is not a MyBagUIProductItem makes the cast throw
                    // ClassCastException.
                    __productItems = Array(__array.size) {
                        __array.get(it) as MyBagUIProductItem
                    }
                } else {
                    __productItems = null
                }
            } else {
                __productItems = null
            }
            val __fromMyBag: Boolean
            if (bundle.containsKey("fromMyBag")) {
                __fromMyBag = bundle.getBoolean("fromMyBag")
            } else {
                __fromMyBag = false
            }
            val __fromPDP: Boolean
            if (bundle.containsKey("fromPDP")) {
                __fromPDP = bundle.getBoolean("fromPDP")
            } else {
                __fromPDP = false
            }
            return StoreSelectorFragmentArgs(
                __brandOverride, __storeId, __skuId, __productItems, __fromMyBag, __fromPDP
            )
        }
    }
}
