/*
 * Single-method callback that notifies a listener of an action, passing no data.
 */
package listeners

interface ActionListener {
    fun onAction()
}
