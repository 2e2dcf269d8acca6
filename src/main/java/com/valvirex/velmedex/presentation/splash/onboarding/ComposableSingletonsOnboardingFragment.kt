/*
 * Shows the onboarding brand logo and fades it out: lambda2 holds a visibility flag, turns it off
 * once after a short delay, and AnimatedVisibility then plays a two-second fade over lambda1's
 * image.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.delay

internal object ComposableSingletonsOnboardingFragment {

    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.onboarding_brand_logo),
            contentDescription = null
        )
    }

    val lambda2: @Composable () -> Unit = @Composable {
        // remember keeps the flag across recompositions, so the logo does not reappear.
        val isVisible = remember { mutableStateOf(true) }

        // Hide the logo shortly after composition so it fades out
        LaunchedEffect(Unit) {
            // Starting visible and switching after composition lets the exit animation play;
            // starting hidden would show nothing.
            delay(50)
            isVisible.value = false
        }

        AnimatedVisibility(
            visible = isVisible.value,
            exit = fadeOut(animationSpec = tween(durationMillis = 2000)),
            content = lambda1
        )
    }
}
