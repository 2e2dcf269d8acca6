package app.analytics

import androidx.lifecycle.ViewModel
import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.beltato.BeltatoApi

/**
 * The session screens' analytics view model: the Beltato client (null while Beltato is off), the
 * account and the signed-in status it reports with.
 */
class AnalyticsViewModel(
    private val beltatoManager: BeltatoApi?,
    private val accountUseCase: AccountSessionCoordinator,
    private val signedInStatusUseCase: LoggedStatusResolver,
) : ViewModel()
