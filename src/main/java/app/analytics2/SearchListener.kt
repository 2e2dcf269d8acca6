/*
 * Callbacks a search UI invokes for submit, clear, back and close actions.
 */
package app.analytics2

interface SearchListener {
    fun onSearchSubmitted()

    fun onSearchCleared()

    fun onBackPressed()

    fun onClose()
}
