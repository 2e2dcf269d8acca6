/*
 * Suspending finish step that may record an OK result, optionally replaces the activity's intent,
 * and then animates the sheet to hidden.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

internal class BottomSheetActivityOnFinish1(
    private val withResults: Boolean,
    private val activity: BottomSheetActivity,
    private val result: Intent?,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (withResults) {
            activity.setResult(Activity.RESULT_OK)
        }
        result?.let { activity.setIntent(it) }
        // The result and intent are set before hide, which suspends until the sheet animation
        // ends.
        modalBottomSheetState.hide()
    }
}
