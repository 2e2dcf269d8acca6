package app.layout.model

/** Where an image sits in its box. */
enum class ContentAlignment {
    Center, TopCenter, TopStart, TopEnd, BottomCenter, BottomStart, BottomEnd, CenterStart, CenterEnd,
}
