package ui.input

/** The kind of text an input dialog takes. */
enum class InputType {
    INPUT_NUMERIC
}
