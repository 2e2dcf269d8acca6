package app.layout.model

/** What a container does with children that overflow it. */
enum class LengthModel {
    Visible, Hidden, Scroll, Auto,
}
