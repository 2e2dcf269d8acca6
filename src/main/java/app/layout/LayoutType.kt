/*
 * Names the two layout kinds, INNER and OUTER, that the component mappers receive as layoutType.
 */
package app.layout

enum class LayoutType {
    INNER,
    OUTER,
}
