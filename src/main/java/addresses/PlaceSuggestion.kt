/*
 * Holds a place ID with its styled address; toString gives the plain text.
 */
package addresses

import android.text.SpannableString

data class PlaceSuggestion(val placeId: String, val fullAddress: SpannableString) {
    override fun toString(): String = fullAddress.toString()
}
