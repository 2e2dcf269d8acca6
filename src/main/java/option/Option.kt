/*
 * Two-member closed set of options, Primary and Secondary, compared by identity.
 */
package option

sealed class Option {
    object Primary : Option()
    object Secondary : Option()
}
