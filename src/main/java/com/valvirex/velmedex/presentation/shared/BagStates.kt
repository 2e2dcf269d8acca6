package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel

/** What the bag screen shows: its contents, or why it shows none. */
sealed class BagUiState {
    data class Loaded(val contents: MyBagUIContentsModel) : BagUiState()

    /** The bag has no lines. */
    data class Empty(val contents: MyBagUIContentsModel) : BagUiState()

    /** The bag has lines, so the empty state is hidden. */
    object Hidden : BagUiState()

    data class WithSavedItems(val contents: MyBagUIContentsModel, val savedMessage: String) : BagUiState()

    data class SavedItemsOnly(val contents: MyBagUIContentsModel, val savedMessage: String) : BagUiState()

    /** A freshly loaded cart; isBagEmpty tells whether it has no items. */
    data class Refresh(val contents: MyBagUIContentsModel, val isBagEmpty: Boolean) : BagUiState()
}

/** One-off events of the bag screen. */
sealed class BagUiEvent

/** The bag badge: the items in the bag and the items saved for later. */
data class BagCountState(val itemCount: Int, val savedCount: Int)

sealed class BagEvent {
    /** An item was added to the bag: its image token and the quantity asked for. */
    data class ItemAdded(val token: String, val quantity: Int) : BagEvent()
}
