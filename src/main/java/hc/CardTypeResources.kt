/*
 * String resource ids naming each card type that CardValidator tells apart. @JvmField exposes each
 * one as a static field to Java callers. Several fields share one resource, so an id alone cannot
 * tell those card kinds apart.
 */
package hc

import com.valvirex.mobile.gap.R

/**
 * Names of the card types that CardValidator tells apart by number.
 */
object CardTypeResources {
    @JvmField val amex = R.string.card_name_amex
    @JvmField val diners = R.string.card_name_diners
    @JvmField val discover = R.string.card_name_discover
    @JvmField val jcb = R.string.card_name_jcb
    @JvmField val mastercard = R.string.card_name_mastercard
    @JvmField val unionPay = R.string.card_name_union_pay
    @JvmField val visa = R.string.card_name_visa
    @JvmField val gap = R.string.card_name_gap
    @JvmField val oldNavy = R.string.card_name_old_navy
    @JvmField val bananaRepublic = R.string.card_name_banana_republic
    @JvmField val athleta = R.string.card_name_athleta
    /**
     * All eight Plcc fields reuse their brand's plain name, so sypiGapPlcc and barclaysGapPlcc
     * show the same text as gap.
     */
    @JvmField val sypiGapPlcc = R.string.card_name_gap
    @JvmField val sypiOnPlcc = R.string.card_name_old_navy
    @JvmField val sypiBrPlcc = R.string.card_name_banana_republic
    @JvmField val sypiAtPlcc = R.string.card_name_athleta
    @JvmField val barclaysGapPlcc = R.string.card_name_gap
    @JvmField val barclaysOnPlcc = R.string.card_name_old_navy
    @JvmField val barclaysBrPlcc = R.string.card_name_banana_republic
    @JvmField val barclaysAtPlcc = R.string.card_name_athleta
    /**
     * The Cbcc fields have names of their own, separate from the brand's plain name.
     */
    @JvmField val gapCbcc = R.string.card_name_gap_mastercard
    @JvmField val onCbcc = R.string.card_name_old_navy_mastercard
    @JvmField val brCbcc = R.string.card_name_banana_republic_mastercard
    @JvmField val atCbcc = R.string.card_name_athleta_mastercard
    /**
     * card_name_default is shared with no other field.
     */
    @JvmField val defaultCard = R.string.card_name_default
}
