/*
 * Every text property a node can set, from color and font through alignment, spacing and
 * decoration to a line limit; each field defaults to null, so a payload can set any subset and
 * leave the rest unset.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class TextStyle(
    val color: ThemeColor? = null,
    val fontSize: Float? = null,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val lineHeight: Float? = null,
    val horizontalTextAlign: HorizontalTextAlign? = null,
    val baselineTextAlign: FontBaselineAlignment? = null,
    val fontStyle: FontStyle? = null,
    val textTransform: TextTransform? = null,
    val letterSpacing: Float? = null,
    val textDecoration: TextDecoration? = null,
    val lineLimit: Int? = null,
)
