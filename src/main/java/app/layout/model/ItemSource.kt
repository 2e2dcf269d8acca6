package app.layout.model

/** One breakpoint's value for each interaction state; a state left null draws as [default]. */
data class ItemSource<out T>(
    val default: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null,
)
