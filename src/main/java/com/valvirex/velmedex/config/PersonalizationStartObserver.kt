/*
 * Refreshes personalization each time the process comes to the foreground, but only when the token
 * provider holds a client secret.
 */
package com.valvirex.velmedex.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.authentication.sdk.ClientIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import personalization.PersonalizationService

class PersonalizationStartObserver(
    private val personalizationService: PersonalizationService,
    private val localAccessTokenProvider: ClientIdentity,
    private val applicationScope: CoroutineScope,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // onStart returns at once, and the secret check and refresh run in the injected scope.
        applicationScope.launch {
            if (localAccessTokenProvider.getClientSecret() != null) {
                personalizationService.refresh()
            }
        }
    }
}
