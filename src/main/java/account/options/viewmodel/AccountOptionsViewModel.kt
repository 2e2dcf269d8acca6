package account.options.viewmodel

import account.AccountTracking
import androidx.lifecycle.ViewModel
import app.account.session.AccountSessionCoordinator
import app.auth.BiometricPreferences
import app.authentication.sdk.AuthenticationClient
import app.beltato.BeltatoApi
import biometric.CiphertextStore
import leanfavorites.LeanFavoritesPreferenceUseCase

/**
 * The account options list's view model: the identity client, the account, its analytics, Beltato
 * (null while off), the lean-favorites setting and the biometric sign-in pieces.
 */
class AccountOptionsViewModel(
    private val authenticationClient: AuthenticationClient,
    private val accountUseCase: AccountSessionCoordinator,
    private val accountAnalytics: AccountTracking,
    private val beltatoManager: BeltatoApi?,
    private val leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase,
    private val biometricCryptographyManager: CiphertextStore,
    private val biometricPrefs: BiometricPreferences,
) : ViewModel()
