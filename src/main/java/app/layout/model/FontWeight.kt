package app.layout.model

/** Font weight of a text style, thin (100) to black (900). */
enum class FontWeight {
    Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black,
}
