package app.layout.model

/** Where a link of the offer opens. */
enum class OpenTarget {
    Internally,
    Externally,
    Passthrough,
}
