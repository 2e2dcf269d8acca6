/*
 * Enumerates two grid layout modes: double and single.
 */
package app.ui.model

enum class GridMode {
    DOUBLE_GRID, SINGLE_GRID
}
