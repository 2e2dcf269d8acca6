package icons

import com.valvirex.mobile.gap.R

/** The card payment screens' icons (drawable resources). */
object ValidIconResources {
    val payment_icon: Int = R.drawable.ic_payment_card
    val makePaymentIcon: Int = R.drawable.ic_payment_card
}
