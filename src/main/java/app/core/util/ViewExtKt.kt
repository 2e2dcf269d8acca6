/*
 * Adds View helpers: click and long-click listeners that ignore repeat taps for a set time,
 * dp-to-pixel conversion, visibility shortcuts, an accessibility action call, and margin setting
 * in dp. The debounced listeners each keep their own enable flag, closed over by the listener, and
 * re-enable it with a delayed post on the same view.
 */
package app.core.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

@JvmOverloads
fun View.setDebounceClickListener(
    debounceTime: Long = 1000L,
    onClickAction: () -> Unit
) {
    // One flag per call, so separate views or separate registrations debounce independently.
    var isEnable = true
    val thisDebounceClick = this

    fun reEnableClick() {
        isEnable = true
    }

    fun onDebouncedClick(view: View?) {
        // The first tap runs the action at once; further taps are dropped until the delayed reset
        // fires debounceTime ms later.
        if (isEnable) {
            isEnable = false
            onClickAction()
            thisDebounceClick.postDelayed({
                reEnableClick()
            }, debounceTime)
        }
    }
    this.setOnClickListener { onDebouncedClick(it) }
}

@JvmOverloads
fun View.setDebounceLongClickListener(
    debounceTime: Long = 1000L,
    onClickAction: () -> Unit
) {
    var isEnable = true
    val thisDebounceLongClick = this

    fun reEnableLongClick() {
        isEnable = true
    }

    fun onDebouncedLongClick(view: View?): Boolean {
        if (isEnable == true) {
            isEnable = false
            onClickAction()
            thisDebounceLongClick.postDelayed({
                reEnableLongClick()
            }, debounceTime)
        }
        // Returning true marks the long click as consumed even while suppressed, so a normal click
        // is not also delivered.
        return true
    }

    this.setOnLongClickListener { onDebouncedLongClick(it) }
}

fun Int.dpToPx(context: Context): Int {
    // The result is truncated, not rounded: 10 dp at density 2.625 is 26.25 px, giving 26.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.applyImportanceFlag() {
    // 0x0040 is the accessibility-focus action
    ViewCompat.performAccessibilityAction(this, 0x0040, null)
}

fun View.setMargins(
    leftMarginDp: Int? = null,
    topMarginDp: Int? = null,
    rightMarginDp: Int? = null,
    bottomMarginDp: Int? = null
) {
    val layoutParams = layoutParams
    // Views whose layout params carry no margins are left untouched; a null argument keeps that
    // side's current margin.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        leftMarginDp?.let { layoutParams.leftMargin = it.dpToPx(context) }

        topMarginDp?.let { layoutParams.topMargin = it.dpToPx(context) }

        rightMarginDp?.let { layoutParams.rightMargin = it.dpToPx(context) }

        bottomMarginDp?.let { layoutParams.bottomMargin = it.dpToPx(context) }

        // Margin fields are changed in place, so a new layout pass is needed for them to take
        // effect.
        requestLayout()
    }
}
