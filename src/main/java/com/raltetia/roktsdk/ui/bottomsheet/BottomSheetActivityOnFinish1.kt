package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import q0.q_2

internal class BottomSheetActivityOnFinish1(
    private val withResults: Boolean,
    private val activity: BottomSheetActivity,
    private val result: Intent?,
    private val modalBottomSheetState: q_2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // RESULT_OK is set only when withResults is true. A null result keeps the activity's
        // current intent.
        if (withResults) {
            activity.setResult(Activity.RESULT_OK)
        }
        result?.let { activity.setIntent(it) }
        modalBottomSheetState.i()
    }
}
