package com.valvirex.velmedex.common.extensions

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import accessibility.AccessibilityUtils

/** Names a view's click action for accessibility services. */
fun View.setClickActionLabel(label: String) = AccessibilityUtils.setActionLabel(this, label)

/** Makes the dialog's window as wide as the screen, and as tall (fullHeight) or as tall as its content. */
fun DialogFragment.setupDialogWindow(fullHeight: Boolean) {
    dialog?.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
