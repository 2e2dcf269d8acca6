/*
 * Two text casing styles: title case and sentence case.
 */
package app.extensions

enum class CaseStyle {
    TITLE,
    SENTENCE
}
