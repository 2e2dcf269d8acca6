package app.layout.model

/** One breakpoint's value for a style that has no interaction states. */
data class TypedPropertyWrapper<out T>(val default: T)
