package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * What the autopay form hands its sheet once the partner has set the autopay up: the confirmation's
 * texts (amount as the partner gives it, none for the minimum due or the statement balance) and
 * the account.
 */
@Keep
@Parcelize
data class NavigationConfirmationModel(
    val bankAccountNick: String?,
    val amount: String?,
    val paymentDue: String?,
    val accountId: String,
) : Parcelable
