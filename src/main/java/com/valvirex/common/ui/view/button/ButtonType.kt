/*
 * Maps the integer buttonType attribute to a color resource; findByValue returns null for values
 * matching no entry, such as 3.
 */
package com.valvirex.common.ui.view.button

import com.valvirex.mobile.gap.R

enum class ButtonType(val value: Int, val color: Int) {
    Default(value = 0, color = R.color.buttonDefault),
    Secondary(value = 1, color = R.color.buttonSecondary),
    Destroy(value = 2, color = R.color.buttonDestroy);

    companion object {
        fun findByValue(value: Int): ButtonType? {
            return ButtonType.values().find { it.value == value }
        }
    }
}
