/*
 * Bundles one set of text styling values. Every field is nullable except horizontalTextAlign, and
 * no defaults are declared, so callers must pass each argument.
 */
package app.layout.model

import network.model.ThemeColor

data class TextStylingPropertiesModel(
    val textColor: ThemeColor?,
    val fontSize: Float?,
    val fontFamily: String?,
    val fontWeight: FontWeight?,
    val lineHeight: Float?,
    val horizontalTextAlign: HorizontalTextAlign,
    val baselineTextAlign: BaselineTextAlign?,
    val fontStyle: FontStyle?,
    val textTransform: TextTransform?,
    val letterSpacing: Float?,
    val textDecoration: TextDecoration?,
    val lineLimit: Int?,
)
