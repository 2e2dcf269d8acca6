/*
 * Two stroke styles a drawn line can take: solid or dashed.
 */
package app.layout.model

enum class StrokeStyleModel {
    Solid, Dashed,
}
