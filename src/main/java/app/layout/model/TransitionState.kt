package app.layout.model

/** How a distribution moves between its offers. */
sealed class TransitionState {

    data class FadeInOut(
        val duration: Int
    ) : TransitionState()
}
