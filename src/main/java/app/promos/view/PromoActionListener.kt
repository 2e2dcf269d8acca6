/*
 * Declares a callback contract with two actions, retry and dismiss.
 */
package app.promos.view

interface PromoActionListener {
    fun onRetry()
    fun onDismiss()
}
