/*
 * An account option that holds only an id and a description text, compared by value.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

import account.options.AccountOption

data class SimpleTextModel(val id: Int, val description: String) : AccountOption
