/*
 * Closed set of three text decoration choices: underline, line-through or none.
 */
package app.layout.model

sealed interface TextDecoration {
    object UNDERLINE : TextDecoration

    object LINE_THROUGH : TextDecoration

    object NONE : TextDecoration
}
