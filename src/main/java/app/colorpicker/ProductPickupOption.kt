/*
 * Holds one pickup or shipping choice, with mutable selection and availability flags.
 */
package app.colorpicker

data class ProductPickupOption(
    val title: String,
    val subtitle: String,
    var selected: Boolean,
    var isAvailable: Boolean,
    val shipAddress: String?,
    val shipAddressNotice: String?
)
