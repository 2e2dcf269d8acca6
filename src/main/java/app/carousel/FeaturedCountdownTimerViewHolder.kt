/*
 * Shows a countdown to an item's drop date as days, hours and minutes over an optional image, and
 * reports a tap with the item's first hotspot. The remaining time is computed once, when the
 * composable is first composed. While that value is positive, a CountDownTimer updates it, which
 * recomposes the text, and it calls onTimerEnd when time runs out. When the drop date is missing
 * or already past, nothing is drawn.
 */
package app.carousel

import android.os.CountDownTimer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.mobile.gap.R

import app.image.ImageComposable

import java.util.Date

@Composable
fun TimerAppComponentMiddle(
    item: FeaturedItem.CountdownTimerItem,
    onTimerEnd: () -> Unit,
    onClick: (Hotspot) -> Unit
) {
    var remainingMillis by remember { mutableLongStateOf(getTimeUntilDrop(item.dropDate)) }

    if (remainingMillis > 0) {
        // Ticks once a minute, the smallest unit shown
        DisposableEffect(Unit) {
            // The timer starts from the value held at first composition. DisposableEffect(Unit)
            // keeps a single timer for the composable's lifetime, and onDispose cancels it once
            // the composable leaves.
            val timer = object : CountDownTimer(remainingMillis, 60000) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                }

                override fun onFinish() {
                    onTimerEnd()
                }
            }.start()
            onDispose { timer.cancel() }
        }

        // A tap does nothing if hotspots is null or empty.
        val composableModifier = Modifier.fillMaxWidth().clickable { item.hotspots?.firstOrNull()?.let { hotspot -> onClick.invoke(hotspot) } }

        Box(
            modifier = composableModifier,
            contentAlignment = Alignment.Center
        ) {
            item.imageUrl?.let {
                ImageComposable(
                    imageUrl = it,
                    contentDescription = item.contentDescription,
                )
            }

            val formattedTime = stringResource(
                id = R.string.countdown_timer_format,
                getDays(remainingMillis),
                getHours(remainingMillis),
                getMinutes(remainingMillis)
            )

            Text(
                text = formattedTime,
                color = item.fontColor?.let { Color(it.toLong()) } ?: Color.Unspecified,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Returns the milliseconds until dropDate, or 0 when it is null, now, or in the past.
 */
private fun getTimeUntilDrop(dropDate: Date?): Long {
    val currentTime = Date()
    return dropDate?.let {
        if (currentTime.before(it)) {
            it.time - currentTime.time
        } else 0
    } ?: 0
}

/**
 * For 90,061,000 ms, getDays gives 1. getHours takes the 3,661,000 ms left after whole days and
 * gives 1, and getMinutes takes the 61,000 ms left after whole hours and gives 1.
 */
private fun getDays(remainingMillis: Long) = (remainingMillis / (1000 * 60 * 60 * 24)).toInt()

private fun getHours(remainingMillis: Long) =
    ((remainingMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()

private fun getMinutes(remainingMillis: Long) =
    ((remainingMillis % (1000 * 60 * 60)) / (1000 * 60)).toInt()
