package checkout.mapper

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.math.abs

/**
 * Builds the per-level discount amounts of a product item for analytics.
 * Each list holds one entry per adjustment: its absolute amount if it belongs to that level, "0" otherwise.
 */
fun MyBagUIModel.MyBagUIProductItem.toAnalyticsDiscountModel(): AnalyticsDiscountModel {

    // The three lists stay aligned by index, and a level that does not apply still adds "0".
    // Example: line-and-brand -5 and order-level -2 give 5,"0" / "0",2 / "0","0".
    val lineAndBrandLevelDiscount = mutableListOf<String>()
    for (adjustment in this.adjustments) {
        if ((adjustment.lineAndBrand)) {
            // abs drops the sign, so a negative adjustment amount is reported as a positive
            // discount.
            lineAndBrandLevelDiscount.add(abs(adjustment.amount).toString())
        } else {
            lineAndBrandLevelDiscount.add("0")
        }
    }

    val orderLevelDiscount = mutableListOf<String>()
    for (adjustment in this.adjustments) {
        if (adjustment.orderLevel) {
            orderLevelDiscount.add(abs(adjustment.amount).toString())
        } else {
            orderLevelDiscount.add("0")
        }
    }

    val plccLevelDiscount = mutableListOf<String>()
    for (adjustment in this.adjustments) {
        if (adjustment.plcc) {
            plccLevelDiscount.add(abs(adjustment.amount).toString())
        } else {
            plccLevelDiscount.add("0")
        }
    }

    // an empty list means there are no adjustments, so null is sent instead
    return AnalyticsDiscountModel(
        lineAndBrandLevelDiscount = lineAndBrandLevelDiscount.ifEmpty { null },
        orderLevelDiscount = orderLevelDiscount.ifEmpty { null },
        plccLevelDiscount = plccLevelDiscount.ifEmpty { null }
    )

}
