/*
 * Wish list labels with text values, for example SAVE_FOR_LATER as "Saved for Later".
 */
package app.beltato

enum class WishListLabel(val wishItem: String) {
    FAVOURITE("Favourite"),
    SAVE_FOR_LATER("Saved for Later")
}
