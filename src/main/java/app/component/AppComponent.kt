package app.component

import app.activity.ActivityFactory
import app.service.ServiceFactory
import app.viewmodel.ViewModelFactory

/**
 * Exposes the three factory roots: activities, services and view models.
 */
interface AppComponent {
    val activityComponentFactory: ActivityFactory
    val serviceComponentFactory: ServiceFactory
    val viewModelComponentFactory: ViewModelFactory
}
