/*
 * A value-compared account option made up of only an id and a title.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

import account.options.AccountOption

data class TextOptionModel(
    val id: Int,
    val title: String
) : AccountOption
