/*
 * Unpacks top padding from the high 32 bits and bottom padding from the low 32 bits.
 */
package text.layout

@JvmInline
internal value class PaddingValue(val packedValue: Long) {
    val topPadding: Int get() = (packedValue shr 32).toInt()
    val bottomPadding: Int get() = (packedValue and 0xffffffff).toInt()
}
