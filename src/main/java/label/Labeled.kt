/*
 * Declares one read-only string property, label, that each implementer supplies.
 */
package label

interface Labeled {
    val label: String
}
