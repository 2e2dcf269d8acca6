/*
 * Holds one order line's display fields, all as strings, plus two mutable flags that default to
 * false.
 */
package app.orderitem

data class UpdateOrderItem(
    val productImage: String,
    val brandImage: String,
    val productName: String,
    val productId: String,
    val productColor: String,
    val productSize: String,
    val productQuantity: String,
    val productTotalPrice: String,
    var isShipToAddress: Boolean = false,
    var isCancelItem: Boolean = false,
)
