/*
 * Case changes that may be applied to text, with None meaning unchanged.
 */
package ui.model

enum class TextTransform {
    Capitalize, UpperCase, Lowercase, None
}
