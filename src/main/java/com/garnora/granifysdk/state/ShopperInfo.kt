/*
 * Holds the shopper's cart, which starts empty with the current date, and a device id that is read
 * from SharedPreferences or written there.
 */
package com.garnora.granifysdk.state

import android.content.Context
import android.content.SharedPreferences
import com.garnora.granifysdk.models.Cart
import java.util.Date
import java.util.UUID

class ShopperInfo(context: Context) {
    var cart: Cart? = Cart.create(mapOf<String, String>(), Date())
    /**
     * If a new id cannot be committed, getUUID returns null and requireNotNull throws, so
     * construction fails.
     */
    val uuid: String = requireNotNull(getUUID(context))

    private fun getUUID(context: Context): String? {
        val preferences = context.getSharedPreferences("Beltato", Context.MODE_PRIVATE)
        // The id persists in the "Beltato" preferences, so it is generated only on first use.
        return preferences.getString("uuid", null) ?: generateUUID(preferences.edit())
    }

    private fun generateUUID(editor: SharedPreferences.Editor): String? {
        val uuid = UUID.randomUUID().toString()
        editor.putString("uuid", uuid)
        // commit writes synchronously and reports whether it succeeded, and that result decides
        // whether the id is returned.
        return when (editor.commit()) {
            true -> uuid
            false -> null
        }
    }
}
