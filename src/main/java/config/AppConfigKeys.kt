package config

import com.valvirex.mobile.gap.R

/**
 * The keys, as string resources, of the developer settings the back door writes to the default preferences.
 */
object AppConfigKeys {
    val PREVIEW_INVENTORY_AWARE_KEY = R.string.pref_preview_inventory_aware
    val SCREEN_CAPTURE_KEY = R.string.pref_screen_capture
    val SYNTHETIC_ORDER_KEY = R.string.pref_synthetic_order
}
