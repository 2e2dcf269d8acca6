package com.valvirex.common.ui.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.input.InputType

/** What an input dialog shows: title, message, hint, limits of the entry and its submit button. */
@Parcelize
data class DialogInputModel(
    val title: Int? = null,
    val positiveWButton: Int? = null,
    val inputHint: Int? = null,
    val mainMessage: String? = null,
    val bottomMessage: String? = null,
    val inputType: InputType? = null,
    val inputMaxLength: Int? = null,
    val isCancelable: Boolean = false
) : Parcelable
