package actions

/**
 * A screen with a Done (continue) action.
 */
interface DoneClickHandler {
    fun onDoneClick()
}
