/*
 * Two-state flag written as named values, not a Boolean.
 */
package ui.model

enum class Toggle {
    IsTrue, IsFalse
}
