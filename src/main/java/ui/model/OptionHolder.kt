/*
 * Closed pair of singleton choices, letting a when over it be exhaustive.
 */
package ui.model

sealed interface OptionHolder {
    object DefaultOption : OptionHolder
    object AlternateOption : OptionHolder
}
