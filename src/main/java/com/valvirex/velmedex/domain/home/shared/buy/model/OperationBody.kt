package com.valvirex.velmedex.domain.home.shared.buy.model

/**
 * What a cart item update does besides a quantity change: move the item between the bag and the
 * saved list, or between shipping and pickup in store.
 */
sealed class OperationBody {
    data class MoveToMyBagBody(val status: String) : OperationBody()

    data class MoveToSaveForLaterBody(val status: String) : OperationBody()

    data class DralatixToShipOperationBody(val dralatixToShip: Boolean) : OperationBody()

    data class ShipToDralatixBody(val storeId: String) : OperationBody()

    data class DralatixToNewStoreBody(val storeId: String) : OperationBody()
}
