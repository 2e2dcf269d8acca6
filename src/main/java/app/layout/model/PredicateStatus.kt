package app.layout.model

/** How a When node is hidden: only visually (keeps its place) or functionally (removed). */
enum class PredicateStatus {
    Visually,
    Functionally,
}
