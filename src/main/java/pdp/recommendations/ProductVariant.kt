package pdp.recommendations

/**
 * Which details a recommendation tile shows under its image; NONE leaves it to the caller.
 */
enum class ProductVariant {
    NONE,
    PRODUCTNAME_PRICE,
    PRODUCTNAME_MARKETINGFLAG,
    PRODUCTNAME_PRICE_MARKETINGFLAG
}
