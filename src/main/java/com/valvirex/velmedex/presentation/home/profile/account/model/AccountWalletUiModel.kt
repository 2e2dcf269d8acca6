package com.valvirex.velmedex.presentation.home.profile.account.model

import com.valvirex.velmedex.presentation.home.shared.WalletItem

/** The wallet tiles of the account screen. */
sealed class AccountWalletUiModel {
    data class BarclaysCardUiModel(val card: WalletItem.BarclaysCardItem) : AccountWalletUiModel()
}
