/*
 * Holds an audience label with a selection flag that can change in place.
 */
package ams

data class AmsAudience(val label: String, var isSelected: Boolean)
