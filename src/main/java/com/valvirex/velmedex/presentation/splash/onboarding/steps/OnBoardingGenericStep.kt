/*
 * Drives one onboarding step screen from a stream of animation UI models. The constructor inflates
 * a merge layout into the given root, wires the continue and skip taps, and starts collecting the
 * view model's stepUiModel; each model either binds texts or starts the title, subtitle or button
 * animations. showStep hands control to the view model, and the title's end is reported back to it
 * through onTitleAnimationEnd. hideStep resets the views and detaches the buttons from the layout,
 * and onDestroyStep clears the listeners and the binding, after which binding access throws.
 */
package com.valvirex.velmedex.presentation.splash.onboarding.steps

import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.Brand
import app.core.util.makeGone
import com.valvirex.velmedex.databinding.MergeOnboardingGenericStepBinding
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel.AnimationUiModel
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel.AnimationUiModel.AnimateButtons
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel.AnimationUiModel.AnimateSubTitles
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel.AnimationUiModel.AnimateTitle
import com.valvirex.velmedex.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel.AnimationUiModel.BindInformation
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class OnBoardingGenericStep(
    private val onBoardingAnimationsViewModel: OnBoardingAnimationsViewModel,
    private val currentBrand: Brand,
    viewRoot: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    onContinueButtonTap: (() -> Unit)? = null,
    onSkipButtonTap: (() -> Unit)? = null,
) : OnBoardingStep() {

    private var _binding: MergeOnboardingGenericStepBinding? = null
    /**
     * Throws a NullPointerException if read before init assigns _binding or after onDestroyStep
     * clears it.
     */
    private val binding get() = _binding!!

    init {
        inflateGenericView(viewRoot).apply {
            _binding = this
            buttonContinue.setOnClickListener {
                // The continue button always gets a listener, which does nothing when no callback
                // was given.
                onContinueButtonTap?.invoke()
            }
            buttonSkip.setOnClickListener(
                onSkipButtonTap?.let { onSkip -> View.OnClickListener { onSkip() } }
            )
            // Collection runs for as long as lifecycleOwner's lifecycleScope and is not cancelled
            // by onDestroyStep.
            lifecycleOwner.lifecycleScope.launch {
                onBoardingAnimationsViewModel.stepUiModel.collect { stepUiModel ->
                    updateUi(stepUiModel)
                }
            }
        }
    }

    override fun onDestroyStep() {
        binding.buttonContinue.setOnClickListener(null)
        binding.buttonSkip.setOnClickListener(null)
        _binding = null
    }

    override fun showStep() {
        onBoardingAnimationsViewModel.onShowStep()
    }

    override fun hideStep() {
        // Sets alpha to 0 and blanks the text views and title before the buttons are detached.
        resetOnBoardingAnimations(binding)
        (binding.root as ConstraintLayout).apply {
            // These views are removed from the root and are not re-added anywhere in this class.
            removeView(binding.buttonContinue)
            removeView(binding.textSkip)
            removeView(binding.buttonSkip)
        }
    }

    private fun initTitleAnimation(onBoardingTitle: OnboardingTitle) {
        binding.composeStepTitleContainer.apply {
            showTitle(onBoardingTitle) {
                onBoardingAnimationsViewModel.onTitleAnimationEnd()
            }
        }
    }

    private fun initSubtitleAnimations() {
        binding.apply {
            when (currentBrand) {
                // For GAP only the first subtitle animates, and the other brands animate all
                // three.
                Brand.GAP -> {
                    textFirstSubtitle.startOnBoardingViewAnimation()
                }
                else -> {
                    listOf(textFirstSubtitle, textSecondSubtitle, textThirdSubtitle)
                        .forEach { onBoardingTextView ->
                            onBoardingTextView.startOnBoardingViewAnimation()
                        }
                }
            }
        }
    }

    private fun initButtonAnimations() {
        binding.apply {
            when (currentBrand) {
                Brand.BananaRepublic -> {
                    // The separator animates only for BananaRepublic, and only when the third
                    // subtitle holds text.
                    if (textThirdSubtitle.text.isNotEmpty()) {
                        viewSeparatorLine.startOnBoardingViewAnimation()
                    }
                }
                else -> {
                    /* no-op*/
                }
            }
            // buttonSkip is not in this list, so only textSkip and the continue button are
            // animated for every brand.
            listOf(textSkip, buttonContinue)
                .forEach { buttonView ->
                    buttonView.startOnBoardingViewAnimation()
                }
        }
    }

    private fun bindInformation(
        dataDescription: OnboardingDescriptions,
        textContinue: Spannable,
        textNext: String
    ) {
        binding.apply {
            textFirstSubtitle.text = dataDescription.subTitle1
            textSecondSubtitle.text = dataDescription.subTitle2
            // Only an empty, non-null subTitle3 hides the view; a null value takes the else branch
            // and sets null text while the view stays visible.
            if (dataDescription.subTitle3?.isEmpty() == true) {
                hideThirdSubtitle()
            } else {
                textThirdSubtitle.text = dataDescription.subTitle3
            }
            // textNext goes on the continue button, while the Spannable textContinue goes on
            // textSkip.
            buttonContinue.text = textNext
            textSkip.text = textContinue
        }
    }

    private fun hideThirdSubtitle() {
        binding.textThirdSubtitle.makeGone()
        (binding.root as ConstraintLayout).apply {
            val constraintSet = ConstraintSet()
            // Cloning copies the current constraints first, so applyTo changes only the one
            // connection below.
            constraintSet.clone(this)
            // Anchors the second subtitle's bottom to the continue button's top, so the gone third
            // subtitle leaves no gap.
            constraintSet.connect(binding.textSecondSubtitle.id, ConstraintSet.BOTTOM, binding.buttonContinue.id, ConstraintSet.TOP)
            constraintSet.applyTo(this)
        }
    }
    /**
     * Because the layout is a merge, its children are attached directly to viewRoot, and
     * binding.root is cast to ConstraintLayout elsewhere.
     */
    private fun inflateGenericView(viewRoot: ViewGroup) = MergeOnboardingGenericStepBinding.inflate(
        LayoutInflater.from(viewRoot.context), viewRoot
    )

    private fun resetOnBoardingAnimations(binding: MergeOnboardingGenericStepBinding) {
        binding.apply {
            textFirstSubtitle.clearOnBoardingAnimation()
            textSecondSubtitle.clearOnBoardingAnimation()
            textThirdSubtitle.clearOnBoardingAnimation()
            textSkip.clearOnBoardingAnimation()
            buttonContinue.clearOnBoardingAnimation()
            viewSeparatorLine.clearOnBoardingAnimation()
            composeStepTitleContainer.apply {
                clearAnimation()
                // Empty composable content removes whatever title showTitle rendered.
                setContent {
                    /* no-op*/
                }
            }
        }
    }

    /**
     * Each model maps to exactly one action, binding texts or starting the title, subtitle or
     * button animation.
     */
    private fun updateUi(animationUiModel: AnimationUiModel) {
        when (animationUiModel) {
            is BindInformation -> bindInformation(
                animationUiModel.dataDescription,
                animationUiModel.textContinue,
                animationUiModel.textNext
            )
            is AnimateTitle -> initTitleAnimation(animationUiModel.onBoardingTitle)
            is AnimateSubTitles -> initSubtitleAnimations()
            is AnimateButtons -> initButtonAnimations()
        }
    }

    private fun <T : View> T.clearOnBoardingAnimation() {
        // Zero alpha makes the view invisible while it keeps its space in the layout.
        alpha = 0F
        clearAnimation()
        when (this) {
            is MaterialButton -> {
                /* no-op */
            }
            is TextView -> text = ""
            else -> { /* do nothing */
            }
        }
    }

}
