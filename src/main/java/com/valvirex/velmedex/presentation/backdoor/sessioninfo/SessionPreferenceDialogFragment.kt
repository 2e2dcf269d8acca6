/*
 * Shows read-only session details for a SessionDetailsPreference: the session id, the access
 * token, and a customer id that is looked up asynchronously. Its collaborators are built lazily
 * from VelmedexConfig and VelmedexDatabase on first use. None of them exist until onBindDialogView
 * reads them, and by then the fragment has a context. Closing the dialog, whatever the result,
 * persists nothing.
 */
package com.valvirex.velmedex.presentation.backdoor.sessioninfo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceDialogFragmentCompat
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.SessionDetailsPreviewBinding
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.backdoor.preference.SessionDetailsPreference
import com.valvirex.mobile.gap.R
import account.data.AccountDataSource
import account.data2.AccountMapper
import kotlinx.coroutines.launch
import repository.AccountRepository
import session.AccountSessionHelper
import auth.LocalAccessTokenAdapter
import app.auth.local.AccessTokenRepository
import app.account.session.AccountSessionCoordinator

class SessionPreferenceDialogFragment : PreferenceDialogFragmentCompat() {

    companion object {
        /**
         * @param preferenceKey Key to provide to a `SessionDetailsPreference`.
         *
         * @return New set up `SessionPreferenceDialogFragment` for `preferenceKey`.
         */
        fun newInstance(preferenceKey: String): SessionPreferenceDialogFragment {
            return SessionPreferenceDialogFragment().apply {
                arguments = bundleOf("key" to preferenceKey)
            }
        }
    }
    private var _binding: SessionDetailsPreviewBinding? = null

    /**
     * Valid only between onBindDialogView and onDestroy; any other read fails on the !!.
     */
    val binding: SessionDetailsPreviewBinding
        get() = _binding!!

    private val preference: SessionDetailsPreference
        get() = super.getPreference() as SessionDetailsPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Fails early if the preference is not a SessionDetailsPreference.
            preference
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // Nothing to persist when the dialog closes.
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        _binding = SessionDetailsPreviewBinding.bind(view)
        // This first read of sessionManager also creates config, so the cookie jar and the data
        // store come from the same instance.
        binding.h.text = sessionManager.sessionId.toString()
        binding.d.text = serviceManager.getAccessToken().toString()

        // lifecycleScope belongs to the fragment, not its view, so the lookup is cancelled only
        // when the fragment is destroyed; the text is filled in once the id resolves.
        lifecycleScope.launch {
            val customerId = accountUseCase.resolveCustomerId()

            // An empty id shows the unavailable message rather than a blank field.
            if (customerId.isEmpty()) {
                binding.f.text = getString(R.string.backdoor_session_customer_id_unavailable)
            } else {
                binding.f.text = customerId
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Each lazy block runs at most once, on first access rather than at construction, which
     * matters because requireContext throws before the fragment is attached.
     */
    private val configLazy = lazy {
        VelmedexConfig.getOrCreate(requireContext())
    }
    private val config by configLazy
    private val sessionManagerLazy = lazy {
        config.cookieJar
    }
    private val sessionManager by sessionManagerLazy
    private val serviceManagerLazy = lazy {
        AccessTokenRepository(
            LocalAccessTokenAdapter(
                config.dataStore
            )
        )
    }
    private val serviceManager by serviceManagerLazy

    /**
     * The coordinator is handed the same sessionManager instance that supplied the session id
     * shown in binding.h.
     */
    private val accountUseCaseLazy = lazy {
        val bongaDatabase = VelmedexDatabase.getDatabase(requireContext())
        val mapper = AccountMapper()
        val newDataSource = AccountDataSource(bongaDatabase, mapper)
        val accountRepository = AccountRepository(newDataSource)
        val accountSessionHelper = AccountSessionHelper(sessionManager)
        AccountSessionCoordinator(accountRepository, accountSessionHelper)
    }
    private val accountUseCase by accountUseCaseLazy
}
