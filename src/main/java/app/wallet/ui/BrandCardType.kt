/*
 * Wallet card types, each tied to the string card id it carries.
 */
package app.wallet.ui

enum class BrandCardType(val brandCardId: String) {
    ATHLETA("10"),
    BANANA_REPUBLIC("2"),
    GAP("1"),
    OLD_NAVY("3"),
    HILL_CITY("36")
}
