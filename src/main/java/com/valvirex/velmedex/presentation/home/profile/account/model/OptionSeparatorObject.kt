/*
 * An account option that marks a separator. Its pixel height defaults to SEPARATOR_HEIGHT_DEFAULT
 * (24) passed through dpToPx, computed at construction.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

import app.extensions.dpToPx
import account.options.AccountOption

class OptionSeparatorObject(val height: Int = SEPARATOR_HEIGHT_DEFAULT.dpToPx()) : AccountOption {
    companion object {
        const val SEPARATOR_HEIGHT_DEFAULT = 24
    }
}
