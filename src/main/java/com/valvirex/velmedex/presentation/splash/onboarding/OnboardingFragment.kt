/*
 * Hosts the three onboarding steps in one layout and lets OnboardingNavigationViewModel decide
 * every move between them. The step buttons, the session activity's result and the two permission
 * results all go to that view model. The fragment only reacts to the navigation values it emits:
 * it opens the session activity on a tab, swaps the visible step, launches a permission request or
 * starts home. Steps are built anew for each view and torn down with it.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.session.SessionActivity
import com.valvirex.velmedex.presentation.session.profile.SessionFragment
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingNavigationViewModel.OnboardingNavigation
import com.valvirex.velmedex.presentation.splash.onboarding.steps.OnBoardingGenericStep
import com.valvirex.velmedex.presentation.splash.onboarding.steps.OnBoardingLoginStepImpl
import com.valvirex.velmedex.presentation.splash.onboarding.steps.OnBoardingStep
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingLocationStepViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingNotificationStepViewModel
import presentation.onboarding.OnboardingViewModelHolder

/**
 * First-run onboarding: the login step (sign in, join, continue as guest), then the push-notification
 * and location steps, each asking for its permission; it ends at home with the welcome marked shown.
 */
class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    /**
     * Read on every access rather than stored.
     */
    private val brand get() = BrandConfig.getDefault().getBrand()

    /** The onboarding's view model factories, over the app's locators. */
    private val viewModelHolder = OnboardingViewModelHolder()

    private val navigationViewModel: OnboardingNavigationViewModel by viewModels { viewModelHolder.navigationFactory }
    private val loginViewModel: OnBoardingAnimationsViewModel by viewModels { viewModelHolder.animationsFactory }
    private val notificationViewModel: OnBoardingNotificationStepViewModel by viewModels { viewModelHolder.notificationStepFactory }
    private val locationViewModel: OnBoardingLocationStepViewModel by viewModels { viewModelHolder.locationStepFactory }

    /**
     * Kept only so each step can be torn down in onDestroyView.
     */
    private val steps = mutableListOf<OnBoardingStep>()

    /**
     * The three launchers are registered as fields, while the fragment is being created, as the
     * activity result API requires. Each result is forwarded unchanged to the navigation view
     * model.
     */
    private val sessionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        navigationViewModel.onSignInOrCreateAccountResult(it)
    }
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        navigationViewModel.onNotificationPermissionResult(it)
    }
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        navigationViewModel.onLocationPermissionResult(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<ComposeView>(R.id.onboarding_logo).setContent(ComposableSingletonsOnboardingFragment.lambda2)
        val loginStep = OnBoardingLoginStepImpl(loginViewModel, navigationViewModel, brand, view.requireViewById(R.id.onboarding_login_step), viewLifecycleOwner)
        val notificationsStep = OnBoardingGenericStep(
            notificationViewModel, brand, view.requireViewById(R.id.onboarding_notifications_step), viewLifecycleOwner,
            onContinueButtonTap = navigationViewModel::onAcceptNotificationsClicked,
            onSkipButtonTap = navigationViewModel::onSkipNotificationsClicked,
        )
        // Skipping the location step is reported as a denied permission, so it takes the same path
        // as declining the system prompt. The notifications step has its own skip call instead.
        val locationStep = OnBoardingGenericStep(
            locationViewModel, brand, view.requireViewById(R.id.onboarding_location_step), viewLifecycleOwner,
            onContinueButtonTap = navigationViewModel::onAcceptLocationClicked,
            onSkipButtonTap = { navigationViewModel.onLocationPermissionResult(false) },
        )
        steps += listOf(loginStep, notificationsStep, locationStep)

        navigationViewModel.getOnboardingNavigation().observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                OnboardingNavigation.NavigateToSignIn -> openSession(SessionFragment.Companion.SessionTabs.SIGN_IN_TAB)
                OnboardingNavigation.NavigateToJoin -> openSession(SessionFragment.Companion.SessionTabs.REGISTER_TAB)
                OnboardingNavigation.ShowNotificationsStep -> show(loginStep, notificationsStep, R.id.onboarding_notifications_step)
                // The view model is told before the system dialog opens, and the dialog's answer
                // comes back through notificationPermission.
                OnboardingNavigation.ShowNotificationsPermission -> {
                    navigationViewModel.onShowNotificationPermission()
                    notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                OnboardingNavigation.ShowLocationsStep -> show(notificationsStep, locationStep, R.id.onboarding_location_step)
                OnboardingNavigation.RequestLocationPermission -> {
                    navigationViewModel.onRequestLocationPermission()
                    locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                OnboardingNavigation.ContinueToHome -> {
                    // The extra tells home that onboarding has finished, and this activity is
                    // finished so that Back does not return to it.
                    startActivity(Intent(requireContext(), HomeActivity::class.java).putExtra("isCompleteOnboarding", true))
                    requireActivity().finish()
                }
            }
        }
        // Runs only on a fresh start: after recreation, the first step is not shown again and the
        // view model is not told a second time.
        if (savedInstanceState == null) {
            loginStep.showStep()
            navigationViewModel.onViewSuccessfullyCreated()
        }
    }

    /**
     * The current step is hidden first, then the next step's container is made visible before that
     * step shows itself.
     */
    private fun show(current: OnBoardingStep, next: OnBoardingStep, nextContainer: Int) {
        current.hideStep()
        requireView().requireViewById<ViewGroup>(nextContainer).isVisible = true
        next.showStep()
    }

    /**
     * The tab position selects the session tab, and the activity's result returns through
     * sessionLauncher.
     */
    private fun openSession(tab: SessionFragment.Companion.SessionTabs) {
        sessionLauncher.launch(Intent(requireContext(), SessionActivity::class.java).putExtra(SessionFragment.ARG_TAB, tab.tabPosition))
    }

    /**
     * The list is cleared after teardown because the fragment can outlive its view, and
     * onViewCreated adds three new steps each time. Without the clear, stale steps would pile up
     * and be torn down again.
     */
    override fun onDestroyView() {
        steps.forEach { it.onDestroyStep() }
        steps.clear()
        super.onDestroyView()
    }
}
