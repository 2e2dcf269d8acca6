package app.component

import app.activity.ActivityFactory
import app.prefs.PrefsStore
import app.viewmodel.ViewModelFactory

/**
 * Exposes the three factory roots: activities, the preferences store and view models.
 */
interface AppComponent {
    val activityComponentFactory: ActivityFactory
    val serviceComponentFactory: PrefsStore
    val viewModelComponentFactory: ViewModelFactory
}
