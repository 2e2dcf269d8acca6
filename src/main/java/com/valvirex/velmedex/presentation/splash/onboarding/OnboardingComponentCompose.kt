/*
 * Builds the text blocks for an onboarding title, plus a wrapper that fades its content in once
 * and then reports when the fade is done. Fonts, sizes, colors and the title's top padding come
 * from theme attributes read through the app.config helpers, so the look changes with the theme
 * and not with the code. The title and description share a color attribute, and the title's style
 * is built by a composable lambda that must be called during composition.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.valvirex.mobile.gap.R
import app.config.getColorFromAttr
import app.config.getDimensionFromAttr
import app.config.getFontFamilyFromAttr
import app.config.getFontSizeFromAttr
import kotlinx.coroutines.delay

@Composable
fun AnimatedFadeIn(
    duration: Int = 600,
    onAnimationEnd: () -> Unit,
    content: @Composable () -> Unit
) {
    // Starting hidden is what makes AnimatedVisibility play the enter fade; content that starts
    // visible would appear at once.
    var showAnimation by remember { mutableStateOf(false) }
    // Runs once: shows the content after a short delay, then reports the end.
    LaunchedEffect(key1 = Unit) {
        // With the default duration, the content starts fading in at about 50 ms and
        // onAnimationEnd is called at about 650 ms.
        delay(START_ANIMATION_DELAY)
        showAnimation = true
        // Waits for the duration-long fade to finish before reporting the end.
        delay(duration.toLong())
        onAnimationEnd()
    }
    // The fadeIn tween takes the same duration as the second delay, so the callback comes as the
    // fade ends.
    AnimatedVisibility(
        visible = showAnimation,
        enter = fadeIn(
            animationSpec = tween(durationMillis = duration)
        ),
        exit = fadeOut(),
    ) {
        content()
    }
}

@Composable
fun TitleOnboarding(title: String, description: String, modifier: Modifier = Modifier) {
    // Box stacks its children at TopStart without laying them out in sequence, and the title is
    // drawn after the description, so it sits on top of it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = PADDING_16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        TextDescriptionOnboarding(description)
        TextTitleOnboarding(title)
    }
}

@Composable
fun TextTitleOnboarding(title: String, modifier: Modifier = Modifier) {
    // The top padding from the theme is what moves the title below the description inside the
    // shared Box.
    Text(
        modifier = modifier
            .wrapContentWidth()
            .padding(
                top = getDimensionFromAttr(R.attr.onboardingPaddingTopTitle)
            ),
        text = title,
        style = onboardingTitleTextStyle()
    )
}

@Composable
fun TextDescriptionOnboarding(textDescription: String, modifier: Modifier = Modifier) {
    // The description uses the same color attribute as the title, so the two always match.
    val fontColor = getColorFromAttr(R.attr.onboardingTitleTextColor)
    val fontSize = getFontSizeFromAttr(R.attr.onboardingSmallSizeForAT)

    val dosisLightFont = getFontFamilyFromAttr(R.attr.onboardingLightFontBR)

    Text(
        text = textDescription,
        modifier = modifier.wrapContentWidth(),
        color = fontColor,
        fontSize = fontSize,
        fontFamily = dosisLightFont
    )
}

private const val PADDING_16 = 16
private const val START_ANIMATION_DELAY = 50L

/**
 * The style is read from theme attributes and resources on each call, so it can only be called
 * inside a composable. FontWeight accepts only weights from 1 to 1000 and throws on any other
 * value, so the integer resource must stay in that range.
 */
val onboardingTitleTextStyle: @Composable () -> TextStyle = {
    val fontFamily = getFontFamilyFromAttr(R.attr.onboardingTitleFont)
    val fontSize: TextUnit = getFontSizeFromAttr(R.attr.onboardingTitleTextSize)
    val fontColor = getColorFromAttr(R.attr.onboardingTitleTextColor)
    val fontWeightInt = integerResource(R.integer.onboarding_title_font_weight)
    val fontWeight = FontWeight(fontWeightInt)
    val letterSpacing: TextUnit = getFontSizeFromAttr(R.attr.onboardingLineSpacingExtra)
    val lineHeight: TextUnit = getFontSizeFromAttr(R.attr.onboardingTitleLineHeigth)
    TextStyle(
        color = fontColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight
    )
}

@Composable
fun PreviewTitleOnboarding() {
    // The preview uppercases the title in code, so the style does not need to change its case.
    TitleOnboarding(
        "member exclusives".uppercase(),
        "Sign in or join for",
        Modifier.background(Color.White)
    )
}

@Composable
fun PreviewTextTitleOnboarding() {
    TextTitleOnboarding(
        "member exclusives",
        Modifier.background(Color.White)
    )
}

@Composable
fun PreviewTextDescriptionOnboarding() {
    TextDescriptionOnboarding(
        "Sign in or join for",
        Modifier.background(Color.White)
    )
}
