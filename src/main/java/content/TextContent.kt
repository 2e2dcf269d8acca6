package content

/** The text a text node shows once its data bindings are filled from the offer. */
sealed class TextContent {
    data class Plain(val text: String?) : TextContent()

    object None : TextContent()
}
