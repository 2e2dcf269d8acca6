/*
 * Fetches the wallet result each time an activity starts, but only when a non-empty access token
 * is stored and the user is authenticated. Each launch is recorded in activeJobs under the
 * activity's simple class name and is cancelled when that activity stops.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.account.session.LoggedStatusResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.auth.AccessTokenProvider
import wallet.service.WalletManager

class WalletLifecycleCallbacks(
    private val walletUseCase: WalletManager,
    private val localAccessTokenRepository: AccessTokenProvider,
    private val signedInStatusUseCase: LoggedStatusResolver
) : Application.ActivityLifecycleCallbacks {
    /**
     * The key is the simple class name, so two instances of one activity class share an entry and
     * a later start overwrites the earlier job.
     */
    private val activeJobs: HashMap<String, Job> = HashMap()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        val scope = CoroutineScope(Dispatchers.Main)

        val job = scope.launch {
            val token = localAccessTokenRepository.accessToken
            // A null or empty token ends the job before the authentication check.
            if (token.isNullOrEmpty()) return@launch

            val isLoggedIn = signedInStatusUseCase.isAuthenticated()
            if (isLoggedIn) walletUseCase.getWalletResult()
        }

        activeJobs[activity.javaClass.simpleName] = job
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        cancelActivityJob(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private fun cancelActivityJob(activity: Activity) {
        // Cancels the job only if it is still active, then removes the key even when nothing was
        // stored under it.
        activeJobs[activity.javaClass.simpleName]?.apply { if (isActive) cancel() }
        activeJobs.remove(activity.javaClass.simpleName)
    }
}
