/*
 * Drawable ids for the card payment screens, mostly the store card art for each brand, card kind
 * and variant.
 */
package icons

import com.valvirex.mobile.gap.R

/** The card payment screens' icons (drawable resources). */
object ValidIconResources {
    /**
     * The two payment icons point to the same drawable.
     */
    val payment_icon: Int = R.drawable.ic_payment_card
    val makePaymentIcon: Int = R.drawable.ic_payment_card

    /** The store cards' art by brand (Old Navy, Gap, Athleta, Banana Republic), card kind and variant. */
    val onPlccIconA: Int = R.drawable.ic_plcc_old_navy_card
    val onPlccIconB: Int = R.drawable.ic_plcc_old_navy_card
    /**
     * For each Plcc pair, A and B share one drawable. The Mastercard pairs use separate _1 and _2
     * art, except gapMastercard, whose A and B are the same.
     */
    val onMastercardIconA: Int = R.drawable.ic_barclays_old_navy_card_1
    val onMastercardIconB: Int = R.drawable.ic_barclays_old_navy_card_2
    val gapPlccIconA: Int = R.drawable.ic_card_gap
    val gapPlccIconB: Int = R.drawable.ic_card_gap
    val gapMastercardIconA: Int = R.drawable.ic_credit_card_gap
    val gapMastercardIconB: Int = R.drawable.ic_credit_card_gap
    val atPlccIconA: Int = R.drawable.ic_plcc_athleta_card
    val atPlccIconB: Int = R.drawable.ic_plcc_athleta_card
    val atMastercardIconA: Int = R.drawable.ic_barclays_athleta_card_1
    val atMastercardIconB: Int = R.drawable.ic_barclays_athleta_card_2
    val brPlccIconA: Int = R.drawable.ic_plcc_br
    val brPlccIconB: Int = R.drawable.ic_plcc_br
    val brMastercardIconA: Int = R.drawable.ic_barclays_br_1
    val brMastercardIconB: Int = R.drawable.ic_barclays_br_2
    /**
     * defaultCardIcon's drawable is shared with no brand field.
     */
    val defaultCardIcon: Int = R.drawable.ic_barclays_card_gap_visa_basic
}
