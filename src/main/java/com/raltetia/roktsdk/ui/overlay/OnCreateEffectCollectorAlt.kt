/*
 * Collects the view model's effect flow and passes every emitted effect in turn to
 * onCreateEffectHandlerAlt. The collection lasts only as long as the coroutine that calls it.
 */
package com.raltetia.roktsdk.ui.overlay

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.raltetia.roktsdk.ui.RoktViewModel
import app.raltetia.compose.InternalUrl

internal suspend fun onCreateEffectCollectorAlt(
    activity: OverlayActivity,
    context: Context,
    customTabLauncher: ManagedActivityResultLauncher<InternalUrl, Boolean>,
    viewModel: RoktViewModel
) {
    viewModel.effect.collect { effect ->
        onCreateEffectHandlerAlt(
            activity,
            context,
            customTabLauncher,
            viewModel,
            effect
        )
    }
}
