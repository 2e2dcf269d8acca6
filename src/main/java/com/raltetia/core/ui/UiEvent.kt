/*
 * One sealed hierarchy carries every signal the offer screens send their view model, so a `when`
 * over a UiEvent can be checked for exhaustiveness by the compiler and adding a subclass forces
 * each such `when` to handle it. The payload-free cases are singleton objects and are matched by
 * identity. The cases with data are data classes, so two events with equal fields compare equal.
 * Many flags default to false, so a screen only names the fields it sets.
 */
package com.raltetia.core.ui

/** What the offer screens (overlay, bottom sheet, embedded, plugin) tell their view model. */
sealed class UiEvent {
    /**
     * Objects carry no fields, so each one exists once and any screen sending it sends the same
     * instance.
     */
    object Back : UiEvent()
    object BackdropClicked : UiEvent()
    object BackgroundMapper : UiEvent()
    object Close : UiEvent()
    object Dismiss : UiEvent()
    object Dismissed : UiEvent()
    object Interacted : UiEvent()
    object Interactive : UiEvent()
    object ItemShown : UiEvent()
    object Reset : UiEvent()
    object ScreenDismissed : UiEvent()
    object Sent : UiEvent()
    object SheetClosed : UiEvent()
    object SheetDismissed : UiEvent()
    object SheetHiddenHandled : UiEvent()
    object SheetOpened : UiEvent()
    object ViewReady : UiEvent()

    /**
     * isFromOpenUrl defaults to false, so a plain button click is `ButtonClicked()`.
     */
    data class ButtonClicked(val isFromOpenUrl: Boolean = false) : UiEvent()
    data class ItemSelected(val isLast: Boolean = false) : UiEvent()
    data class Rendered(val isFirst: Boolean = false) : UiEvent()

    /**
     * UrlClicked and OpenLink each pair the address with a LinkTarget, which picks the SDK's web
     * view, the browser or the app.
     */
    data class UrlClicked(val url: String, val linkTarget: LinkTarget) : UiEvent()
    data class OpenLink(val url: String, val linkTarget: LinkTarget) : UiEvent()
    data class UrlSelected(val url: String) : UiEvent()
    data class ResponseClicked(val responseOption: ResponseOption, val linkTarget: LinkTarget) : UiEvent()
    data class ResponseSelected(val instanceGuid: String = "") : UiEvent()
    /**
     * All three flags default to false, so `UrlError(e)` describes an external-or-not,
     * non-recoverable failure that stays on the current offer.
     */
    data class UrlError(
        val throwable: Throwable,
        val moveToNextOffer: Boolean = false,
        val isExternal: Boolean = false,
        val isRecoverable: Boolean = false,
    ) : UiEvent()
    data class OpenUrlExternalSuccess(val moveToNextOffer: Boolean) : UiEvent()
    data class CustomTab(val isLaunched: Boolean) : UiEvent()
    data class CustomTabResult(val isSuccess: Boolean) : UiEvent()

    data class DarkModeChanged(val isDarkModeEnabled: Boolean) : UiEvent()
    data class ScreenLoaded(val location: String, val isDarkModeEnabled: Boolean) : UiEvent()
    data class PluginScreenLoaded(val isDarkModeEnabled: Boolean) : UiEvent()
    data class ReadyChanged(val isReady: Boolean) : UiEvent()
    data class VisibilityChanged(val index: Int, val isVisible: Boolean) : UiEvent()
    data class SlotViewed(val slot: Int, val visible: Boolean) : UiEvent()
    data class CustomStateChanged(val key: String, val value: Int) : UiEvent()
    data class ToggleButtonClicked(val customStateKey: String, val value: Int) : UiEvent()
    data class FulfillmentAttributesReceived(val fulfillmentAttributes: Map<String, String>) : UiEvent()
    data class ErrorLogged(val throwable: Throwable) : UiEvent()
    data class RecoverPasswordEvent(val error: LayoutError) : UiEvent()
    /**
     * throwable is nullable here, unlike UrlError and ErrorLogged, so the event can be sent with
     * only the offer index.
     */
    data class OfferIndexOutOfRange(val throwable: Throwable?, val currentOffer: Int) : UiEvent()

    data class OfferChanged(val currentOffer: Int) : UiEvent()
    data class PageLoaded(val page: Int) : UiEvent()
    /**
     * page and total travel together, so a receiver can tell the page's position out of the count
     * without other state.
     */
    data class PageChanged(val page: Int, val total: Int) : UiEvent()
    data class PageCountChanged(val total: Int) : UiEvent()
    data class MarketingSwitch(val offerIndex: Int, val offerCount: Int) : UiEvent()
    data class Offer(val offerCount: Int) : UiEvent()
}
