package app.profile.viewmodel

import app.di.ServiceLocator2
import personalization.PersonalizationService
import app.presentation.base.BaseViewModel

class TrackerViewModel : BaseViewModel() {
    fun getTracker(): PersonalizationService {
        // Returns the ServiceLocator2 logger as a PersonalizationService, fetched anew on every call.
        return ServiceLocator2.getLogger()
    }
}
