/*
 * String resource ids naming the card types that services report by code. @JvmField makes each one
 * a plain static field for Java callers.
 */
package hc

import com.valvirex.mobile.gap.R

/**
 * Names of the card types that the services report by code.
 */
object BackendCardTypeResources {
    @JvmField val visa = R.string.card_name_visa
    @JvmField val mastercard = R.string.card_name_mastercard
    @JvmField val amex = R.string.card_name_amex
    @JvmField val discover = R.string.card_name_discover
    @JvmField val jcb = R.string.card_name_jcb
    @JvmField val diners = R.string.card_name_diners
    /**
     * Each of the four store brands has its own name resource.
     */
    @JvmField val gap = R.string.card_name_gap
    @JvmField val oldNavy = R.string.card_name_old_navy
    @JvmField val bananaRepublic = R.string.card_name_banana_republic
    @JvmField val athleta = R.string.card_name_athleta
}
