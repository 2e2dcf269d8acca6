package payment

/**
 * The order amount that points may be converted against: the subtotal after savings with the
 * points already applied added back, so the conversion list covers the whole amount again.
 */
class AmountForPointsConversionUseCase {
    fun calculate(orderSubTotal: Double, pointsAmount: Double): Double = orderSubTotal + pointsAmount
}
