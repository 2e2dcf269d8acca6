/*
 * Carries the card summary's one argument in and out of a Bundle under "cardDetails". MainActivity
 * merges toBundle's result into the graph arguments, and picks the summary as the start
 * destination only when that key is present.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState

/** Arguments of the card summary destination: the card under "cardDetails" (MainActivity's card mode). */
data class CreditCardSummaryFragmentArgs(val cardDetails: BarclaysCardState.GapIncCardDetail) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable(ARG_CARD_DETAILS, cardDetails) }

    companion object {
        const val ARG_CARD_DETAILS = "cardDetails"

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCardSummaryFragmentArgs {
            // Set so that the card's Parcelable class can be found when it is read back.
            bundle.classLoader = CreditCardSummaryFragmentArgs::class.java.classLoader
            // A missing card throws IllegalArgumentException instead of giving null.
            val cardDetails = bundle.getParcelable<BarclaysCardState.GapIncCardDetail>(ARG_CARD_DETAILS)
                ?: throw IllegalArgumentException("Required argument \"cardDetails\" is missing and does not have an android:defaultValue")
            return CreditCardSummaryFragmentArgs(cardDetails)
        }
    }
}
