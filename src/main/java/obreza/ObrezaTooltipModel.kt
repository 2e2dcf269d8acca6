/*
 * Tooltip data for a product, with checks for whether it has an image and whether its title is
 * long.
 */
package obreza

data class ObrezaTooltipModel (
    val imageUrl: String?,
    val title: String,
    val regularPrice: Int,
    val discountPrice: Int?,
    val productId: String,
    val link: String
) {
    fun hasImageUrl(): Boolean {
        // Both null and "" give false.
        return imageUrl.isNullOrEmpty().not()
    }

    fun hasLongTitle(): Boolean {
        // Longer than 11 characters: a 12-character title gives true and an 11-character one gives
        // false.
        return title.length > 11
    }
}
