package app.beltato

/**
 * BeltatoApiImpl maps each constant to the SDK's RestrictionState of the same name.
 */
enum class ShopperRestriction {
    RESTRICTED,
    UNRESTRICTED
}
