package app.layout.model

/** How a When node leaves the screen when its predicates stop holding. */
sealed class ExitAnimation {

    data class ExitFade(
        val duration: Int
    ) : ExitAnimation()
}
