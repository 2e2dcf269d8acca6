/*
 * Case transforms applied to text inside HTML spans; None leaves it unchanged.
 */
package richtext

enum class TextTransform {
    Capitalize,
    UpperCase,
    Lowercase,
    None
}
