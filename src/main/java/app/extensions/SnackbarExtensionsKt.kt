/*
 * Lets a Snackbar's message wrap across lines, and returns the same Snackbar so calls can chain.
 */
package app.extensions

import android.view.View
import android.widget.TextView
import com.appsflyer.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.allowMultiLineText(): Snackbar {
    val snackbarText = view.findViewById<View>(R.id.snackbar_text) as? TextView
    snackbarText?.isSingleLine = false
    return this
}
