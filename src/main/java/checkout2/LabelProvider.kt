/*
 * Declares one read-only text label that implementers must expose.
 */
package checkout2

interface LabelProvider {
    val label: String
}
