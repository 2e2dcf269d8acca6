package com.valvirex.velmedex.config

import com.valvirex.velmedex.domain.home.shared.account.model.AccountLoggedStatus
import gm0.i_2
import app.variables.AppVariables.SessionStatusVariable

class AccountStatusCollector(val app: VelmedexApp) : i_2<AccountLoggedStatus> {
    /**
     * Each emission replaces the session status variable on the shared component from componentOf.
     */
    override suspend fun emit(value: AccountLoggedStatus) {
        val status = value
        val component = VelmedexApp.componentOf(app)
        component.eventBus.addVariable(SessionStatusVariable(status.sessionRecognitionStatusAnalytics))
    }
}
