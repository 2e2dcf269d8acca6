package viewmodel

import androidx.lifecycle.ViewModel
import app.state3.WelcomeStateService

/**
 * The welcome screen's state: once the shopper leaves it (guest, or signed in / joined), it is not
 * shown again on later launches.
 */
class WelcomeFragmentViewModel(private val welcomeStateUseCase: WelcomeStateService) : ViewModel() {

    fun isWelcomeShown(): Boolean = welcomeStateUseCase.isWelcomeShown()

    fun onWelcomeCompleted() = welcomeStateUseCase.markWelcomeShown()
}
