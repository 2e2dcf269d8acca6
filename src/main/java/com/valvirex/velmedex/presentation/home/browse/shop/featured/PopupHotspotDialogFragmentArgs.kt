/*
 * Holds the two string arguments for the popup hotspot dialog and rebuilds them from a navigation
 * Bundle.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.os.Bundle
import androidx.navigation.NavArgs

data class PopupHotspotDialogFragmentArgs(
    val hotspotType: String = "\"\"",
    val hotspotValue: String = "\"\""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopupHotspotDialogFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel values with this
            // app's classes.
            bundle.setClassLoader(PopupHotspotDialogFragmentArgs::class.java.classLoader)
            val __hotspotType : String
            // A present key must hold a non-null string. A key stored with null throws
            // IllegalArgumentException instead of taking the default.
            if (bundle.containsKey("hotspotType")) {
                __hotspotType = bundle.getString("hotspotType") ?:
                        throw IllegalArgumentException("Argument \"hotspotType\" is marked as non-null but was passed a null value.")
            } else {
              // A missing key gets the same two-quote-character default as the constructor, which
              // is not an empty string.
              __hotspotType = "\"\""
            }
            val __hotspotValue : String
            if (bundle.containsKey("hotspotValue")) {
                __hotspotValue = bundle.getString("hotspotValue") ?:
                        throw IllegalArgumentException("Argument \"hotspotValue\" is marked as non-null but was passed a null value.")
            } else {
                __hotspotValue = "\"\""
            }
            return PopupHotspotDialogFragmentArgs(
                __hotspotType,
                __hotspotValue
            )
        }
    }
}
