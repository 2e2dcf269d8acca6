/*
 * Sealed family of transitions whose one variant is a fade-in with an Int duration.
 */
package app.layout.model

sealed class Transition2 {

    data class FadeInTransition(
        val duration: Int
    ) : Transition2()
}
