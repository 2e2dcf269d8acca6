package theme

import com.valvirex.mobile.gap.R

/** Status colours of the card's payment rows: positive for a made payment, negative for the rest. */
object ColorResources {
    val colorPositive: Int = R.color.barclays_payment_status_positive
    val colorNegative: Int = R.color.barclays_payment_status_negative
}
