package app.layout.model

/** Superscript, subscript or the normal baseline. */
enum class BaselineTextAlign {
    Superscript, Subscript, None,
}
