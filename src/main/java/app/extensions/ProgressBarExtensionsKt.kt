/*
 * Copies the max and current values from a ProgressBarValues onto a ProgressBar.
 */
package app.extensions

import android.widget.ProgressBar
import com.valvirex.velmedex.presentation.home.profile.wallet.model.ProgressBarValues

fun ProgressBar.applyProgressValues(progressBarValues: ProgressBarValues) {
    // A null maxValue keeps the bar's current max; max is set before progress because ProgressBar
    // clamps progress to max.
    progressBarValues.maxValue?.let {
        max = it.toInt()
    }
    progress = progressBarValues.currentValue
}
