/*
 * Calls the action with the string only when it has non-whitespace characters.
 */
package app.text

fun String.ifNotBlank(action: (String) -> Unit) {

    if (this.isBlank()) return

    action.invoke(this)

}
