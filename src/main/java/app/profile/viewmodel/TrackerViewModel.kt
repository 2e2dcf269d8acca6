package app.profile.viewmodel

import app.di.ServiceLocator2 as AppServices
import personalization.PersonalizationService
import app.presentation.base.BaseViewModel

class TrackerViewModel : BaseViewModel() {
    fun getTracker(): PersonalizationService {
        // Returns the AppServices logger as a PersonalizationService, fetched anew on every call.
        return AppServices.getLogger()
    }
}
