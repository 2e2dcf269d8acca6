/*
 * Declares the bar operations that BottomNavStateApplier calls in sequence and BottomNavView
 * implements.
 */
package app.bottomnav

interface BottomNavController {
    fun addScrollBehavior()
    fun showBar()
    fun resetPadding()
    fun translateBar(heightAmount: Float)
    fun applyBottomPadding()
    fun removeScrollBehavior()
}
