package com.valvirex.velmedex.presentation.home.shared.viewmodel

/**
 * Names the wallet view model in the messages of the actions it refuses.
 */
object ActionMessages {
    const val TAG = "WalletSharedViewModel"
}
