package com.raltetia.roktsdk

/** What the SDK tells the app's event listeners about a page's placements. */
sealed class RoktEvent {
    object ShowLoadingIndicator : RoktEvent()
    object HideLoadingIndicator : RoktEvent()
    data class PlacementFailure(val placementId: String? = null) : RoktEvent()
}

/** Listens to one page's (view name's) RoktEvents; registered with the ApplicationStateRepository. */
interface RoktEventListener {
    fun onEvent(event: RoktEvent)
}
