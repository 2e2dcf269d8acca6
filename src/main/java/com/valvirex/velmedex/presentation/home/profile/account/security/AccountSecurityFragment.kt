/*
 * Lists the account's sessions on other devices and offers a button that revokes them, both driven
 * by AccountSecurityViewModel. onViewCreated sets up the list, then subscribes to three streams:
 * errors (LiveData), loading flags (a channel read in a loop) and UI state (a flow collected while
 * STARTED). It then asks for the devices. Each state replaces the adapter's list, shows or hides
 * the revoke button and picks one status message, or none.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.UseCaseRegistry
import app.shared.AccountSecurityDeviceMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.profile.account.security.AccountSecurityViewModel.AccountSecurityState
import com.valvirex.velmedex.presentation.home.profile.account.security.model.AccountSecurityDevice
import kotlinx.coroutines.launch

/**
 * Account security (the account's "Security" option): the account's sessions on other devices
 * (GET ux/mobile/v1/user/{customerId}/sessions) and "Sign out of all other devices", which ends them
 * (DELETE on the same path); a done revocation leaves the list empty.
 */
class AccountSecurityFragment : Fragment(R.layout.fragment_account_security) {

    /**
     * The same lazily resolved owner backs both the store and the creation extras, so the view
     * model is stored and created against one owner.
     */
    private val owner = lazy(ViewModelOwnerProvider(FragmentSupplier(this)))
    private val viewModel: AccountSecurityViewModel by ViewModelLazy(
        AccountSecurityViewModel::class,
        LazyOwnerStoreProvider(owner),
        {
            // Both use cases come from UseCaseRegistry; the mapper gets the application context so
            // it does not hold the fragment.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountSecurityViewModel(
                    UseCaseRegistry.accountSecurityRemoteDevicesUseCase,
                    UseCaseRegistry.accountUseCase,
                    AccountSecurityDeviceMapper(requireContext().applicationContext),
                ) as T
            }
        },
        LazyOwnerCreationExtrasProvider(null, owner),
    )

    /**
     * The adapter belongs to the fragment, not the view, so it outlives the view and is attached
     * again to each new RecyclerView.
     */
    private val adapter = DevicesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_security_devices).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AccountSecurityFragment.adapter
        }
        val message = view.findViewById<TextView>(R.id.text_security_message)
        val revoke = view.findViewById<View>(R.id.button_security_sign_out_devices)
        val progress = view.findViewById<View>(R.id.progress_security)
        // Each tap calls revokeDevice; the button is visible only while the list has devices.
        revoke.setOnClickListener { viewModel.revokeDevice() }
        // The error text stays until the next state arrives, and showState hides it again for any
        // state without a message.
        viewModel.errorEvents.observe(viewLifecycleOwner, FunctionObserver {
            message.setText(R.string.part9i_security_error)
            message.visibility = View.VISIBLE
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each loading flag is read from the channel once. The loop is cancelled when the
                // view stops and restarts on the next STARTED.
                launch { for (loading in viewModel.loadingEvents) progress.visibility = if (loading) View.VISIBLE else View.GONE }
                // Collection restarts each time the view is STARTED, so the current state is shown
                // again after returning to the screen.
                launch { viewModel.uiState.collect { showState(it, message, revoke) } }
            }
        }
        // This runs on every view creation, including after a configuration change.
        viewModel.loadDevices()
    }

    private fun showState(state: AccountSecurityState, message: TextView, revoke: View) {
        // Only SuccessLoadDevices carries devices, so any other state empties the list and hides
        // the revoke button. For example, RevokeError shows an empty list alongside its message.
        val devices = (state as? AccountSecurityState.SuccessLoadDevices)?.devices.orEmpty()
        adapter.devices = devices
        revoke.visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
        // SuccessLoadDevices and any unlisted state fall to null, which hides the message.
        val text = when (state) {
            AccountSecurityState.Empty -> R.string.part9i_security_no_devices
            is AccountSecurityState.ErrorLoadDevices -> R.string.part9i_security_error
            AccountSecurityState.RevokeError -> R.string.part9i_security_revoke_error
            else -> null
        }
        message.visibility = if (text == null) View.GONE else View.VISIBLE
        text?.let { message.setText(it) }
    }

    /** One row per device: its icon, name, kind (app or browser) and when it was last active. */
    private class DevicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Every assignment redraws the whole list through notifyDataSetChanged.
         */
        var devices: List<AccountSecurityDevice> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_account_security_device, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions stay within 0 until devices.size by way of getItemCount.
            val device = devices[position]
            with(holder.itemView) {
                findViewById<ImageView>(R.id.image_security_device).setImageResource(device.iconRes)
                findViewById<TextView>(R.id.text_security_device_name).text = device.name
                findViewById<TextView>(R.id.text_security_device_type).text = device.type
                findViewById<TextView>(R.id.text_security_device_last_active).text = device.lastActive
            }
        }

        override fun getItemCount(): Int = devices.size
    }
}
