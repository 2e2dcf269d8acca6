package com.valvirex.velmedex.presentation.splash.onboarding.mappers

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.core.Brand
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.velmedex.presentation.splash.onboarding.OnboardingTitle

/**
 * The texts of one onboarding step for the shopper's brand: its title, descriptions, the skip link
 * (underlined) and the next button.
 */
abstract class OnboardingUiMapper(protected val context: Context, protected val brand: Brand) {

    abstract val stepTitle: OnboardingTitle

    abstract fun getStepDescriptions(): OnboardingDescriptions

    protected abstract val skipTextRes: Int

    protected abstract val nextTextRes: Int

    fun getStepSkipText(): Spannable {
        val text = context.getString(skipTextRes)
        return SpannableString(text).apply { setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    fun getButtonNextText(): String = context.getString(nextTextRes)
}
