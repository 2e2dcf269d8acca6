package app.layout.model

/**
 * A When node of the mapped layout: its [children] show while all of [predicates] hold, fading in
 * and out by [animation]; [status] tells whether a hidden node still takes its place (Visually) or
 * is gone (Functionally).
 */
class ScreenModel2(
    override val breakpoints: Map<DeviceType, Int>?,
    override val order: Int,
    val predicates: List<ChildDescriptor>,
    val children: List<ChildModel>,
    val animation: WhenAnimation?,
    val status: PredicateStatus?,
) : ChildModel() {

    /** The transitions a When node plays when it shows ([enterTransitions]) and hides ([exitTransitions]). */
    data class WhenAnimation(
        val enterTransitions: List<Transition2>?,
        val exitTransitions: List<ExitAnimation>?,
    )
}
