/*
 * A closed two-case option with no payload; both cases are singleton objects.
 */
package app.option

sealed class SealedOption {
    object Some : SealedOption()
    object None : SealedOption()
}
