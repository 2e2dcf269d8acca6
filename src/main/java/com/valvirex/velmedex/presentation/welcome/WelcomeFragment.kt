package com.valvirex.velmedex.presentation.welcome

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.session.SessionActivity
import com.valvirex.velmedex.presentation.session.profile.SessionFragment
import com.valvirex.velmedex.presentation.splash.SplashViewModel
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import viewmodel.WelcomeFragmentViewModel

/**
 * First-run welcome: sign in or join (the session screen on its sign-in or create-account tab), or
 * continue as a guest. Leaving it either way marks the welcome as shown and goes home. A failed launch
 * routing goes to the activity's error screen, whose retry runs it again (ErrorHandlingHost).
 */
class WelcomeFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
) : Fragment(R.layout.fragment_welcome), ErrorHandlingHost by retryQueueManager {

    private val viewModel: WelcomeFragmentViewModel by viewModels { WelcomeFragmentViewModelFactory(requireContext().applicationContext) }

    /** The launch routing that WelcomeFlowActivity started. */
    private val splashViewModel: SplashViewModel by activityViewModels()

    private val sessionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) continueToHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))
        view.requireViewById<View>(R.id.welcome_sign_in_button).setOnClickListener { openSession(SessionFragment.Companion.SessionTabs.SIGN_IN_TAB) }
        view.requireViewById<View>(R.id.welcome_join_button).setOnClickListener { openSession(SessionFragment.Companion.SessionTabs.REGISTER_TAB) }
        view.requireViewById<View>(R.id.welcome_guest_button).setOnClickListener { continueToHome() }
        splashViewModel.getState().observe(viewLifecycleOwner, NextActionHandler(this))
        splashViewModel.getLandingImage().observe(viewLifecycleOwner, ImageRetrieveHandler(this))
        retryQueueManager.observeErrorTriggers(listOf(splashViewModel), viewLifecycleOwner)
    }

    /**
     * Follows the launch routing: home goes straight to HomeActivity; an anonymous shopper is routed
     * again (home once the welcome was passed, else onboarding or the welcome); onboarding replaces
     * the welcome; otherwise the welcome stays.
     */
    fun onNextAction(state: SplashViewModel.SplashState) {
        when (state) {
            SplashViewModel.SplashState.HomeState -> goHome()
            // The guest's session is open (the routing checked it); route again without the token check.
            SplashViewModel.SplashState.AnonymousSignInState -> splashViewModel.restart()
            SplashViewModel.SplashState.OnboardingState -> findNavController().navigate(R.id.action_welcome_dest_to_onboarding_dest)
            else -> Unit
        }
    }

    private fun goHome() {
        findNavController().navigate(WelcomeFragmentDirections.createAction())
        requireActivity().finish()
    }

    private fun openSession(tab: SessionFragment.Companion.SessionTabs) {
        sessionLauncher.launch(Intent(requireContext(), SessionActivity::class.java).putExtra(SessionFragment.ARG_TAB, tab.tabPosition))
    }

    private fun continueToHome() {
        viewModel.onWelcomeCompleted()
        findNavController().navigate(WelcomeFragmentDirections.createAction(isCompleteOnboarding = true))
        requireActivity().finish()
    }

    /** The welcome takes the back press: it closes the app rather than skipping the choice. */
    fun onBackPressed() {
        requireActivity().finish()
    }

    /** Shows the landing image of the brand's welcome content. */
    fun onImageRetrieve(image: ByteArray) {
        BitmapFactory.decodeByteArray(image, 0, image.size)?.let {
            requireView().requireViewById<ImageView>(R.id.landing_image).setImageBitmap(it)
        }
    }
}
