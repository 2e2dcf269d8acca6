/*
 * Collects logged-status values and saves each one's sessionRecognitionStatusAnalytics on the app
 * component's event bus as a persistent session variable.
 */
package com.valvirex.velmedex.config

import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.FlowCollector
import app.variables.AppVariables.SessionStatusVariable

class AccountStatusCollector(val app: VelmedexApp) : FlowCollector<AccountLoggedStatus> {
    override suspend fun emit(value: AccountLoggedStatus) {
        val status = value
        val component = VelmedexApp.componentOf(app)
        component.eventBus.savePersistentData(SessionStatusVariable(status.sessionRecognitionStatusAnalytics))
    }
}
