/*
 * Single-method callback that signals some work has completed, with no result.
 */
package listeners

interface CompletionListener {
    fun onComplete()
}
