/*
 * Case changes for shown text: capitalize, upper, lower or none.
 */
package app.layout.model

enum class TextTransform {
    Capitalize, Uppercase, Lowercase, None,
}
