/*
 * Collects the view model's effect flow and hands each effect, one at a time, to
 * onCreateEffectHandler. Cancelling the calling LaunchedEffect stops the collection.
 */
package com.raltetia.roktsdk.ui.overlay

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.raltetia.roktsdk.ui.RoktViewModel
import app.raltetia.compose.InternalUrl

internal suspend fun onCreateEffectCollector(
    activity: OverlayActivity,
    context: Context,
    customTabLauncher: ManagedActivityResultLauncher<InternalUrl, Boolean>,
    viewModel: RoktViewModel,
) {
    viewModel.effect.collect { effect ->
        onCreateEffectHandler(activity, context, customTabLauncher, viewModel, effect)
    }
}
