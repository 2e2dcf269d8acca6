/*
 * Describes a user action as a name plus a map of property values.
 */
package analytics3

interface ActionEvent {
    val name: String
    val properties: Map<String, Any>
}
