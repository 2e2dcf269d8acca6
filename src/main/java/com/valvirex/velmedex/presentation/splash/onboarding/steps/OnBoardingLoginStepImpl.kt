/*
 * Runs the login step of onboarding: it inflates its layout into the given root, collects UI
 * models from the animations view model and sends three debounced clicks to the navigation view
 * model. showStep only asks the view model to act, and the screen changes arrive later through
 * stepUiModel, which updateUi turns into binding or fade routines. When the title fade ends, the
 * step reports it back with onTitleAnimationEnd. onDestroyStep must be the last call, because it
 * drops the binding that every other path reads.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.steps

import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.Brand
import app.core.util.makeGone
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.MergeOnboardingLoginStepLayoutBinding
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingNavigationViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import accessibility.AccessibilityUtils

class OnBoardingLoginStepImpl(
    private val onBoardingLoginStepViewModel: OnBoardingAnimationsViewModel,
    private val onBoardingNavigation: OnboardingNavigationViewModel,
    private val currentBrand: Brand,
    viewRoot: ViewGroup,
    lifecycleOwner: LifecycleOwner
) : OnBoardingStep() {

    private var _binding: MergeOnboardingLoginStepLayoutBinding? = null
    private var uiCollectJob: Job? = null
    /**
     * Throws NullPointerException once onDestroyStep has cleared _binding, so hideStep or a late
     * UI model after that point would crash.
     */
    private val binding: MergeOnboardingLoginStepLayoutBinding
        get() = _binding!!

    init {
        // Inflation has to come first because both the collector and the click listeners read
        // binding.
        _binding = inflateView(viewRoot)

        uiCollectJob = lifecycleOwner.lifecycleScope.launch {
            // Collection lasts until onDestroyStep cancels it, or until the lifecycleOwner's scope
            // ends, whichever comes first.
            onBoardingLoginStepViewModel.stepUiModel.collect(::updateUi)
        }

        initClickListeners()
    }

    /**
     * Listeners are cleared and collection is cancelled before the binding is dropped, so no click
     * or emission can reach a null binding.
     */
    override fun onDestroyStep() {
        binding.viewContinue.setOnClickListener(null)
        binding.buttonSignIn.setOnClickListener(null)
        binding.buttonJoin.setOnClickListener(null)

        uiCollectJob?.cancel()
        uiCollectJob = null
        _binding = null
    }

    override fun showStep() {
        onBoardingLoginStepViewModel.onShowStep()
    }

    override fun hideStep() {
        // Accessibility is refreshed after the visibility change so that hidden views are not
        // still announced.
        binding.allViews.makeGone()
        AccessibilityUtils.updateAccessibility(binding.allViews)
    }

    private fun bindInformation(dataDescription: OnboardingDescriptions, textContinue: Spannable) {
        binding.run {
            subTitle1.text = dataDescription.subTitle1
            description1.text = dataDescription.description1
            subTitle2.text = dataDescription.subTitle2
            description2.text = dataDescription.description2
            subTitle3.text = dataDescription.subTitle3
            description3.text = dataDescription.description3
            // Inside run, the bare name textContinue would refer to the Spannable parameter, so
            // the qualified binding is needed to reach the view.
            this@OnBoardingLoginStepImpl.binding.textContinue.text = textContinue
        }
    }

    /**
     * A merge layout binding inflated with a parent attaches its children directly to viewRoot.
     */
    private fun inflateView(viewRoot: ViewGroup) =
        MergeOnboardingLoginStepLayoutBinding.inflate(LayoutInflater.from(viewRoot.context), viewRoot)

    private fun initClickListeners() {
        with(binding) {
            viewContinue.setDebounceClickListener {
                onBoardingNavigation.onContinueAsGuestClicked()
            }

            buttonSignIn.setDebounceClickListener {
                onBoardingNavigation.onSignInClicked()
            }

            buttonJoin.setDebounceClickListener {
                onBoardingNavigation.onJoinClicked()
            }
        }
    }

    /**
     * Each model maps to exactly one routine; only BindInformation and AnimateTitle carry data.
     */
    private fun updateUi(status: OnBoardingAnimationsViewModel.AnimationUiModel) {
        when (status) {
            is OnBoardingAnimationsViewModel.AnimationUiModel.BindInformation -> bindInformation(
                status.dataDescription,
                status.textContinue
            )

            is OnBoardingAnimationsViewModel.AnimationUiModel.AnimateTitle -> initTitleAnimation(
                status.onBoardingTitle
            )

            is OnBoardingAnimationsViewModel.AnimationUiModel.AnimateSubTitles -> initAnimationPhase1()
            is OnBoardingAnimationsViewModel.AnimationUiModel.AnimateButtons -> initAnimateAuthButtons()
        }
    }

    private fun initTitleAnimation(onBoardingTitle: OnboardingTitle) {
        binding.composeContainer.showTitle(
            dataTitle = onBoardingTitle
        ) {
            // This is the only place the step reports back to the view model without user input.
            onBoardingLoginStepViewModel.onTitleAnimationEnd()
        }
    }

    private fun initAnimationPhase1() {
        binding.run {
            // All six text views are started in the same pass, so they fade in together rather
            // than one after another.
            listOf(
                subTitle1,
                subTitle2,
                subTitle3,
                description1,
                description2,
                description3
            )
        }.forEach { it.startOnBoardingViewAnimation() }
    }

    private fun initAnimateAuthButtons() {
        binding.run {
            listOf(
                buttonSignIn,
                buttonJoin,
                textContinue
            )
        }.forEach { it.startOnBoardingViewAnimation() }

        // Only this brand animates the separator; for other brands it keeps whatever alpha the
        // layout gives it.
        if (currentBrand == Brand.BananaRepublic) {
            binding.viewSeparator.startOnBoardingViewAnimation()
        }
    }
}
