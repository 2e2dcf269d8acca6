/*
 * A closed set of two choices: down or up.
 */
package ui.model

sealed interface DirectionOption {
    object DownDirection : DirectionOption
    object UpDirection : DirectionOption
}
