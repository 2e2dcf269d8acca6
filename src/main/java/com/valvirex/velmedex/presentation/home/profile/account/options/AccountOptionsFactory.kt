package com.valvirex.velmedex.presentation.home.profile.account.options

import account.options2.AccountOptionsProvider
import account.options2.ContextRef

/**
 * What the account options are built from: the context they read their text through and the
 * provider that lays out the rows.
 */
class AccountOptionsFactory internal constructor(
    private val contextRef: ContextRef,
    private val optionsProvider: AccountOptionsProvider,
)
