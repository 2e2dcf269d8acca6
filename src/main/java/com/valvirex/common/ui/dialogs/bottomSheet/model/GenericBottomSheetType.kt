/*
 * Names three bottom sheet kinds; @Keep stops code shrinking from renaming or removing them.
 */
package com.valvirex.common.ui.dialogs.bottomSheet.model

import androidx.annotation.Keep

@Keep
enum class GenericBottomSheetType {
    SINGLE_CHOICE,
    MULTI_CHOICE,
    NORMAL
}
