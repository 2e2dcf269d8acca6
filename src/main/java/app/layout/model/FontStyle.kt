/*
 * Names the slant a text style can take: normal or italic.
 */
package app.layout.model

enum class FontStyle {
    Normal, Italic,
}
