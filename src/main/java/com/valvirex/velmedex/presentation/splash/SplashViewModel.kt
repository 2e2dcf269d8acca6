/*
 * Decides where the app should go after the splash screen and publishes that choice as LiveData,
 * with a landing image as a separate stream. startup first picks HOME, ONBOARDING or WELCOME, then
 * asks for a new session if the session or shopper id is missing. A failed request turns the
 * destination into ERROR and stores an ApiError. Otherwise a blank local access token switches it
 * to ANONYMOUS_SIGN_IN. emitState then maps currentState to a SplashState, or posts the error with
 * a retry that runs startup again.
 */
package com.valvirex.velmedex.presentation.splash

import analytics.SplashAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state3.AppLaunchStatusService
import app.state3.WelcomeStateService
import com.valvirex.velmedex.domain.welcome.landing.GetLandingImageUseCase
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.authentication.sdk.SessionManager
import token.LocalAccessTokenUseCase

class SplashViewModel(
    private val appLaunchStatusUseCase: AppLaunchStatusService,
    private val welcomeStateUseCase: WelcomeStateService,
    private val landingUseCase: GetLandingImageUseCase,
    private val sessionServiceManager: SessionManager,
    private val splashAnalytics: SplashAnalytics,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper
): ViewModel(), ErrorTriggerSource {
    /**
     * Only checkSession's failure branch assigns this, in the same step that sets currentState to
     * ERROR, which is the case where emitState reads it.
     */
    private lateinit var error: ApiError
    private val errorHandler = ErrorTriggerViewModel()
    private var state = MutableLiveData<SplashState>()
    private val landingImage = MutableLiveData<ByteArray>()
    /**
     * Public and mutable; emitState maps HOME, and any value it does not list, to HomeState.
     */
    var currentState: Destination = Destination.WELCOME

    enum class Destination {
        WELCOME, HOME, ERROR, ANONYMOUS_SIGN_IN, ONBOARDING
    }

    sealed class SplashState{
        data class OnError(val error: String): SplashState()
        object AnonymousSignInState : SplashState()
        object HomeState : SplashState()
        object WelcomeState : SplashState()
        object OnboardingState : SplashState()
    }

    fun getLandingImage(): LiveData<ByteArray> = landingImage

    fun getState(): LiveData<SplashState> = state

    fun loadLandingImage() {
        viewModelScope.launch { fetchLandingImage() }
    }

    /**
     * Returns without emitting when welcome was already shown, and null images from the flow are
     * skipped, so the last image stays. The value is set inside collect, so callers must collect
     * on the main thread.
     */
    suspend fun fetchLandingImage() {
        if(welcomeStateUseCase.isWelcomeShown()){
            return
        }else{
            landingUseCase().collect { image ->
                if (image != null)
                    landingImage.value = image
            }
        }
    }

    // Resolves the destination, waits for the session check, then publishes the state.
    fun startup() {
        viewModelScope.launch {
            resolveStartDestination()
            // checkSession runs to completion here, including collecting the whole session flow,
            // before the error check reads currentState.
            async { checkSession() }.await()
            // Example: welcome not shown, onboarding flag off, session request fails: currentState
            // becomes ERROR, the token check is skipped, and emitState posts the error.
            if (!hasErrorState()) {
                checkAnonymousSignIn()
            }
            emitState()
            // Tracking runs after the state is emitted, on every startup, including each retry.
            splashAnalytics.trackLaunch(appLaunchStatusUseCase)
        }
    }

    /**
     * Skips the session and token checks, so only HOME, ONBOARDING or WELCOME can be emitted here.
     */
    fun restart() {
        resolveStartDestination()
        emitState()
    }

    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    /**
     * Each Success re-resolves the destination and each Failure sets ERROR, so the flow's last
     * emission decides the outcome.
     */
    suspend fun checkSession() {
        if(isSessionEmpty()){
            sessionServiceManager.getNewSession().collect {
                when (it){
                    is Success -> { resolveStartDestination() }
                    is Failure -> {
                        currentState = Destination.ERROR
                        error = ApiError.GenericError(
                            reason = it.error.code.toString(),
                            message = it.error.message)
                    }
                }
            }
        }
    }

    /**
     * The two ids are tested differently: a whitespace-only shopper id such as " " counts as
     * missing, but a whitespace-only session id does not.
     */
    private fun isSessionEmpty() = sessionServiceManager.getSessionId().isNullOrEmpty() ||
            sessionServiceManager.getShopperId().isNullOrBlank()

    /**
     * Once error is set it stays set for this instance, so only currentState decides whether
     * a startup skips the anonymous sign-in check.
     */
    private fun hasErrorState() = currentState == Destination.ERROR

    /**
     * HOME wins whenever welcome was shown, whatever the onboarding flag says.
     */
    fun resolveStartDestination() {
        currentState = if (welcomeStateUseCase.isWelcomeShown()) {
            Destination.HOME
        } else {
            resolveOnboardingState()
        }
    }

    private fun resolveOnboardingState(): Destination =
        if (profileFeatureFlagsHelper.isAppOnboardingEnabled()) {
            Destination.ONBOARDING
        } else {
            Destination.WELCOME
        }

    private fun emitState() {
        when (currentState) {
            // The retry runs the full startup sequence again, session request included.
            Destination.ERROR -> showError(error) {
                startup()
            }
            Destination.WELCOME -> state.value = SplashState.WelcomeState
            Destination.ANONYMOUS_SIGN_IN -> state.value = SplashState.AnonymousSignInState
            Destination.ONBOARDING -> state.value = SplashState.OnboardingState
            else -> state.value = SplashState.HomeState
        }
    }

    private fun checkAnonymousSignIn() {
        val token = localAccessTokenUseCase.getAccessToken()
        // A non-blank token leaves the resolved destination unchanged.
        if (token.isNullOrBlank()) {
            currentState = Destination.ANONYMOUS_SIGN_IN
        }
    }

    /**
     * Observers receive, through this stream, the errors that showError posts.
     */
    override val errorEvents get() = errorHandler.errorEvents
}
