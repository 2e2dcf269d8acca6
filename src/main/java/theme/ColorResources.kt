package theme

import com.valvirex.mobile.gap.R

/** Status colours of the card's payment rows: positive for a made payment, negative for the rest. */
object ColorResources {
    val colorPositive: Int = R.color.barclays_payment_status_positive
    val colorNegative: Int = R.color.barclays_payment_status_negative

    /** Behind the card module's error drop-down (app.errorhandling.ErrorMessageBinder). */
    val dropDownErrorBackground: Int = R.color.part12f_drop_down_error_background
}
