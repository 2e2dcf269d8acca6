package app.layout.model

/** An image's address in the light theme and, if it has one, in the dark theme. */
data class ImageUrl(
    val light: String,
    val dark: String?,
)
