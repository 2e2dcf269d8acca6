/*
 * Contract that lets ForegroundTracker call onSessionExpired on the tracked Activity.
 */
package app.session

import com.google.android.material.bottomnavigation.BottomNavigationView

interface SessionActivity {
    val bottomNavigationView: BottomNavigationView
    fun onSessionExpired()
    fun showMessage(userMessage: String?)
}
