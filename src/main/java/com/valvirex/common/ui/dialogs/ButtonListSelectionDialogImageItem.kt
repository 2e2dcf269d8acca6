/*
 * One dialog entry with title, subtitle, image URL and a string-taking callback.
 */
package com.valvirex.common.ui.dialogs

import androidx.annotation.Keep

@Keep
data class ButtonListSelectionDialogImageItem(
    val title: String,
    val subtitle: String,
    val imageUrl : String,
    val action: (item: String) -> Unit
)
