/*
 * Content is empty, a text value, or an OfferKind state.
 */
package ui.model

sealed interface ContentState {
    object Empty : ContentState
    data class Value(val text: String) : ContentState
    data class State(val state: OfferKind) : ContentState
}
