package com.valvirex.velmedex.presentation.splash.onboarding.viewModels

import android.text.Spannable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle
import com.valvirex.velmedex.presentation.splash.onboarding.mappers.OnboardingUiMapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The idea of this ViewModel is to control the Animations Of the Onboarding
 * The Onboarding Animations now has 3 States:
 *
 * 1. When the Step is shown - Start Display Title
 * 2. When Title Animations Ends - Start Display SubTitles
 * 3. After the SubTitles - Start Buttons Animations */

open class OnBoardingAnimationsViewModel(
    private val onboardingUiMapper: OnboardingUiMapper
) : ViewModel() {

    /**
     * With no replay and no buffer, events emitted while nothing collects are dropped, so the view
     * must be collecting before onShowStep runs.
     */
    private val _stepUiModel = MutableSharedFlow<AnimationUiModel>()
    /**
     * Exposed as a read-only SharedFlow so only this class emits.
     */
    var stepUiModel = _stepUiModel as SharedFlow<AnimationUiModel>

    /**
     * Each call starts a new sequence: BindInformation, then AnimateTitle 300 ms later.
     */
    fun onShowStep() {
        viewModelScope.launch {
            // we bind all our information
            _stepUiModel.emit(
                AnimationUiModel.BindInformation(
                    dataDescription = onboardingUiMapper.getStepDescriptions(),
                    textContinue = onboardingUiMapper.getStepSkipText(),
                    textNext = onboardingUiMapper.getButtonNextText()
                )
            )
            // short pause before the animations start
            delay(300)
            // 1 Step -> We display the title
            _stepUiModel.emit(AnimationUiModel.AnimateTitle(onBoardingTitle = onboardingUiMapper.stepTitle))
        }
    }

    /**
     * The view calls this when the title animation finishes. Subtitles follow after 600 ms and
     * buttons 600 ms after that, 1200 ms in total.
     */
    open fun onTitleAnimationEnd() {
        // 2 Step -> We display the SubTitles
        viewModelScope.launch {
            delay(600)
            _stepUiModel.emit(AnimationUiModel.AnimateSubTitles)
            delay(600)
            // 3 Step -> We display the buttons
            _stepUiModel.emit(AnimationUiModel.AnimateButtons)
        }
    }

    sealed class AnimationUiModel {
        data class BindInformation(
            val dataDescription: OnboardingDescriptions,
            val textContinue: Spannable,
            val textNext: String
        ) : AnimationUiModel()

        data class AnimateTitle(val onBoardingTitle: OnboardingTitle) : AnimationUiModel()
        data object AnimateSubTitles : AnimationUiModel()
        data object AnimateButtons : AnimationUiModel()
    }
}
